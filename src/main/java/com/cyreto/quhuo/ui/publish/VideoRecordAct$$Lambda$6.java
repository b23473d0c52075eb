package com.cyreto.quhuo.ui.publish;

final class VideoRecordAct$$Lambda$6 implements Runnable {
    private final VideoRecordAct arg$1;

    private VideoRecordAct$$Lambda$6(VideoRecordAct videoRecordAct) {
        this.arg$1 = videoRecordAct;
    }

    public static Runnable lambdaFactory$(VideoRecordAct videoRecordAct) {
        return new VideoRecordAct$$Lambda$6(videoRecordAct);
    }

    /**
     * Like Lambda$5, captures no progress value and reads the activity's state when it runs.
     */
    public void run() {
        VideoRecordAct._lambda$onRecordProgress$6(this.arg$1);
    }
}
