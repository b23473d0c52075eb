package com.cyreto.quhuo.ui.publish;

final class VideoRecordAct$$Lambda$10 implements Runnable {
    private final VideoRecordAct arg$1;

    private VideoRecordAct$$Lambda$10(VideoRecordAct videoRecordAct) {
        this.arg$1 = videoRecordAct;
    }

    public static Runnable lambdaFactory$(VideoRecordAct videoRecordAct) {
        return new VideoRecordAct$$Lambda$10(videoRecordAct);
    }

    public void run() {
        VideoRecordAct._lambda$toggleRecordView$10(this.arg$1);
    }
}
