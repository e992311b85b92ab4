/*
 * Empty bodies for every callback of TalreraDownloadListener, so a subclass overrides only the
 * events it cares about.
 */
package com.talrera.lib.http;

/**
 * Adapter for TalreraDownloadListener: callers override only what they need.
 */
public class CommonDownloadListener implements TalreraDownloadListener {

    @Override
    public void onStart(boolean resume, long finished, TalreraHeaders headers, long total) {
    }

    @Override
    public void onProgress(int progress, long fileCount) {
    }

    @Override
    public void onFinish(String filePath) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDownloadError(Exception e) {
    }
}
