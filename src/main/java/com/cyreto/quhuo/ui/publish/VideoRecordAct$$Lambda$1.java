package com.cyreto.quhuo.ui.publish;

import android.widget.RadioGroup;

final class VideoRecordAct$$Lambda$1 implements RadioGroup.OnCheckedChangeListener {
    private final VideoRecordAct arg$1;

    private VideoRecordAct$$Lambda$1(VideoRecordAct videoRecordAct) {
        // Keeps only the activity, so the handler reads the record view state when it runs, not
        // when it was posted.
        this.arg$1 = videoRecordAct;
    }

    public static RadioGroup.OnCheckedChangeListener lambdaFactory$(VideoRecordAct videoRecordAct) {
        return new VideoRecordAct$$Lambda$1(videoRecordAct);
    }

    /**
     * Forwards the speed group's newly checked id, together with the activity, to its static
     * handler.
     */
    public void onCheckedChanged(RadioGroup radioGroup, int speedCheckId) {
        VideoRecordAct._lambda$initializeView$0(this.arg$1, radioGroup, speedCheckId);
    }
}
