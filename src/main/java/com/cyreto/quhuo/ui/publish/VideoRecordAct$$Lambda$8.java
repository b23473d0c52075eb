package com.cyreto.quhuo.ui.publish;

import android.view.View;

final class VideoRecordAct$$Lambda$8 implements View.OnClickListener {
    private final VideoRecordAct arg$1;

    private VideoRecordAct$$Lambda$8(VideoRecordAct videoRecordAct) {
        this.arg$1 = videoRecordAct;
    }

    public static View.OnClickListener lambdaFactory$(VideoRecordAct videoRecordAct) {
        return new VideoRecordAct$$Lambda$8(videoRecordAct);
    }

    /**
     * The clicked view is passed on so the handler can tell which control fired.
     */
    public void onClick(View view) {
        VideoRecordAct._lambda$onViewClicked$8(this.arg$1, view);
    }
}
