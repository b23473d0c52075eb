package com.cyreto.quhuo.ui.publish;

final class VideoRecordAct$$Lambda$5 implements Runnable {
    private final VideoRecordAct arg$1;

    private VideoRecordAct$$Lambda$5(VideoRecordAct videoRecordAct) {
        this.arg$1 = videoRecordAct;
    }

    public static Runnable lambdaFactory$(VideoRecordAct videoRecordAct) {
        return new VideoRecordAct$$Lambda$5(videoRecordAct);
    }

    /**
     * Captures no progress value; the handler works only from the activity's current state.
     */
    public void run() {
        VideoRecordAct._lambda$onRecordProgress$5(this.arg$1);
    }
}
