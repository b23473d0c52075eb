/*
 * Lets the user slide a fixed 30-second window along a track's waveform and reports the chosen
 * start and end in milliseconds. After inflation, posted runnables read the white waveform's
 * on-screen span into minX and maxX and place the seek handle at its left edge. initParams must
 * follow setMusicLength, since it sizes the yellow highlight from the track length. Drags on the
 * handle move both the handle and the highlight. On lift, and when start() is called, the handle
 * position is turned into a time range for the listener, which the finish button then hands on.
 */
package com.cyreto.quhuo.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.socks.library.KLog;
import com.cyreto.compass.znzlibray.utils.ZnzLog;
import com.cyreto.quhuo.R;

public class MusicCutView extends LinearLayout implements View.OnTouchListener {
    
    ImageView ivFinish;
    TextView tvTimeStart;
    TextView tvTimeEnd;
    MusicImageView ivPuYellow;
    MusicImageView ivPuWhite;
    ImageView ivSeek;
    /**
     * Set once the highlight covers the whole waveform; onTouch then returns false, so the handle
     * stops receiving the rest of the gesture.
     */
    private boolean flag = false;
    /**
     * lastX is the touch x inside the handle at ACTION_DOWN; startX and endX are handle left
     * positions used as clamp targets at the two ends.
     */
    private int lastX, endX, startX;
    /**
     * Screen x of the white waveform's left and right edges; every time percentage divides by
     * their difference.
     */
    private int maxX, minX;
    /**
     * Screen x of the handle's centre, read at the start of each touch event, so it lags one move
     * behind the handle.
     */
    private int currentMiddleX = 0;
    private int mPuWhiteWidth = 0, ivPuYellowWidth = 0;
    private long musicLength;
    /**
     * Selected range in milliseconds; both stay 0 until start() or a touch lift computes them.
     */
    private int cutStart, cutEnd;
    private OnMusicCutListener onMusicCutListener;
    
    public int getIvPuYellowWidth() {
        return ivPuYellowWidth;
    }
    
    public void setIvPuYellowWidth(int ivPuYellowWidth) {
        this.ivPuYellowWidth = ivPuYellowWidth;
    }
    
    public MusicCutView(Context context) {
        super(context);
        init(context);
    }
    
