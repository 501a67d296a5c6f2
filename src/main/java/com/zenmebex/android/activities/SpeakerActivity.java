/*
 * Shows one speaker of the active gathering. The speaker's row is queried from SpeakerProvider by
 * the gathering id and the speaker_id extra. Its name, job title, organization and HTML biography
 * fill the bound views, and the name also becomes the screen title.
 */
package com.zenmebex.android.activities;

import android.database.Cursor;
import android.os.Bundle;

import com.zenmebex.android.data.providers.SpeakerProvider;
import com.zenmebex.android.databinding.SpeakerViewBinding;
import com.zenmebex.android.util.CursorHelper;

/**
 * One speaker, started with its speaker_id: name, job, organization and biography.
 */
public class SpeakerActivity extends FeatureActivity {
    public SpeakerActivity() {
        super("speakers", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SpeakerViewBinding binding = SpeakerViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra asks for speaker 0. If no row comes back, the views keep their layout
        // defaults. The cursor closes when the try block ends, after every field has been read.
        try (Cursor speaker = getContentResolver().query(SpeakerProvider.getContentUri(getActiveGathering().getId(), getIntent().getLongExtra("speaker_id", 0L)), null, null, null, null)) {
            if (speaker != null && speaker.moveToFirst()) {
                CursorHelper record = new CursorHelper(speaker);
                setTitle(record.getString("name"));
                binding.speakerName.setText(record.getString("name"));
                binding.speakerJobTitle.setText(record.getString("job_title"));
                binding.speakerOrganization.setText(record.getString("organization"));
                // The biography is loaded as HTML into a web view, and only when the column holds
                // a value.
                if (record.getString("biography") != null) binding.speakerBio.loadData(record.getString("biography"), "text/html", "utf-8");
            }
        }
    }
}
