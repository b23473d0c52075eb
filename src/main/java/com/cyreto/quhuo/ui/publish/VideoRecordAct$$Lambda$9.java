package com.cyreto.quhuo.ui.publish;

import com.cyreto.quhuo.view.TimeLimitView;

final class VideoRecordAct$$Lambda$9 implements TimeLimitView.OnTimeLimitListener {
    private final VideoRecordAct arg$1;

    private VideoRecordAct$$Lambda$9(VideoRecordAct videoRecordAct) {
        this.arg$1 = videoRecordAct;
    }

    public static TimeLimitView.OnTimeLimitListener lambdaFactory$(VideoRecordAct videoRecordAct) {
        return new VideoRecordAct$$Lambda$9(videoRecordAct);
    }

    /**
     * timeFinish has no arguments, so the handler must take everything it needs from the activity.
     */
    public void timeFinish() {
        VideoRecordAct._lambda$onViewClicked$9(this.arg$1);
    }
}
