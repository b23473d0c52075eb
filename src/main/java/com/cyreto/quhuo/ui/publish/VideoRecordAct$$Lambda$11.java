package com.cyreto.quhuo.ui.publish;

final class VideoRecordAct$$Lambda$11 implements Runnable {
    private final VideoRecordAct arg$1;
    private final boolean arg$2;

    /**
     * The boolean is fixed at creation, so a later change in the activity does not alter a pending
     * run.
     */
    private VideoRecordAct$$Lambda$11(VideoRecordAct videoRecordAct, boolean value) {
        this.arg$1 = videoRecordAct;
        this.arg$2 = value;
    }

    public static Runnable lambdaFactory$(VideoRecordAct videoRecordAct, boolean value) {
        return new VideoRecordAct$$Lambda$11(videoRecordAct, value);
    }

    public void run() {
        VideoRecordAct._lambda$null$1(this.arg$1, this.arg$2);
    }
}
