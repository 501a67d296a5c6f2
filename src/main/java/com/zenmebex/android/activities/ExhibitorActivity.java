/*
 * Shows one exhibitor of the active gathering, read from the exhibitor provider by the
 * exhibitor_id extra. It fills the header views, then the video list, a background refresh of the
 * "videos" resource and the social block. The check-in button and its RecordCheckInManager are
 * made only when the query returns a row. The manager then receives the code typed into the
 * check-in prompt, which comes back through onActivityResult with request code 2.
 */
package com.zenmebex.android.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zenmebex.android.R;
import com.zenmebex.android.data.ResourceDependency;
import com.zenmebex.android.data.providers.ExhibitorProvider;
import com.zenmebex.android.data.providers.VideoProvider;
import com.zenmebex.android.databinding.ExhibitorViewBinding;
import com.zenmebex.android.util.CheckInManager;
import com.zenmebex.android.util.CursorHelper;
import com.zenmebex.android.util.RecordCheckInManager;
import com.zenmebex.android.widget.ActionButton;

/**
 * One exhibitor, started with its exhibitor_id: name, location, description, its check-in button
 * its videos, and its posts and comments.
 */
public class ExhibitorActivity extends FeatureActivity {
    ExhibitorViewBinding binding;
    /**
     * Stays null when the exhibitor row is not found, so onActivityResult checks it before use.
     */
    RecordCheckInManager checkInManager;

    public ExhibitorActivity() {
        // "exhibitors" is the feature type that FeatureActivity looks up for the first title.
        // false is isProtected, which FeatureActivity takes but does not keep.
        super("exhibitors", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ExhibitorViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without the extra the id is 0, which is queried like any other id.
        long exhibitorId = getIntent().getLongExtra("exhibitor_id", 0L);
        // The cursor is closed when this block ends, after it has been handed to
        // RecordCheckInManager while still open.
        try (Cursor exhibitor = getContentResolver().query(ExhibitorProvider.getContentUri(getActiveGathering().getId(), exhibitorId), null, null, null, null)) {
            // When no row comes back, the views stay empty, the title stays the one
            // FeatureActivity set, and no check-in button is added.
            if (exhibitor != null && exhibitor.moveToFirst()) {
                CursorHelper record = new CursorHelper(exhibitor);
                setTitle(record.getString("name"));
                binding.exhibitorName.setText(record.getString("name"));
                binding.exhibitorLocation.setText(record.getString("location_name"));
                // The HTML description is loaded into the view only when the column is not null.
                if (record.getString("description") != null) {
                    binding.exhibitorDescription.loadData(record.getString("description"), "text/html", "utf-8");
                }
                checkInManager = new RecordCheckInManager(this, CheckInManager.ResourceKind.EXHIBITOR, exhibitorId, exhibitor);
                ActionButton button = new ActionButton(this);
                binding.actionButtons.addView(button);
                checkInManager.setButton(button);
            }
        }
        // The list gets the gathering's video URI with the exhibitor_id column and this
        // exhibitor's id. This and the next two calls run even when no record was found.
        VideoActivity.showVideoList(this, binding.videoList, VideoProvider.getContentUri(getActiveGathering().getId()), "exhibitor_id", exhibitorId);
        ResourceDependency.loadInBackground(this, getActiveGathering(), "videos");
        // The comment form is added to the parent of the comment list's view, so it sits below the
        // list. Comments go through the "exhibitors" resource.
        showSocialBlock(R.id.comment_list_fragment, (ViewGroup) binding.commentListFragment.getParent(), "exhibitors", exhibitorId);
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
