package com.zenmebex.android.api;

import java.io.IOException;
import java.net.URI;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The gathering's server, reached with the visitor's authorization (none when signed out). The
 * caller closes each response.
 */
public class Endpoint {
    /**
     * One client is shared by every Endpoint, so all requests share OkHttp's connection pool and
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final String authorization;

    /** authorization: the Authorization header, e.g. "Bearer abc", or null. */
    public Endpoint(String authorization) {
        this.authorization = authorization;
    }

    private Response execute(Request.Builder request, URI uri) throws IOException {
        request.url(uri.toString());
        // Signed out, no Authorization header is sent at all.
        if (authorization != null) {
            request.header("Authorization", authorization);
        }
        // The call is synchronous and blocks until the response arrives, so it has to run off the
        // main thread.
        return client.newCall(request.build()).execute();
    }

    public Response get(URI uri) throws IOException {
        return execute(new Request.Builder().get(), uri);
    }

    public Response post(URI uri, RequestBody body) throws IOException {
        return execute(new Request.Builder().post(body), uri);
    }

    public Response multipartPost(URI uri, MultipartBody body) throws IOException {
        // A MultipartBody is a RequestBody, so this is a plain POST whose content type comes from
        // the body.
        return post(uri, body);
    }

    /** body: an object sent as JSON, or null. */
    public Response delete(URI uri, Object body) throws IOException {
        return execute(new Request.Builder().delete(body == null ? null : GsonRequestBody.createFromObject(body)), uri);
    }
}
