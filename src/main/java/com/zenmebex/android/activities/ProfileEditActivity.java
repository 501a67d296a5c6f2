/*
 * Edits the signed-in attendee's profile. Field definitions come from the attendee_profile feature
 * and the current values from the stored profile. The camera button asks the camera to write into
 * a FileProvider URI kept in photoUri. A successful result sets photoTaken and shows a preview
 * from UI.scaleBitmap. Save builds a record of the profile id and the custom-fields JSON, adds the
 * photo file only if one was taken, and hands both to UploadProfileTask with finish as its
 * callback. The task reaches its progress dialog through the delegate's setter and getter.
 */
package com.zenmebex.android.activities;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.zenmebex.android.R;
import com.zenmebex.android.data.configuration.BasicFeature;
import com.zenmebex.android.data.mappings.RowMapping;
import com.zenmebex.android.data.providers.FileProvider;
import com.zenmebex.android.databinding.AttendeeProfileEditViewBinding;
import com.zenmebex.android.util.Log;
import com.zenmebex.android.util.UI;
import com.zenmebex.android.util.UploadProfileTask;

import java.io.IOException;

/**
 * Edits the signed-in attendee's profile: its custom fields and a photo taken with the camera
 * into a file of the app's FileProvider; saved through the profile's resource (UploadProfileTask).
 */
public class ProfileEditActivity extends FeatureActivity implements UploadProfileTask.ProgressDialogDelegate {
    /**
     * Request code of the camera result, matched in onActivityResult.
     */
    static final int TAKE_PHOTO = 1;
    AttendeeProfileEditViewBinding binding;
    ProgressDialog progressDialog;
    /**
     * Where the camera is asked to write the photo; set on each press of the camera button.
     */
    Uri photoUri;
    /**
     * Set only by a RESULT_OK camera result; save attaches a photo only then.
     */
    boolean photoTaken;

    public ProfileEditActivity() {
        super("attendee_profile", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AttendeeProfileEditViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.customFields.setCustomFields(((BasicFeature) getFeature()).getCustomFields(), getCurrentDesign().getColors());
        binding.customFields.setValuesFromJSON(getGDApplication().userProfile().getAsString("custom_fields"));
        findViewById(R.id.take_photo_button).setOnClickListener(v -> {
            try {
                photoUri = FileProvider.getUriForImageFile(this);
                // EXTRA_OUTPUT makes the camera write the full image to photoUri. The write grant
                // lets the camera app write into this app's provider.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), TAKE_PHOTO);
            } catch (IOException e) {
                // If the file cannot be made, the camera is not started and the error is only
                // logged.
                Log.printStackTrace(e);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            photoTaken = true;
            try {
                // The provider URI is mapped back to its file, and the preview is read from the
                // file URI.
                Uri photo = Uri.fromFile(FileProvider.getImageFileForUri(this, photoUri));
                ((ImageView) findViewById(R.id.photo_preview)).setImageBitmap(UI.scaleBitmap(this, photo, 200));
            } catch (IOException e) {
                Log.printStackTrace(e);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses R.id.action_edit as the id of the Save item.
        menu.add(Menu.NONE, R.id.action_edit, Menu.NONE, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_edit) return super.onOptionsItemSelected(item);
        ContentValues current = getGDApplication().userProfile();
        RowMapping.Record profile = new RowMapping.Record();
        // The stored profile's "_id" is sent as "id".
        profile.put("id", current.getAsLong("_id"));
        profile.put("custom_fields", binding.customFields.getValuesAsJSON());
        Uri photo = null;
        try {
            // If the file cannot be resolved, photo stays null and the profile is saved without
            // one.
            if (photoTaken) photo = Uri.fromFile(FileProvider.getImageFileForUri(this, photoUri));
        } catch (IOException e) {
            Log.printStackTrace(e);
        }
        // The profile is saved through the attendee_profile resource of the active gathering.
        new UploadProfileTask<>(this, getActiveGathering(), getActiveGathering().getConfiguration().getResourceDependency("attendee_profile"), photo, this::finish).execute(profile);
        return true;
    }

    @Override
    public void setProgressDialog(ProgressDialog progressDialog) {
        // Held so the task can get it back through getProgressDialog.
        this.progressDialog = progressDialog;
    }

    @Override
    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }
}
