/*
 * Shows one event of the active gathering. onCreate reads the event row for the event_id extra and
 * fills name, time, place and the HTML description. It sets up a RecordCheckInManager with an
 * action button, wires the scan button to PersonCheckInActivity, loads the survey and video lists,
 * adds the comment block, and asks ResourceDependency to refresh related tables in the background.
 * onActivityResult hands the answer of the check-in prompt back to the manager.
 */
package com.zenmebex.android.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zenmebex.android.R;
import com.zenmebex.android.data.ResourceDependency;
import com.zenmebex.android.data.loaders.SurveyListLoader;
import com.zenmebex.android.data.providers.EventProvider;
import com.zenmebex.android.data.providers.EventVideoProvider;
import com.zenmebex.android.data.providers.SurveyProvider;
import com.zenmebex.android.databinding.EventViewBinding;
import com.zenmebex.android.util.CheckInManager;
import com.zenmebex.android.util.CursorHelper;
import com.zenmebex.android.util.RecordCheckInManager;
import com.zenmebex.android.widget.ActionButton;

import java.util.List;

/**
 * One event, started with its event_id: name, time, location, description, its check-in button, the
 * scanning of attendees' badges, its surveys, its videos, and its posts and comments.
 */
public class EventActivity extends FeatureActivity {
    EventViewBinding binding;
    /**
     * Stays null when the event row is not found; onActivityResult checks for that before using
     * it.
     */
    RecordCheckInManager checkInManager;

    public EventActivity() {
        super("events", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EventViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra gives 0, and every list below is then filtered by event 0.
        long eventId = getIntent().getLongExtra("event_id", 0L);
        try (Cursor event = getContentResolver().query(EventProvider.getContentUri(getActiveGathering().getId(), eventId), null, null, null, null)) {
            if (event != null && event.moveToFirst()) {
                CursorHelper record = new CursorHelper(event);
                setTitle(record.getString("name"));
                binding.eventName.setText(record.getString("name"));
                binding.eventTime.setText(record.getString("day_time"));
                binding.eventLocation.setText(record.getString("location_name"));
                if (record.getString("description") != null) {
                    // The description is rendered as HTML in the web view; a null description
                    // leaves the view empty.
                    binding.eventDescription.loadData(record.getString("description"), "text/html", "utf-8");
                }
                // The manager is built inside the try, so it gets the cursor still open and
                // positioned on the event row.
                checkInManager = new RecordCheckInManager(this, CheckInManager.ResourceKind.EVENT, eventId, event);
                ActionButton button = new ActionButton(this);
                binding.actionButtons.addView(button);
                checkInManager.setButton(button);
            }
        }
        // The lambda captures eventId, so the scan screen gets the same id even when no event row
        // was found.
        binding.checkinScan.setOnClickListener(v -> startActivity(new Intent(this, PersonCheckInActivity.class).putExtra("event_id", eventId)));
        showSurveysAndVideos(eventId);
        // The comment block goes into the parent of the comment_list_fragment container.
        showSocialBlock(R.id.comment_list_fragment, (ViewGroup) binding.commentListFragment.getParent(), "events", eventId);
        // each list hears of changes to its own table (surveys, events_videos): that one comes last
        ResourceDependency.loadInBackground(this, getActiveGathering(), "survey_options", "events_surveys", "surveys", "videos", "events_videos");
    }

    /** The event's surveys, those answered for it checked, and its videos. */
    void showSurveysAndVideos(long eventId) {
        long gatheringId = getActiveGathering().getId();
        // The anonymous subclass narrows the base survey query to this event. For event 42 it adds
        // the selection "_id IN (SELECT survey_id FROM events_surveys WHERE event_id = ?)" with
        // the argument "42", sorted by name.
        SurveyListLoader surveys = new SurveyListLoader(this, getActiveGathering(), SurveyProvider.getContentUri(gatheringId), eventId, 0) {
            @Override
            protected void prepareQuery(Bundle args, List<String> projection, List<String> selection, List<String> selectionArgs, List<String> sortOrder) {
                // super runs first so the base projection, selection and arguments stay, and this
                // event's conditions are appended after them.
                super.prepareQuery(args, projection, selection, selectionArgs, sortOrder);
                selection.add("_id IN (SELECT survey_id FROM events_surveys WHERE event_id = ?)");
                selectionArgs.add(String.valueOf(eventId));
                sortOrder.add("name");
            }
        };
        binding.surveyList.setAdapter(surveys.getAdapter());
        // The clicked row's id is passed as the survey id, together with this event's id.
        binding.surveyList.setOnItemClickListener((list, view, position, id) -> surveys.onSurveyClicked(id, eventId, 0));
        // Each onCreate takes a fresh id from LoaderIds, so this loader never shares an id with
        // the fixed ids or with another screen's loaders.
        getLoaderManagerInstance().initLoader(generateLoaderId(), null, surveys);

        // Videos are filtered on their event_id column, equal to this event's id.
        VideoActivity.showVideoList(this, binding.videoList, EventVideoProvider.getContentUri(gatheringId), "event_id", eventId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: the check-in code prompt of CheckInManager
        if (requestCode == 2 && resultCode == RESULT_OK && checkInManager != null) {
            // The entered code comes back under the "value" extra.
            checkInManager.codeEntered(data.getStringExtra("value"));
        }
    }
}
