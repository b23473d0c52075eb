package com.cyreto.quhuo.ui.publish;

import android.view.View;

final class VideoRecordAct$$Lambda$7 implements View.OnClickListener {
    private final VideoRecordAct arg$1;

    private VideoRecordAct$$Lambda$7(VideoRecordAct videoRecordAct) {
        this.arg$1 = videoRecordAct;
    }

    public static View.OnClickListener lambdaFactory$(VideoRecordAct videoRecordAct) {
        return new VideoRecordAct$$Lambda$7(videoRecordAct);
    }

    /**
     * The click from the back dialog reaches the activity's static handler with the clicked view.
     */
    public void onClick(View view) {
        VideoRecordAct._lambda$back$7(this.arg$1, view);
    }
}
