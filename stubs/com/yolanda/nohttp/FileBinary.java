// Stand-in for com.yolanda.nohttp (not served): a file sent as one part of a multipart body.
package com.yolanda.nohttp;

import java.io.File;
import java.net.URLConnection;

public class FileBinary {

    final File file;

    public FileBinary(File file) {
        this.file = file;
    }

    String contentType() {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return (type == null) ? "application/octet-stream" : type;
    }
}
