/*
 * Uploads a profile record as a multipart POST, optionally with a photo, and reports the outcome.
 * onPreExecute shows a progress dialog on the activity. doInBackground builds the request from a
 * file Uri or an in-memory bitmap plus the record serialized by GsonRequestBody. It posts the
 * request to the resource's URI through the gathering's endpoint and, on success, feeds the
 * response stream to the ResourceDependency. onPostExecute dismisses the dialog, shows a success
 * or failure toast and runs the finish callback only on success.
 */
package com.zenmebex.android.util;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zenmebex.android.Activity;
import com.zenmebex.android.R;
import com.zenmebex.android.api.GsonRequestBody;
import com.zenmebex.android.data.ResourceDependency;
import com.zenmebex.android.data.configuration.Gathering;
import com.zenmebex.android.data.mappings.IJsonRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * T must be an Activity that can store a dialog, so onPostExecute can find and dismiss the one
 * onPreExecute created. The Integer result is an HTTP status, or 0 when nothing was sent or an
 * IOException occurred.
 */
public class UploadProfileTask<T extends Activity & UploadProfileTask.ProgressDialogDelegate> extends AsyncTask<IJsonRecord, Void, Integer> {
    public interface ProgressDialogDelegate {
        void setProgressDialog(ProgressDialog progressDialog);
        ProgressDialog getProgressDialog();
    }

    /**
     * Held weakly so a running task does not keep the activity or gathering in memory; either may
     * be gone by the time a callback runs.
     */
    WeakReference<T> activityReference;
    WeakReference<Gathering> gatheringReference;
    Uri photoUri;
    Bitmap photoBitmap;
    ResourceDependency resourceDependency;
    Runnable finish;

    /**
     * Uri overload: the photo is read from a file path in the background, and the bitmap source is
     * null.
     */
    public UploadProfileTask(T activity, Gathering gathering, ResourceDependency resourceDependency, Uri photoUri, Runnable finish) {
        this(activity, gathering, resourceDependency, photoUri, null, finish);
    }

    /**
     * Bitmap overload: the image is already in memory, so there is no Uri and no file name.
     */
    public UploadProfileTask(T activity, Gathering gathering, ResourceDependency resourceDependency, Bitmap photoBitmap, Runnable finish) {
        this(activity, gathering, resourceDependency, null, photoBitmap, finish);
    }

    public UploadProfileTask(T activity, Gathering gathering, ResourceDependency resourceDependency, Uri photoUri, Bitmap photoBitmap, Runnable finish) {
        this.activityReference = new WeakReference<T>(activity);
        this.gatheringReference = new WeakReference<Gathering>(gathering);
        this.resourceDependency = resourceDependency;
        this.photoUri = photoUri;
        this.photoBitmap = photoBitmap;
        this.finish = finish;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        T activity = activityReference.get();
        if (activity == null) { return; }

        // The last two arguments make the dialog indeterminate and non-cancelable, so the user
        // cannot dismiss it while the upload runs.
        activity.setProgressDialog(ProgressDialog.show(activity, null,
                activity.getString(R.string.saving) + "...", true, false));
    }

    @Override
    protected Integer doInBackground(IJsonRecord... profile) {
        final T activity = activityReference.get();
        final Gathering gathering = gatheringReference.get();

        // 0 is not an HTTP status, so onPostExecute treats it like any other failure.
        Integer responseCode = 0;
        if (activity == null || gathering == null) { return responseCode; }

        Response response = null;

        try {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            // The random name is kept only for a bitmap-only photo; a file Uri replaces it with
            // the file's own name.
            String photoName = UUID.randomUUID().toString();

            // A file photo is scaled through UI.scaleBitmap with 1200 and rotated by its recorded
            // orientation, replacing any bitmap that was passed in.
            if (photoUri != null && photoUri.getPath() != null) {
                int orientation = UI.getPhotoOrientation(photoUri.getPath());
                File photo = new File(photoUri.getPath());
                photoName = photo.getName();
                photoBitmap = UI.scaleBitmap(activity, Uri.fromFile(photo), 1200);
                photoBitmap = UI.rotateBitmap(photoBitmap, orientation);
            }

            if (photoBitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // JPEG at quality 85, matching the image/jpeg type declared on the part.
                photoBitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                byte[] imageBytes = stream.toByteArray();

                multipartBuilder.addFormDataPart("photo", photoName, RequestBody.create(MediaType.parse("image/jpeg"), imageBytes));
            }

            // Only the first record passed to execute is sent, so execute must receive at least
            // one record or indexing throws.
            multipartBuilder.addFormDataPart("profile", null, GsonRequestBody.createFromObject(profile[0]));

            response = gathering.getEndpoint().multipartPost(resourceDependency.getResourceUri(), multipartBuilder.build());

            responseCode = response.code();
            // 200 and 201 both count as success, the same test onPostExecute applies; any other
            // status is returned without reading the body.
            if (responseCode == 200 || responseCode == 201) {
                resourceDependency.update(activity.getResources(), activity.getContentResolver(), response.body().byteStream());
            }
        } catch (IOException e) {
            Log.printStackTrace(e);
            // Also reset when the failure comes after a 200 or 201, for example while updating
            // from the stream, so the result still reports failure.
            responseCode = 0;
        } finally {
            // Closing the body releases the connection whether or not the stream was consumed.
            if (response != null) { response.body().close(); }
        }

        return responseCode;
    }

    @Override
    protected void onPostExecute(Integer responseCode) {
        T activity = activityReference.get();
        if (activity == null) { return; }

        // The stored dialog may be null or already dismissed, so it is dismissed only while it is
        // showing.
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing()) {
            activity.getProgressDialog().dismiss();
        }

        String toastText;

        if (responseCode == 200 || responseCode == 201) {
            toastText = activity.getResources().getString(R.string.profile_updated);
            // The callback runs on the UI thread, only after a 200 or 201, and before the toast is
            // shown.
            if (finish != null) {
                finish.run();
            }
        } else {
            toastText = activity.getResources().getString(R.string.profile_update_error);
        }

        Toast.makeText(activity, toastText, Toast.LENGTH_LONG).show();
    }
}
