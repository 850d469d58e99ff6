package com.lorvono.ttwg.lithttp.core.http.request.body;

import com.lorvono.ttwg.lithttp.core.http.data.JsonParser;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Sends a request bean as a JSON object (its fields by name), typed application/json. The bean is
 * turned into JSON when the request is sent.
 */
public class JsonRequestBody extends HttpBody {

    private final Object bean;

    public JsonRequestBody(Object bean) {
        this.bean = bean;
    }

    @Override
    public String getContentType() {
        return "application/json; charset=UTF-8";
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(JsonParser.getInstance().toJson(bean).getBytes("UTF-8"));
    }
}
