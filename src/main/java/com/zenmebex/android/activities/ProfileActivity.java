/*
 * Shows the signed-in attendee's profile. A visitor who is not signed in is sent to
 * VisitorIdentificationActivity and this screen closes. The content is a vertical LinearLayout
 * with the profile view above the sign-out block. onCreate sets up the fixed parts. onResume
 * reloads the custom fields and avatar from the stored profile each time the screen returns, so
 * changes saved by ProfileEditActivity show without restarting. The edit menu item opens
 * ProfileEditActivity.
 */
package com.zenmebex.android.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.zenmebex.android.R;
import com.zenmebex.android.data.configuration.BasicFeature;
import com.zenmebex.android.databinding.AttendeeProfileViewBinding;
import com.zenmebex.android.databinding.LogoutAndLanguageSelectionBinding;

/**
 * The "attendee_profile" feature's screen: the signed-in attendee's profile with its custom fields,
 * leading to its editing, and signing out. Signed out, signing in is shown in its place.
 */
public class ProfileActivity extends FeatureActivity {
    AttendeeProfileViewBinding binding;

    public ProfileActivity() {
        super("attendee_profile", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getGDApplication().isAuthenticated()) {
            startActivity(new Intent(this, VisitorIdentificationActivity.class));
            finish();
            // binding stays null on this path, which onResume checks.
            return;
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // Both bindings attach to content in order, so the profile comes first and the sign-out
        // block below it.
        binding = AttendeeProfileViewBinding.inflate(getLayoutInflater(), content, true);
        LogoutAndLanguageSelectionBinding signOut = LogoutAndLanguageSelectionBinding.inflate(getLayoutInflater(), content, true);
        setContentView(content);
        signOut.logoutButton.setOnClickListener(v -> {
            getGDApplication().signOut();
            // The screen closes after signing out.
            finish();
        });
        ContentValues profile = getGDApplication().userProfile();
        // The account line shows the profile's full_name.
        signOut.accountEmailAddress.setText(profile.getAsString("full_name"));
    }

    /** The stored profile, each time the screen comes to the front (after an edit too). */
    @Override
    protected void onResume() {
        super.onResume();
        if (binding == null) return;
        ContentValues profile = getGDApplication().userProfile();
        BasicFeature feature = (BasicFeature) getFeature();
        // The feature's field definitions and the design colours are set before the values, which
        // come from the profile's custom_fields JSON.
        binding.customFields.setCustomFields(feature.getCustomFields(), getCurrentDesign().getColors());
        binding.customFields.setValuesFromJSON(profile.getAsString("custom_fields"));
        // The image is set only when the profile has an avatar URL.
        if (profile.getAsString("avatar_image_url") != null) binding.profileImage.setImageURL(profile.getAsString("avatar_image_url"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // R.id.action_edit is the id matched in onOptionsItemSelected.
        menu.add(Menu.NONE, R.id.action_edit, Menu.NONE, R.string.edit_profile).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items go to FeatureActivity, so home still toggles the menu.
        if (item.getItemId() != R.id.action_edit) return super.onOptionsItemSelected(item);
        startActivity(new Intent(this, ProfileEditActivity.class));
        return true;
    }
}
