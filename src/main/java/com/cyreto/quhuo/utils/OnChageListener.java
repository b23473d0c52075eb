package com.cyreto.quhuo.utils;

/**
 * Recording callbacks: onPublish reports progress, and onFinish reports the end.
 */
public interface OnChageListener {

    /**
     * 拍摄进度
     * @param time
     */
    void onPublish(int time);

    /**
     * 拍摄结束监听
     */
    void onFinish();
}
