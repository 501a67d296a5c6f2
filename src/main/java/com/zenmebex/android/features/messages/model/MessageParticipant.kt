package com.zenmebex.android.features.messages.model

data class MessageParticipant(val id: String, val name: String, val avatar: String?, var isCurrentUser: Boolean = false) {
    /**
     * Equality uses id alone, so name, avatar and isCurrentUser are ignored when comparing or
     * deduplicating participants.
     */
    override fun equals(other: Any?) = when (other) {
        is MessageParticipant -> other.id == this.id
        else -> super.equals(other)
    }

    // Participants are equal by id alone, so the hash must depend on id alone as well.
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
