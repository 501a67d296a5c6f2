package com.zenmebex.android.data.configuration;

public class MessagesFeature extends Feature {
    boolean attendee_messaging;
    /**
     * Boxed, so a missing limit stays null rather than zero.
     */
    Integer recipient_limit;

    /** Attendees may write to each other, not only to the organizers. */
    public boolean isAttendeeMessaging() {
        return attendee_messaging;
    }

    /** How many participants a new group may have besides its author. */
    public Integer getRecipientLimit() {
        return recipient_limit;
    }
}
