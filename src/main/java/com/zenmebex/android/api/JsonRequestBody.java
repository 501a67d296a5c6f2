/*
 * An OkHttp request body holding JSON text, encoded to UTF-8 bytes once when the body is built.
 */
package com.zenmebex.android.api;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A request body of JSON text.
 */
public class JsonRequestBody extends RequestBody {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final byte[] json;

    public JsonRequestBody(String json) {
        // Encoding up front lets contentLength report the exact byte count, which exceeds the
        // string's char count for non-ASCII text.
        this.json = json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public long contentLength() {
        return json.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(json);
    }
}
