/*
 * Posts text, optionally with one picked image or video, to the feature given by the feature_id
 * extra. Picking media stores a MediaComposition and shows its thumbnail. With media, posting
 * first runs SocialMediaUploadTask, whose end calls uploadCompleted, which submits with the
 * uploaded media's mediaUrl. Without media, submit runs at once. submit POSTs on a background
 * thread to the social_objects resource, stores a successful reply through that resource, then on
 * the UI thread closes the screen or shows an error.
 */
package com.zenmebex.android.activities;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zenmebex.android.R;
import com.zenmebex.android.api.GsonRequestBody;
import com.zenmebex.android.data.ResourceDependency;
import com.zenmebex.android.data.SocialMediaUpload;
import com.zenmebex.android.databinding.SocialComposeViewBinding;
import com.zenmebex.android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Writes a post to the feature of the feature_id it is started with: a text, with a photo or a
 * video that is first uploaded to the media store (SocialMediaUploadTask).
 */
public class SocialComposeActivity extends FeatureActivity {
    /**
     * Request code of the media picker, matched in onActivityResult.
     */
    static final int PICK_MEDIA = 1;
    SocialComposeViewBinding binding;
    /**
     * null until media is picked; a later pick replaces it.
     */
    SocialMediaUpload.MediaComposition composition;

    public SocialComposeActivity() {
        super("activity_feed", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SocialComposeViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ContentValues profile = getGDApplication().userProfile();
        binding.authorName.setText(profile.getAsString("full_name"));
        if (profile.getAsString("avatar_image_url") != null) binding.authorImage.setImageURL(profile.getAsString("avatar_image_url"));
        binding.addPhotoButton.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"}), PICK_MEDIA));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without a URI leaves the current composition unchanged.
        if (requestCode == PICK_MEDIA && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String type = getContentResolver().getType(uri);
            composition = type != null && type.startsWith("video/")
                    ? SocialMediaUpload.VideoComposition.create(this, uri)
                    : new SocialMediaUpload.ImageComposition(uri);
            // When composition is null, no preview is shown and posting goes ahead without media.
            if (composition != null) binding.previewImage.setImageBitmap(composition.getThumbnail(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.social_compose, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items go to FeatureActivity, so home still toggles the menu.
        if (item.getItemId() != R.id.action_post) return super.onOptionsItemSelected(item);
        if (composition != null) {
            new SocialMediaUpload.SocialMediaUploadTask(this, composition).execute();
        } else {
            submit(null);
        }
        return true;
    }

    /** The media upload's end: the post follows a finished upload; a failed one is told. */
    public void uploadCompleted(int result, SocialMediaUpload.MediaComposition composition) {
        if (result == SocialMediaUpload.SocialMediaUploadTask.UPLOAD_SUCCEEDED) {
            // The uploaded media's mediaUrl map becomes the post's "media".
            submit(composition.mediaUrl);
        } else {
            // A failed upload is reported, and nothing is posted.
            showError(R.string.upload_failed);
        }
    }

    /** Posts the text (and the uploaded media) and stores the post the server answers. */
    void submit(Map<String, String> media) {
        Map<String, Object> post = new HashMap<>();
        // Without the extra the feature id is 0.
        post.put("feature_id", getIntent().getLongExtra("feature_id", 0L));
        // The kind is "photo" whenever media is attached, video included, and "post" otherwise.
        post.put("kind", media == null ? "post" : "photo");
        post.put("text", String.valueOf(binding.editTextView.getText()));
        if (media != null) post.put("media", media);
        // Resolved on the UI thread before the network thread starts.
        ResourceDependency posts = getActiveGathering().getConfiguration().getResourceDependency("social_objects");
        new Thread(() -> {
            boolean saved = false;
            // The response is closed by the try block. A non-success status leaves saved false
            // without an exception.
            try (Response response = getActiveGathering().getEndpoint().post(posts.getResourceUri(), GsonRequestBody.createFromObject(post))) {
                if (response.isSuccessful()) {
                    // The server's reply is stored through the resource, so local lists can show
                    // the new post.
                    posts.update(getResources(), getContentResolver(), response.body().byteStream());
                    saved = true;
                }
            } catch (IOException e) {
                Log.printStackTrace(e);
            }
            // The lambda needs a value that is not reassigned, and saved is reassigned.
            boolean done = saved;
            runOnUiThread(() -> {
                // The screen closes only after the post was stored; otherwise it stays open with
                // the text kept.
                if (done) finish(); else showError(R.string.post_failed);
            });
        }).start();
    }

    private void showError(int message) {
        // The null listener just dismisses the dialog.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.button_ok, null).show();
    }
}
