package com.talrera.lib.http;

/**
 * Receives the callbacks of one download.
 */
public interface TalreraDownloadListener {

    /**
     * @param resume     是否断点续传
     * @param finished   已下载的长度
     * @param total      文件总长度
     */
    public void onStart(boolean resume, long finished, TalreraHeaders headers, long total);

    public void onProgress(int progress, long fileCount);

    public void onFinish(String filePath);

    public void onCancel();

    public void onDownloadError(Exception e);
}
