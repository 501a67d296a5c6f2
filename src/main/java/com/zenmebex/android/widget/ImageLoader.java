/*
 * Whichever constructor runs first builds the static client with a 20 MiB disk cache. Later
 * instances reuse that client and ignore their own Context. asyncRequest returns the enqueued Call
 * so the caller can later pass it to cancelRequest.
 */
package com.zenmebex.android.widget;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Fetches images over HTTP with one shared OkHttp client, cached in the app's cache folder.
 */
public class ImageLoader {
    private static OkHttpClient client;

    public ImageLoader(Context context) {
        // The class lock means the client, and its cache on that folder, is created only once.
        synchronized (ImageLoader.class) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .cache(new Cache(new File(context.getCacheDir(), "images"), 20L * 1024 * 1024))
                        .build();
            }
        }
    }

    public Call asyncRequest(String url, Callback callback) {
        Call call = client.newCall(new Request.Builder().url(url).build());
        // The callback runs on an OkHttp worker thread, not the main thread.
        call.enqueue(callback);
        return call;
    }

    public void cancelRequest(Call call) {
        call.cancel();
    }
}
