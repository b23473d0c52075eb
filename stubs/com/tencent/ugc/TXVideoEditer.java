package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the LiteAV UGC SDK's video editor (com.tencent.ugc.TXVideoEditer); the served SDK
 * holds only Arm native codecs and renderers that can't load here.
 * <ul>
 * <li>Preview: startPlayFromTime runs a clock from the start to the end time, reporting
 * onPreviewProgress (ms) every 100 ms and onPreviewFinished at the end; nothing is drawn into the
 * preview view. pausePlay, resumePlay and stopPlay act on that clock.</li>
 * <li>Generation: nothing can be re-encoded, so generateVideo copies the source file to the output
 * path on a worker thread, reporting onGenerateProgress (0 to 1) and then onGenerateComplete
 * (retCode 0, or -1 with a message when the source can't be read or the output can't be written).
 * The cut range, watermark, music and volumes are accepted but leave the copy unchanged.</li>
 * </ul>
 * All callbacks arrive on the main thread, to the listener set at that moment.
 */
public class TXVideoEditer {
    private static final long TICK_MS = 100;

    public interface TXVideoPreviewListener {
        void onPreviewProgress(int time);

        void onPreviewFinished();
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXVideoPreviewListener previewListener;
    private TXVideoGenerateListener generateListener;
    private String videoPath;

    // preview clock
    private boolean playing;
    private long playFrom;
    private long playTo;
    private long playPosition;
    private long lastTick;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            playPosition = Math.min(playTo, playPosition + (now - lastTick));
            lastTick = now;
            if (previewListener != null) {
                previewListener.onPreviewProgress((int) playPosition);
            }
            if (playPosition >= playTo) {
                playing = false;
                if (previewListener != null) {
                    previewListener.onPreviewFinished();
                }
            } else {
                mainHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    private volatile Thread generating;

    public TXVideoEditer(Context context) {
    }

    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {
        this.previewListener = listener;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        this.generateListener = listener;
    }

    /** 0 when the file is a readable MP4 file, -1001 (unsupported format) otherwise. */
    public int setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return StandInMedia.readInfo(videoPath) == null ? -1001 : 0;
    }

    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
    }

    public void startPlayFromTime(long startTime, long endTime) {
        mainHandler.removeCallbacks(tick);
        playFrom = startTime;
        playTo = Math.max(startTime, endTime);
        playPosition = playFrom;
        resumeClock();
    }

    public void pausePlay() {
        playing = false;
        mainHandler.removeCallbacks(tick);
    }

    public void resumePlay() {
        if (!playing && playPosition < playTo) {
            resumeClock();
        }
    }

    public void stopPlay() {
        pausePlay();
        playPosition = playFrom;
    }

    private void resumeClock() {
        playing = true;
        lastTick = SystemClock.uptimeMillis();
        mainHandler.postDelayed(tick, TICK_MS);
    }

    public void setCutFromTime(long startTime, long endTime) {
    }

    public void setWaterMark(Bitmap waterMark, TXVideoEditConstants.TXRect rect) {
    }

    /** 0 when the music file exists, -1 otherwise. */
    public int setBGM(String path) {
        return path != null && new File(path).isFile() ? 0 : -1;
    }

    public void setVideoVolume(float volume) {
    }

    public void setBGMVolume(float volume) {
    }

    /** Writes the output (a copy of the source) to videoOutputPath; see the class comment. */
    public void generateVideo(int videoCompressed, final String videoOutputPath) {
        final String source = videoPath;
        Thread thread = new Thread("TXVideoEditer-generate") {
            @Override
            public void run() {
                String error = copy(source, videoOutputPath, this);
                if (generating != this) {
                    return;
                }
                generating = null;
                final TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
                result.retCode = error == null ? 0 : -1;
                result.descMsg = error == null ? "" : error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generateListener != null) {
                            generateListener.onGenerateComplete(result);
                        }
                    }
                });
            }
        };
        generating = thread;
        thread.start();
    }

    /** Stops a running generation; it then reports nothing more and its output is removed. */
    public void cancel() {
        generating = null;
    }

    /** Frees the editor: stops preview and generation and drops its listeners. */
    public void release() {
        stopPlay();
        cancel();
        setTXVideoPreviewListener(null);
        setVideoGenerateListener(null);
    }

    /** Copies source to target, reporting progress; returns null or an error message. */
    private String copy(String source, String target, Thread self) {
        File in = source == null ? null : new File(source);
        if (in == null || !in.isFile()) {
            return "视频文件不存在";
        }
        File out = new File(target);
        File dir = out.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return "无法写入输出文件";
        }
        long total = Math.max(1, in.length());
        long done = 0;
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = is.read(buffer)) > 0) {
                if (generating != self) {
                    break;
                }
                os.write(buffer, 0, n);
                done += n;
                postProgress((float) done / total);
            }
        } catch (IOException e) {
            out.delete();
            return "无法写入输出文件";
        }
        if (generating != self) {
            out.delete();
            return "cancelled";
        }
        if (done == 0) {
            postProgress(1f);
        }
        return null;
    }

    private void postProgress(final float progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generateListener != null) {
                    generateListener.onGenerateProgress(Math.min(1f, progress));
                }
            }
        });
    }
}
