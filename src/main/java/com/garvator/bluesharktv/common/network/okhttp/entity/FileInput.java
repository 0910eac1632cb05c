package com.garvator.bluesharktv.common.network.okhttp.entity;

import java.io.File;

/**
 * One file part of a multipart request: form key, file name sent to the server, and the file.
 */
public class FileInput {
    public final String key;
    public final String filename;
    public final File file;

    public FileInput(String key, String filename, File file) {
        this.key = key;
        this.filename = filename;
        this.file = file;
    }
}
