package com.zenmebex.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * An ImageView that shows an image fetched from a URL through ImageLoader.
 */
public class WebImageView extends AppCompatImageView {
    private final ImageLoader imageLoader;
    private Call call;

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each view gets its own ImageLoader, but all of them share one HTTP client and cache.
        imageLoader = new ImageLoader(context);
    }

    public void setImageURL(String url) {
        setImageURL(url, null);
    }

    /**
     * Shows the placeholder (or nothing) until the image at url has arrived; a later call
     * replaces a request still under way.
     */
    public void setImageURL(String url, Drawable placeholder) {
        // Cancels the earlier request so that its image cannot land after this one's.
        if (call != null) {
            imageLoader.cancelRequest(call);
        }
        setImageDrawable(placeholder);
        call = imageLoader.asyncRequest(url, new Callback() {
            @Override
            public void onResponse(@NonNull Call request, @NonNull Response response) {
                try (InputStream in = response.body().byteStream()) {
                    // An error status or an undecodable body yields null, which leaves the
                    // placeholder in place.
                    Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(in) : null;
                    if (bitmap != null) {
                        // on the main thread, attached to a window or not
                        new Handler(Looper.getMainLooper()).post(() -> {
                            // Only the latest request may set the image. A response from a
                            // replaced call is dropped even if cancelling came too late.
                            if (request == call) {
                                setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (IOException ignored) {
                    // the placeholder stays
                } finally {
                    // Closing the response also frees the connection on paths where the body is
                    // not read.
                    response.close();
                }
            }

            @Override
            public void onFailure(@NonNull Call request, @NonNull IOException e) {
                // the placeholder stays
            }
        });
    }
}
