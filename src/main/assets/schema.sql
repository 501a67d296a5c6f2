-- One database per gathering. Rows from the server keep the server's id as _id, and rows made here
-- carry dirty_at until they are uploaded.
CREATE TABLE social_objects (_id INTEGER PRIMARY KEY, feature_id INTEGER, resource_id INTEGER, resource_type TEXT, kind TEXT, text TEXT, title TEXT, created_at TEXT, short_text TEXT, comment_count INTEGER, like_count INTEGER, approved INTEGER, author_id INTEGER, author_name TEXT, author_kind TEXT, author_link TEXT, author_photo_url TEXT);
CREATE TABLE media_objects (_id INTEGER PRIMARY KEY, social_object_id INTEGER, original_image_url TEXT, small_image_url TEXT, image_aspect_ratio REAL, video_url TEXT);
CREATE TABLE likes (_id INTEGER PRIMARY KEY, entity_id INTEGER, kind TEXT, created_at TEXT, removed_at TEXT, dirty_at TEXT, UNIQUE (entity_id, kind) ON CONFLICT REPLACE);
CREATE TABLE message_groups (_id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE messages (_id INTEGER PRIMARY KEY, message_group_id INTEGER, author_id INTEGER, author_kind TEXT, author_name TEXT, author_photo_url TEXT, author_is_current_user INTEGER, body TEXT, panel_displayable INTEGER, subject TEXT, content_type TEXT, sort_sent_at TEXT, sent_at TEXT);
CREATE TABLE message_groups_participants (_id INTEGER PRIMARY KEY, message_group_id INTEGER, participant_id INTEGER, participant_kind TEXT, name TEXT, photo_url TEXT, position INTEGER, is_current_user INTEGER);
CREATE TABLE message_states (message_id INTEGER PRIMARY KEY ON CONFLICT REPLACE, read_at TEXT, removed_at TEXT, dirty_at TEXT);
CREATE TABLE attendees (_id INTEGER PRIMARY KEY, full_name TEXT, sort_name TEXT, photo_url TEXT, receives_messages INTEGER, lead_code TEXT, job_title TEXT, organization TEXT, biography TEXT, custom_fields TEXT, social_media TEXT, phone TEXT);
CREATE TABLE speakers (_id INTEGER PRIMARY KEY, name TEXT, job_title TEXT, organization TEXT, biography TEXT, photo_url TEXT);
CREATE TABLE members (_id INTEGER PRIMARY KEY, name TEXT, job_title TEXT, organization TEXT, photo_url TEXT);
CREATE TABLE attendee_profile (_id INTEGER PRIMARY KEY, full_name TEXT, lead_code TEXT, private_messages INTEGER, display_profile INTEGER, avatar_image_url TEXT, custom_fields TEXT);
CREATE TABLE check_ins (id INTEGER PRIMARY KEY AUTOINCREMENT, _id INTEGER, attendee_id INTEGER, kind TEXT, resource_id INTEGER, code TEXT, checked_in_at TEXT, checked_out_at TEXT, dirty_at TEXT);
CREATE TABLE events (_id INTEGER PRIMARY KEY, name TEXT, day_time TEXT, location_name TEXT, description TEXT, checkin_type TEXT, checkin_code TEXT, checkins_start_at TEXT, checkins_end_at TEXT, check_outs_enabled INTEGER);
CREATE TABLE exhibitors (_id INTEGER PRIMARY KEY, name TEXT, location_name TEXT, description TEXT, checkin_type TEXT, checkin_code TEXT, checkins_start_at TEXT, checkins_end_at TEXT, check_outs_enabled INTEGER);
CREATE TABLE videos (_id INTEGER PRIMARY KEY, feature_id INTEGER, exhibitor_id INTEGER, list_name TEXT, name TEXT, subhead TEXT, description TEXT, thumbnail_url TEXT, average_rating REAL, playlist_url TEXT, media_url TEXT, media_uuid TEXT, media_secret TEXT);
CREATE TABLE events_videos (_id INTEGER PRIMARY KEY, event_id INTEGER, video_id INTEGER);
CREATE TABLE videos_terms (_id INTEGER PRIMARY KEY, video_id INTEGER, term_id INTEGER);
CREATE TABLE terms (_id INTEGER PRIMARY KEY, name TEXT, term_set_id INTEGER, term_set_name TEXT, resource_type TEXT, position INTEGER);
CREATE TABLE tracks (_id INTEGER PRIMARY KEY, track_id INTEGER, name TEXT, color TEXT, position INTEGER);
CREATE TABLE events_tracks (_id INTEGER PRIMARY KEY, event_id INTEGER, track_id INTEGER);
CREATE TABLE surveys (_id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE survey_options (_id INTEGER PRIMARY KEY, survey_id INTEGER, question_id INTEGER, question TEXT, question_position INTEGER, text TEXT, position INTEGER);
CREATE TABLE events_surveys (_id INTEGER PRIMARY KEY, event_id INTEGER, survey_id INTEGER);
CREATE TABLE meetings_surveys (_id INTEGER PRIMARY KEY, meeting_id INTEGER, survey_id INTEGER);
CREATE TABLE event_survey_responses (_id INTEGER PRIMARY KEY, survey_id INTEGER, event_id INTEGER, meeting_id INTEGER, question_id INTEGER, option_id INTEGER, dirty_at TEXT);
CREATE TABLE pages (_id INTEGER PRIMARY KEY, name TEXT, body TEXT);
