/*
 * Callbacks reporting a download's start, integer progress, saved path or error text.
 */
package com.cyreto.quhuo.api;

public interface DownloadListener {

    void onProgress(int progress);

    void onStart();

    void onFinish(String path);

    void onFail(String errorInfo);
}
