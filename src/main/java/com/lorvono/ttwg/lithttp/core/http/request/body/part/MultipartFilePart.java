package com.lorvono.ttwg.lithttp.core.http.request.body.part;

import java.io.File;

/**
 * One file field of a multipart/form-data body.
 */
public class MultipartFilePart {

    private final String name;
    private final File file;
    private final String contentType;

    public MultipartFilePart(String name, File file, String contentType) {
        this.name = name;
        this.file = file;
        this.contentType = contentType;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }

    public String getContentType() {
        return contentType;
    }
}
