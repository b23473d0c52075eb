package com.cyreto.quhuo.ui.publish;

import com.cyreto.quhuo.view.TouchButton;

final class VideoRecordAct$$Lambda$2 implements TouchButton.OnHoldListener {
    private final VideoRecordAct arg$1;

    private VideoRecordAct$$Lambda$2(VideoRecordAct videoRecordAct) {
        this.arg$1 = videoRecordAct;
    }

    public static TouchButton.OnHoldListener lambdaFactory$(VideoRecordAct videoRecordAct) {
        return new VideoRecordAct$$Lambda$2(videoRecordAct);
    }

    /**
     * The hold state from the record button is passed on unchanged; the activity's handler decides
     * what holding means.
     */
    public void onHold(boolean isHold) {
        VideoRecordAct._lambda$initializeView$2(this.arg$1, isHold);
    }
}