    public MusicCutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public MusicCutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_music_cut, this);
        ivFinish = (ImageView) findViewById(R.id.ivFinish);
        tvTimeStart = (TextView) findViewById(R.id.tvTimeStart);
        tvTimeEnd = (TextView) findViewById(R.id.tvTimeEnd);
        ivPuYellow = (MusicImageView) findViewById(R.id.ivPuYellow);
        ivPuWhite = (MusicImageView) findViewById(R.id.ivPuWhite);
        ivSeek = (ImageView) findViewById(R.id.ivSeek);
        ivPuYellow.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shengpuhuang));
        ivPuWhite.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shengpubai));
        ivPuWhite.setIsFull(true);
        
        ivSeek.setOnTouchListener(this);
        
        // Posted so the waveform has been laid out and its screen position and width are real;
        // before layout both read 0.
        ivPuWhite.post(new Runnable() {
            @Override
            public void run() {
                int[] address = new int[2];
                ivPuWhite.getLocationOnScreen(address);
                minX = address[0];
                maxX = address[0] + ivPuWhite.getWidth();
                mPuWhiteWidth = ivPuWhite.getWidth();
                
                ZnzLog.e("minX---->" + minX);
                ZnzLog.e("maxX---->" + maxX);
                int left = minX - ivSeek.getWidth() / 2;
                // Shifts the handle by left pixels so that its centre sits over the waveform's
                // left edge.
                ivSeek.layout(left + ivSeek.getLeft(), ivSeek.getTop(), left + ivSeek.getRight(), ivSeek.getBottom());
                startX = ivSeek.getLeft();
                // Handle left used when clamped at the right end; onTouch subtracts the highlight
                // width from it again.
                endX = maxX - ivPuYellowWidth - left - 10;
            }
        });
        
        ivFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMusicCutListener != null) {
                    // Sends the last computed range, which is 0 to 0 if neither a lift nor start()
                    // has happened.
                    onMusicCutListener.onCutFinish(cutStart, cutEnd);
                }
            }
        });
    }
    
    /**
     * Re-measures the waveform, puts the handle back at the start and sizes the highlight; call
     * after setMusicLength, because a zero length makes the percentage infinite and the highlight
     * full.
     */
    public void initParams() {
        ivPuWhite.post(new Runnable() {
            @Override
            public void run() {
                int[] address = new int[2];
                ivPuWhite.getLocationOnScreen(address);
                minX = address[0];
                maxX = address[0] + ivPuWhite.getWidth();
                
                ZnzLog.e("minX---->" + minX);
                ZnzLog.e("maxX---->" + maxX);
                
                currentMiddleX = minX;
                
                int left = minX - ivSeek.getWidth() / 2;
                int[] seekAddress = new int[2];
                ivSeek.getLocationOnScreen(seekAddress);
                // Offset from where the handle is now on screen to where it should be, so repeated
                // calls don't add up shifts the way the one in init would.
                int shift = left - seekAddress[0];
                ivSeek.layout(shift + ivSeek.getLeft(), ivSeek.getTop(), shift + ivSeek.getRight(), ivSeek.getBottom());
                startX = ivSeek.getLeft();
                // Uses the highlight width from before it is recomputed just below.
                endX = maxX - ivPuYellowWidth - left - 10;
                // the highlighted section covers 30 seconds of the track
                double percent = 30 * 1000 / (double) musicLength;
                // Example: a 120000 ms track gives percent 0.25, so a 600 px waveform gets a 150
                // px highlight; a track of 30 s or less fills it.
                ivPuYellowWidth = (int) (ivPuWhite.getWidth() * percent);
                if (ivPuYellowWidth >= ivPuWhite.getWidth()) {
                    ivPuYellow.setIsFull(true);
                    flag = true;
                } else {
                    ivPuYellow.setDistance(ivPuYellowWidth);
                }
                if (onMusicCutListener != null) {
                    // Reports the initial window, 0 to 30000 ms, even when the track is shorter.
                    onMusicCutListener.onCutScroll(0, 30 * 1000);
                }
            }
        });
    }

    /**
     * 
     * @param totalDuration 总进度（ms）
     */
    public void setMusicLength(long totalDuration) {
        this.musicLength = totalDuration;
        tvTimeEnd.setText(getTimeFormat(totalDuration));
    }
    
    public void start() {
        // Example: minX 100, maxX 700, handle centre 250, highlight 150 px and a 120000 ms track
        // give a start of 150/600 of the length, 30000 ms, and an end of 300/600, 60000 ms.
        double percent = (currentMiddleX - minX) / (double) (maxX - minX);
        cutStart = (int) (musicLength * percent);
        percent = (currentMiddleX - minX + ivPuYellowWidth) / (double) (maxX - minX);
        cutEnd = (int) (musicLength * percent);
        
        if (onMusicCutListener != null) {
            onMusicCutListener.onCutScroll(cutStart, cutEnd);
        }
       
    }

    /**
     * Truncates milliseconds to whole seconds and pads minutes and seconds to two digits, so
     * 125999 gives 02:05; 100 minutes or more print three digits.
     */
    private String getTimeFormat(long time) {
        time = time / 1000;
        long minute = time / 60;
        String result = minute < 10 ? "0" + minute : "" + minute;
        result = result + ":";
        long second = time % 60;
        result += second < 10 ? "0" + second : "" + second;
        return result;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touch x relative to the handle; since the handle moves with the finger, x minus the down
        // position stays the drag step, so lastX is only set on down.
        int x = (int) motionEvent.getX();
        int[] address = new int[2];
        ivSeek.getLocationOnScreen(address);
        currentMiddleX = address[0] + ivSeek.getWidth() / 2;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                int offsetX = x - lastX;
                // Moves the handle only while its centre stays inside the waveform minus the
                // highlight width, so the window never runs past the end.
                if ((currentMiddleX + offsetX >= minX) && (currentMiddleX + offsetX <= maxX - ivPuYellowWidth)) {
                    ivSeek.layout(ivSeek.getLeft() + offsetX, ivSeek.getTop(), ivSeek.getRight() + offsetX, ivSeek.getBottom());
                    ivPuYellow.setStartX(currentMiddleX - minX);
                }
                // Past the left edge the handle snaps back to startX and the highlight to offset
                // 0.
                if ((currentMiddleX + offsetX <= minX)) {
                    ivSeek.layout(startX, ivSeek.getTop(), startX + ivSeek.getWidth(), ivSeek.getBottom());
                    ivPuYellow.setStartX(0);
                }
                // Past the right limit the handle snaps to endX minus the highlight width and the
                // highlight to its last possible offset.
                if ((currentMiddleX + offsetX >= maxX - ivPuYellowWidth)) {
                    ivSeek.layout(endX - ivPuYellowWidth, ivSeek.getTop(), endX - ivPuYellowWidth + ivSeek.getWidth(), ivSeek.getBottom());
                    ivPuYellow.setStartX(ivPuWhite.getWidth() - ivPuYellowWidth);
                }
                
                // The start label updates live from the pre-move centre; the range itself is only
                // computed on lift.
                double percent = (currentMiddleX - minX) / (double) (maxX - minX);
                tvTimeStart.setText(getTimeFormat((int) (musicLength * percent)));
                
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Same mapping as start(): the centre's offset gives the start, and that offset
                // plus the highlight width gives the end.
                percent = (currentMiddleX - minX) / (double) (maxX - minX);
                cutStart = (int) (musicLength * percent);
                percent = (currentMiddleX - minX + ivPuYellowWidth) / (double) (maxX - minX);
                cutEnd = (int) (musicLength * percent);
                
                if (onMusicCutListener != null) {
                    onMusicCutListener.onCutScroll(cutStart, cutEnd);
                }
                KLog.e("cutStart---->" + cutStart);
                KLog.e("cutEnd---->" + cutEnd);
                
                break;
            default:
                break;
        }
        // Returning false while the highlight is full stops further events of this gesture from
        // reaching the handle.
        return !flag;
    }
    
    public interface OnMusicCutListener {
        void onCutScroll(int start, int end);
        void onCutFinish(int start, int end);
    }
    
    public void setOnMusicCutListener(OnMusicCutListener onMusicCutListener) {
        this.onMusicCutListener = onMusicCutListener;
    }
}
