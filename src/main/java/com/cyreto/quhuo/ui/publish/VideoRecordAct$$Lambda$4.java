package com.cyreto.quhuo.ui.publish;

final class VideoRecordAct$$Lambda$4 implements Runnable {
    private final VideoRecordAct arg$1;
    private final long arg$2;

    /**
     * Each Runnable keeps its own progress value, so several posted runs report the samples in the
     * order they were created.
     */
    private VideoRecordAct$$Lambda$4(VideoRecordAct videoRecordAct, long progress) {
        this.arg$1 = videoRecordAct;
        this.arg$2 = progress;
    }

    public static Runnable lambdaFactory$(VideoRecordAct videoRecordAct, long progress) {
        return new VideoRecordAct$$Lambda$4(videoRecordAct, progress);
    }

    public void run() {
        VideoRecordAct._lambda$onRecordProgress$4(this.arg$1, this.arg$2);
    }
}
