/*
 * Shows one attendee of the active gathering. onCreate queries AttendeeProvider for the
 * attendee_id extra. From the first row it fills the title, header and biography, then adds custom
 * fields, a social-media row and a phone row into the attendee_fields group. On first creation it
 * also adds the photo list fragment. The cursor is closed once the record has been read, and
 * everything after that is built from the strings taken from it.
 */
package com.zenmebex.android.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zenmebex.android.R;
import com.zenmebex.android.data.configuration.BasicFeature;
import com.zenmebex.android.data.providers.AttendeeProvider;
import com.zenmebex.android.databinding.AttendeeViewBinding;
import com.zenmebex.android.databinding.TextFieldDescriptorBinding;
import com.zenmebex.android.descriptors.SocialMediaFieldDescriptor;
import com.zenmebex.android.fragments.SocialUserListFragment;
import com.zenmebex.android.util.CursorHelper;

/**
 * One attendee, started with its attendee_id: name, job, organization, biography, custom fields,
 * social-media links, phone number and the attendee's photos.
 */
public class AttendeeActivity extends FeatureActivity {
    public AttendeeActivity() {
        super("attendees", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AttendeeViewBinding binding = AttendeeViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra gives 0. When the query returns no row, the views and the title stay as
        // inflated, but the photo fragment is still added below.
        long attendeeId = getIntent().getLongExtra("attendee_id", 0L);
        try (Cursor attendee = getContentResolver().query(AttendeeProvider.getContentUri(getActiveGathering().getId(), attendeeId), null, null, null, null)) {
            if (attendee != null && attendee.moveToFirst()) {
                CursorHelper record = new CursorHelper(attendee);
                setTitle(record.getString("full_name"));
                binding.attendeeName.setText(record.getString("full_name"));
                binding.attendeeJobTitle.setText(record.getString("job_title"));
                binding.attendeeOrganization.setText(record.getString("organization"));
                binding.textBiography.setText(record.getString("biography"));
                // The field definitions come from the feature's configuration and must be set
                // before setValuesFromJSON fills their values.
                binding.customFields.setCustomFields(((BasicFeature) getFeature()).getCustomFields(), getCurrentDesign().getColors());
                binding.customFields.setValuesFromJSON(record.getString("custom_fields"));
                showSocialMedia(record.getString("social_media"));
                showPhone(record.getString("phone"));
            }
        }
        // After a recreation the fragment manager restores the photo fragment by itself, so adding
        // it again would show it twice.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putLong("userId", attendeeId);
            args.putString("userKind", "attendees");
            SocialUserListFragment photos = new SocialUserListFragment();
            photos.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.social_list_fragment, photos).commit();
        }
    }

    /** A row for each social-media entry with a value; a tap opens its link. */
    void showSocialMedia(String socialMedia) {
        // The descriptor names attendee_fields as its group; isEmpty decides whether the text
        // holds any entry worth a row.
        SocialMediaFieldDescriptor descriptor = new SocialMediaFieldDescriptor("social_media", R.id.attendee_fields);
        if (descriptor.isEmpty(socialMedia)) return;
        ViewGroup fields = findViewById(descriptor.getViewGroupId());
        // createView gets the parent only for inflation; the row is added explicitly and bound
        // after it is attached.
        View view = descriptor.createView(getLayoutInflater(), fields);
        fields.addView(view);
        descriptor.bindView(this, getCurrentDesign(), view, socialMedia);
    }

    /** The phone number; a tap offers to call it or to send it a message. */
    void showPhone(String phone) {
        // A null or empty phone adds no row.
        if (phone == null || phone.isEmpty()) return;
        // attachToParent is true, so the row joins attendee_fields right away, after the
        // social-media row because showSocialMedia runs first.
        TextFieldDescriptorBinding row = TextFieldDescriptorBinding.inflate(getLayoutInflater(), findViewById(R.id.attendee_fields), true);
        row.label.setText(R.string.phone);
        row.value.setText(phone);
        row.getRoot().setOnClickListener(v -> new PhoneDialog(this, phone).show());
    }
}
