/*
 * Callback for upload progress: bytes written so far, total length, and a completion flag.
 */
package com.cyreto.quhuo.utils;

/**
 * 上传进度监听
 */
public interface ProgressRequestListener {

    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
