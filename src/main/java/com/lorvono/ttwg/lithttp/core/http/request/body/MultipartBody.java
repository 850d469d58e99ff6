package com.lorvono.ttwg.lithttp.core.http.request.body;

import com.lorvono.ttwg.lithttp.core.http.request.body.part.MultipartFilePart;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart/form-data body made of file parts, sent in the order they were added.
 */
public class MultipartBody extends HttpBody {

    private static final String CRLF = "\r\n";

    private final String boundary = "----LitHttpBoundary" + Long.toHexString(System.nanoTime());
    private final List<MultipartFilePart> parts = new ArrayList<MultipartFilePart>();

    public void addPart(MultipartFilePart part) {
        parts.add(part);
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (MultipartFilePart part : parts) {
            String contentType = part.getContentType() == null ? "application/octet-stream" : part.getContentType();
            String head = "--" + boundary + CRLF
                    + "Content-Disposition: form-data; name=\"" + part.getName() + "\"; filename=\""
                    + part.getFile().getName() + "\"" + CRLF
                    + "Content-Type: " + contentType + CRLF + CRLF;
            out.write(head.getBytes("UTF-8"));
            InputStream in = new FileInputStream(part.getFile());
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            out.write(CRLF.getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--" + CRLF).getBytes("UTF-8"));
    }
}
