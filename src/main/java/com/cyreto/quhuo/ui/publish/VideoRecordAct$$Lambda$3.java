package com.cyreto.quhuo.ui.publish;

import android.view.View;

import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;

final class VideoRecordAct$$Lambda$3 implements BaseQuickAdapter.OnItemClickListener {
    private final VideoRecordAct arg$1;

    private VideoRecordAct$$Lambda$3(VideoRecordAct videoRecordAct) {
        this.arg$1 = videoRecordAct;
    }

    public static BaseQuickAdapter.OnItemClickListener lambdaFactory$(VideoRecordAct videoRecordAct) {
        return new VideoRecordAct$$Lambda$3(videoRecordAct);
    }

    /**
     * Adapter, clicked view and position are forwarded unchanged, so any range check on position
     * is left to the activity's handler.
     */
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        VideoRecordAct._lambda$initLvjin$3(this.arg$1, baseQuickAdapter, view, position);
    }
}
