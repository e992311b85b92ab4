// Stand-in for com.yolanda.nohttp (not served): downloads files on background threads, reports on the main thread.
package com.yolanda.nohttp.download;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.HttpEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;

/**
 * The file is written to name + ".nohttp" and renamed when complete. A complete file already
 * there is kept and reported finished unless delete-old is set; with range a partial file is
 * resumed from its length when the server answers 206.
 */
public class DownloadQueue {

    private final ExecutorService executor = HttpEngine.newExecutor("NoHttp-download");

    /** Adds a download. */
    public void a(final int what, final DownloadRequest request, final DownloadListener listener) {
        // Nothing here stops a queued or running download, so this stub never calls the listener's
        // cancel callback. NoHttp downloads can be cancelled, and they report that through this
        // callback.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(what, request, listener);
                } catch (final Exception e) {
                    HttpEngine.onMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.a(what, e);
                        }
                    });
                }
            }
        });
    }

    private void download(final int what, DownloadRequest request, final DownloadListener listener) throws IOException {
        File dir = new File(request.fileFolder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        final File file = new File(dir, request.fileName);
        File temp = new File(dir, request.fileName + ".nohttp");
        if (file.exists()) {
            if (request.isDeleteOld) {
                file.delete();
            } else {
                HttpEngine.onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.a(what, file.getAbsolutePath());
                    }
                });
                return;
            }
        }
        long have = (request.isRange && temp.exists()) ? temp.length() : 0;
        if (have == 0) {
            temp.delete();
        }

        HttpURLConnection conn = HttpEngine.open(request.url, "GET", 10000, null);
        try {
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = conn.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            final boolean resume = have > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            final long before = resume ? have : 0;
            long length = conn.getContentLength();
            final long total = (length < 0) ? 0 : before + length;
            final Headers headers = HttpEngine.headersOf(conn);
            HttpEngine.onMain(new Runnable() {
                @Override
                public void run() {
                    listener.a(what, resume, before, headers, total);
                }
            });

            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(temp, resume);
            long written = before;
            int lastProgress = -1;
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    written += n;
                    final int progress = (total > 0) ? (int) (written * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        final long count = written;
                        HttpEngine.onMain(new Runnable() {
                            @Override
                            public void run() {
                                listener.a(what, progress, count);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
        if (!temp.renameTo(file)) {
            throw new IOException("cannot rename " + temp + " to " + file);
        }
        HttpEngine.onMain(new Runnable() {
            @Override
            public void run() {
                listener.a(what, file.getAbsolutePath());
            }
        });
    }
}
