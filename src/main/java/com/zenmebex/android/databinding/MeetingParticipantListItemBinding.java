/*
 * Binds the meeting_participant_list_item layout, whose root is a MeetingParticipantViewGroup
 * holding a role label and four nested sections. bind finds each section by id and wraps it with
 * that section's own binding, so the result also exposes the nested child views. participant_role
 * stays a plain TextView. inflate creates the view tree and passes it to bind, and the private
 * constructor only stores what bind found.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.MeetingParticipantViewGroup;

public final class MeetingParticipantListItemBinding implements ViewBinding {
  @NonNull
  private final MeetingParticipantViewGroup rootView;

  /**
   * Each section field is a nested binding built from the section's view, not the view itself; its
   * getRoot gives the section container.
   */
  @NonNull
  public final AttendeeListItemBinding attendeeSection;

  @NonNull
  public final ExhibitorListItemBinding exhibitorSection;

  @NonNull
  public final MemberListItemBinding memberSection;

  @NonNull
  public final TextView participantRole;

  @NonNull
  public final SpeakerListItemBinding speakerSection;

  private MeetingParticipantListItemBinding(@NonNull MeetingParticipantViewGroup rootView,
      @NonNull AttendeeListItemBinding attendeeSection,
      @NonNull ExhibitorListItemBinding exhibitorSection,
      @NonNull MemberListItemBinding memberSection, @NonNull TextView participantRole,
      @NonNull SpeakerListItemBinding speakerSection) {
    this.rootView = rootView;
    this.attendeeSection = attendeeSection;
    this.exhibitorSection = exhibitorSection;
    this.memberSection = memberSection;
    this.participantRole = participantRole;
    this.speakerSection = speakerSection;
  }

  @Override
  @NonNull
  public MeetingParticipantViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingParticipantListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingParticipantListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here and addView below does the attaching, so a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.meeting_participant_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingParticipantListItemBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view is missing; id names it.
    int id;
    // Ids are checked in the order attendee, exhibitor, member, role, speaker, and each section is
    // bound as soon as it is found. An exception from a nested bind therefore leaves before later
    // ids are looked at; for example, MemberListItemBinding.bind throws if list_name is missing.
    missingId: {
      id = R.id.attendee_section;
      View attendeeSection = ViewBindings.findChildViewById(rootView, id);
      if (attendeeSection == null) {
        break missingId;
      }
      AttendeeListItemBinding binding_attendeeSection = AttendeeListItemBinding.bind(attendeeSection);

      id = R.id.exhibitor_section;
      View exhibitorSection = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorSection == null) {
        break missingId;
      }
      ExhibitorListItemBinding binding_exhibitorSection = ExhibitorListItemBinding.bind(exhibitorSection);

      id = R.id.member_section;
      View memberSection = ViewBindings.findChildViewById(rootView, id);
      if (memberSection == null) {
        break missingId;
      }
      MemberListItemBinding binding_memberSection = MemberListItemBinding.bind(memberSection);

      id = R.id.participant_role;
      TextView participantRole = ViewBindings.findChildViewById(rootView, id);
      if (participantRole == null) {
        break missingId;
      }

      id = R.id.speaker_section;
      View speakerSection = ViewBindings.findChildViewById(rootView, id);
      if (speakerSection == null) {
        break missingId;
      }
      SpeakerListItemBinding binding_speakerSection = SpeakerListItemBinding.bind(speakerSection);

      return new MeetingParticipantListItemBinding((MeetingParticipantViewGroup) rootView,
          binding_attendeeSection, binding_exhibitorSection, binding_memberSection, participantRole,
          binding_speakerSection);
    }
    // Only the first missing id in check order is named: if exhibitor_section and speaker_section
    // are both absent, the message names exhibitor_section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
