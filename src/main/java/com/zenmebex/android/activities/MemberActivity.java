/*
 * Shows one member of the active gathering, read from the member provider by the member_id extra:
 * name, job title and organization, with the name also used as the title. When no row comes back,
 * the views stay empty and the title stays the one FeatureActivity set.
 */
package com.zenmebex.android.activities;

import android.database.Cursor;
import android.os.Bundle;

import com.zenmebex.android.data.providers.MemberProvider;
import com.zenmebex.android.databinding.MemberViewBinding;
import com.zenmebex.android.util.CursorHelper;

/**
 * One member, started with its member_id: name, job and organization.
 */
public class MemberActivity extends FeatureActivity {
    public MemberActivity() {
        super("members", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MemberViewBinding binding = MemberViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without the extra the id is 0. The cursor is closed when the block ends.
        try (Cursor member = getContentResolver().query(MemberProvider.getContentUri(getActiveGathering().getId(), getIntent().getLongExtra("member_id", 0L)), null, null, null, null)) {
            if (member != null && member.moveToFirst()) {
                CursorHelper record = new CursorHelper(member);
                setTitle(record.getString("name"));
                binding.memberName.setText(record.getString("name"));
                binding.memberJobTitle.setText(record.getString("job_title"));
                binding.memberOrganization.setText(record.getString("organization"));
            }
        }
    }
}
