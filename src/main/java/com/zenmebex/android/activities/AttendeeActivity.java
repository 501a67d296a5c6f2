package com.zenmebex.android.activities;

import android.database.Cursor;
import android.os.Bundle;

import com.zenmebex.android.R;
import com.zenmebex.android.data.providers.AttendeeProvider;
import com.zenmebex.android.databinding.AttendeeViewBinding;
import com.zenmebex.android.fragments.SocialUserListFragment;
import com.zenmebex.android.util.CursorHelper;

/**
 * One attendee, started with its attendee_id: name, job, organization, biography and the
 * attendee's photos.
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
        long attendeeId = getIntent().getLongExtra("attendee_id", 0L);
        try (Cursor attendee = getContentResolver().query(AttendeeProvider.getContentUri(getActiveGathering().getId(), attendeeId), null, null, null, null)) {
            if (attendee != null && attendee.moveToFirst()) {
                CursorHelper record = new CursorHelper(attendee);
                setTitle(record.getString("full_name"));
                binding.attendeeName.setText(record.getString("full_name"));
                binding.attendeeJobTitle.setText(record.getString("job_title"));
                binding.attendeeOrganization.setText(record.getString("organization"));
                binding.textBiography.setText(record.getString("biography"));
            }
        }
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putLong("userId", attendeeId);
            args.putString("userKind", "attendees");
            SocialUserListFragment photos = new SocialUserListFragment();
            photos.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.social_list_fragment, photos).commit();
        }
    }
}
