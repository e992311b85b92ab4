// Stand-in for com.yolanda.nohttp (not served): download callbacks, called on the main thread.
package com.yolanda.nohttp.download;

import com.yolanda.nohttp.Headers;

public interface DownloadListener {

    /** Error. */
    void a(int what, Exception exception);

    /** Start: whether it resumes, the bytes already there, the reply headers, the full length (0 if unknown). */
    void a(int what, boolean isResume, long rangeSize, Headers headers, long allCount);

    /** Progress in percent and bytes written so far. */
    void a(int what, int progress, long fileCount);

    /** Finish, with the file's path. */
    void a(int what, String filePath);

    /** Cancel. */
    void a(int what);
}
