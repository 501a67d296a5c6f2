package com.zenmebex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A meeting participant's row: the section of the participant's kind (attendee, exhibitor,
 * member, speaker) under its role.
 */
public class MeetingParticipantViewGroup extends LinearLayout {
    /**
     * A plain LinearLayout: its children come from XML, and it adds no behavior.
     */
    public MeetingParticipantViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
