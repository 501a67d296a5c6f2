package com.zenmebex.android.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.zenmebex.android.data.providers.EventProvider;
import com.zenmebex.android.databinding.EventViewBinding;
import com.zenmebex.android.util.CheckInManager;
import com.zenmebex.android.util.CursorHelper;
import com.zenmebex.android.util.RecordCheckInManager;
import com.zenmebex.android.widget.ActionButton;

/**
 * One event, started with its event_id: name, time, location, description, its check-in button and
 * the scanning of attendees' badges.
 */
public class EventActivity extends FeatureActivity {
    EventViewBinding binding;
    RecordCheckInManager checkInManager;

    public EventActivity() {
        super("events", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EventViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        long eventId = getIntent().getLongExtra("event_id", 0L);
        try (Cursor event = getContentResolver().query(EventProvider.getContentUri(getActiveGathering().getId(), eventId), null, null, null, null)) {
            if (event != null && event.moveToFirst()) {
                CursorHelper record = new CursorHelper(event);
                setTitle(record.getString("name"));
                binding.eventName.setText(record.getString("name"));
                binding.eventTime.setText(record.getString("day_time"));
                binding.eventLocation.setText(record.getString("location_name"));
                if (record.getString("description") != null) {
                    binding.eventDescription.loadData(record.getString("description"), "text/html", "utf-8");
                }
                checkInManager = new RecordCheckInManager(this, CheckInManager.ResourceKind.EVENT, eventId, event);
                ActionButton button = new ActionButton(this);
                binding.actionButtons.addView(button);
                checkInManager.setButton(button);
            }
        }
        binding.checkinScan.setOnClickListener(v -> startActivity(new Intent(this, PersonCheckInActivity.class).putExtra("event_id", eventId)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: the check-in code prompt of CheckInManager
        if (requestCode == 2 && resultCode == RESULT_OK && checkInManager != null) {
            checkInManager.codeEntered(data.getStringExtra("value"));
        }
    }
}
