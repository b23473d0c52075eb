/*
 * Wraps the cloud video view and stacks extra children on top of the video surface: a full-size
 * log panel that starts hidden, an optional full-size cover image, and a centered play icon that
 * is added or removed on demand. Log calls are passed straight to the panel. The cover has to be
 * supplied through setCoverImage before setCoverVisiable has any effect, because until then there
 * is no cover view to show or hide.
 */
package com.cyreto.quhuo.view.video;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;

public class TCVideoView extends TXCloudVideoView {

    private TCLogView mTXLogView; //Log面板
    private ImageView playImage;
    private FrameLayout.LayoutParams playLayoutParams;
    private HttpImageView coverImage;

    public TCVideoView(Context context) {
        this(context, null);
    }

    public TCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTXLogView = new TCLogView(context);
        // The -1, -1 values are MATCH_PARENT for width and height, so the panel fills the view. It
        // is added first, so any cover added later draws above it.
        addView(mTXLogView, -1, -1);
        mTXLogView.setVisibility(View.GONE);

        playImage = new ImageView(context);
        playImage.setImageResource(R.mipmap.bofang_video);
        // These params are built once and reused each time switchVideo re-adds the icon, keeping
        // it centered at its natural size.
        playLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        playLayoutParams.gravity = Gravity.CENTER;
    }

    /**
     * 设置是否开启调试面板
     *
     * @param disableLog 是否禁用
     */
    @Override
    public void disableLog(boolean disableLog) {
        if (disableLog) {
            mTXLogView.setVisibility(GONE);
        } else {
            mTXLogView.setVisibility(VISIBLE);
        }
    }

    /**
     * 清空log面板数据
     */
    @Override
    public void clearLog() {
        mTXLogView.clearLog();
    }

    /**
     * 设置log数据
     *
     * @param params 数据内容
     * @param extraInfo 扩展信息
     */
    @Override
    public void setLogText(Bundle params, Bundle extraInfo, int height) {
        mTXLogView.setLogText(params, extraInfo, height);
    }

    public void setCoverImage(HttpImageView coverImage) {
        this.coverImage = coverImage;
        // Each call adds the given view as one more full-size child and keeps only the newest one
        // in the field. Earlier covers stay in the hierarchy.
        addView(this.coverImage, -1, -1);
    }

    public void setCoverVisiable(boolean visiable) {
        // This call does nothing until setCoverImage has stored a view.
        if (coverImage == null) {
            return;
        }
        if (visiable) {
            coverImage.setVisibility(VISIBLE);
        } else {
            coverImage.setVisibility(GONE);
        }
    }

    public void switchVideo(boolean show) {
        if (show) {
            // Checking indexOfChild first means repeated calls with the same flag do nothing.
            // Without the check, adding the icon again would fail because it already has a parent.
            if (indexOfChild(playImage) < 0) {
                addView(playImage, playLayoutParams);
            }
        } else {
            if (indexOfChild(playImage) >= 0) {
                removeView(playImage);
            }
        }
    }
}
