/*
 * Callback for download progress: bytes read so far, total length, and a completion flag.
 */
package com.cyreto.quhuo.utils;

/**
 * 下载进度监听
 */
public interface ProgressResponseListener {

    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
