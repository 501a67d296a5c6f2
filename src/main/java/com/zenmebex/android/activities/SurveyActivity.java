/*
 * Lists a survey's options grouped under their questions and records the option a visitor taps.
 * show() queries every option of the survey, ordered by question position and then option
 * position. A subquery over the stored responses adds a chosen flag to each row. The view binder
 * prints each question above its first option and puts a checkmark on chosen options. A tap runs
 * choose(), which replaces the question's stored response in the same event, meeting or neither
 * scope, schedules an upload and calls show() again to refresh. scope() and scopeArgs() keep the
 * SQL condition and its argument in step for both the query and the delete.
 */
package com.zenmebex.android.activities;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.zenmebex.android.R;
import com.zenmebex.android.data.providers.EventSurveyResponseProvider;
import com.zenmebex.android.data.providers.SurveyOptionProvider;
import com.zenmebex.android.data.providers.SurveyProvider;
import com.zenmebex.android.databinding.SurveyViewBinding;
import com.zenmebex.android.util.DateFormats;
import com.zenmebex.android.util.UploadManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One survey, started with its survey_id and the event_id or meeting_id it is answered for (0 for
 * none): each question with its options; choosing an option stores the answer to upload.
 */
public class SurveyActivity extends FeatureActivity {
    SurveyViewBinding binding;
    SimpleCursorAdapter adapter;
    long surveyId;
    long eventId;
    long meetingId;

    public SurveyActivity() {
        super("surveys", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SurveyViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // An id of 0, which is also the result of a missing extra, means none: scope() and
        // scopeArgs() only use an id that is greater than 0.
        surveyId = getIntent().getLongExtra("survey_id", 0L);
        eventId = getIntent().getLongExtra("event_id", 0L);
        meetingId = getIntent().getLongExtra("meeting_id", 0L);
        try (Cursor survey = getContentResolver().query(SurveyProvider.getContentUri(getActiveGathering().getId()),
                new String[]{"name"}, "_id = ?", new String[]{String.valueOf(surveyId)}, null)) {
            if (survey != null && survey.moveToFirst()) setTitle(survey.getString(0));
        }
        adapter = new SimpleCursorAdapter(this, R.layout.survey_option_view, null,
                new String[]{"question", "text"}, new int[]{R.id.survey_option_text, R.id.survey_option_button}, 0);
        // The cursor columns follow the projection in show(): 0 _id, 1 question_id, 2 question, 3
        // text, 4 chosen.
        adapter.setViewBinder((view, cursor, columnIndex) -> {
            long questionId = cursor.getLong(1);
            if (view.getId() == R.id.survey_option_text) {
                // the question heads its first option
                boolean first = !cursor.moveToPrevious() || cursor.getLong(1) != questionId;
                // Peeking at the previous row moves the cursor, so this step puts it back for the
                // rest of the binding. At row 0, moveToPrevious fails and leaves the cursor before
                // the first row, and moveToNext returns it to row 0.
                cursor.moveToNext();
                view.setVisibility(first ? View.VISIBLE : View.GONE);
                // Returning false lets the adapter set the question text itself. Only the
                // visibility is decided here.
                return false;
            }
            long optionId = cursor.getLong(0);
            Button button = (Button) view;
            button.setText(cursor.getString(columnIndex));
            // Column 4 is 1 when a stored response in the current scope names this option, and
            // that option's button gets the checkmark.
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, cursor.getInt(4) > 0 ? R.drawable.icon_checkmark : 0, 0);
            button.setOnClickListener(v -> choose(questionId, optionId));
            return true;
        });
        binding.surveyQuestionList.setAdapter(adapter);
        show();
    }

    /** The answers of this survey for its event, its meeting or neither, an event first. */
    private String scope(String table) {
        // An event wins over a meeting when both ids are set. Example: eventId 7 with table "r."
        // gives "r.event_id = ?". With both ids 0 it gives "r.event_id IS NULL AND r.meeting_id IS
        // NULL", which takes no argument.
        return eventId > 0 ? table + "event_id = ?" : meetingId > 0 ? table + "meeting_id = ?" : table + "event_id IS NULL AND " + table + "meeting_id IS NULL";
    }

    /** The arguments of the scope, followed by the others. */
    private String[] scopeArgs(long... others) {
        List<String> args = new ArrayList<>();
        // The scope argument is added only when scope() wrote a placeholder, and it uses the same
        // id scope() chose, so the arguments line up with the placeholders.
        if (eventId > 0 || meetingId > 0) args.add(String.valueOf(eventId > 0 ? eventId : meetingId));
        for (long other : others) args.add(String.valueOf(other));
        return args.toArray(new String[0]);
    }

    private void show() {
        // The subquery's placeholder in the projection comes before the survey_id placeholder in
        // the selection, so scopeArgs(surveyId) puts the scope id first. Example: event 7 and
        // survey 12 give ["7", "12"]. changeCursor closes the previous cursor.
        adapter.changeCursor(getContentResolver().query(SurveyOptionProvider.getContentUri(getActiveGathering().getId()),
                new String[]{"_id", "question_id", "question", "text",
                        "(SELECT 1 FROM event_survey_responses r WHERE r.option_id = survey_options._id AND " + scope("r.") + ") AS chosen"},
                "survey_id = ?", scopeArgs(surveyId), "question_position, position"));
    }

    /** Stores the option as the question's answer, in place of an earlier one, and schedules its upload. */
    void choose(long questionId, long optionId) {
        // Any earlier response to this question in the same scope is deleted before the insert, so
        // the checkmark moves to the new option instead of a second one appearing.
        getContentResolver().delete(EventSurveyResponseProvider.getContentUri(getActiveGathering().getId()),
                scope("") + " AND survey_id = ? AND question_id = ?", scopeArgs(surveyId, questionId));
        ContentValues response = new ContentValues();
        response.put("survey_id", surveyId);
        response.put("question_id", questionId);
        response.put("option_id", optionId);
        // Ids of 0 are stored as null, which matches the IS NULL test scope() uses when neither id
        // is set.
        response.put("event_id", eventId > 0 ? eventId : null);
        response.put("meeting_id", meetingId > 0 ? meetingId : null);
        // dirty_at is written in the server's date format and marks the response as changed here,
        // ready for the scheduled upload.
        response.put("dirty_at", DateFormats.getServerFormat().format(new Date()));
        getContentResolver().insert(EventSurveyResponseProvider.getContentUri(getActiveGathering().getId()), response);
        UploadManager.scheduleUpload(this);
        show();
    }
}
