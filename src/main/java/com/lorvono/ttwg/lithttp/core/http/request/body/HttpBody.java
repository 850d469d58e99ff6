package com.lorvono.ttwg.lithttp.core.http.request.body;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The body a POST request sends: its content type and its bytes.
 */
public abstract class HttpBody {

    public abstract String getContentType();

    public abstract void writeTo(OutputStream out) throws IOException;
}
