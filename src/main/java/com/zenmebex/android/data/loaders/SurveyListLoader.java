/*
 * Feeds a list of surveys into a cursor adapter and marks each survey that already has a stored
 * response. prepareQuery builds the projection _id, name and an answered subquery. The event id,
 * meeting id or neither picks which response counts. The adapter's bindView applies theme colors
 * to a row and then delegates to the view binder. The binder sets the name text and adds or clears
 * a checkmark from the answered column. onSurveyClicked opens the survey screen with the chosen
 * ids.
 */
package com.zenmebex.android.data.loaders;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.zenmebex.android.R;
import com.zenmebex.android.activities.SurveyActivity;
import com.zenmebex.android.data.configuration.ColorMap;
import com.zenmebex.android.data.configuration.Gathering;
import com.zenmebex.android.util.UI;
import com.zenmebex.android.widget.StaticHeaderListView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SurveyListLoader extends SimpleCursorAdapterLoader {

    /**
     * Column order matters: the answered subquery is appended after these, so it lands at cursor
     * index 2, which the view binder reads directly.
     */
    public static final String[] SURVEYS_PROJECTION = new String[] {
            "_id",
            "name"
    };

    public static final String[] SURVEY_DISPLAY_COLUMNS = new String[] {
            "name",
            "answered"
    };

    /**
     * Holds a single id, so the adapter's column-to-view mapping only binds name to survey_name;
     * answered is never bound by the adapter and is only read inside the binder.
     */
    public static final int[] SURVEY_VIEW_IDS = new int[] {
            R.id.survey_name,
    };

    public static final Map<Integer, ColorMap.TextColor> SURVEY_LIST_TEXT_COLORS = new HashMap<Integer, ColorMap.TextColor>();
    static {
        SURVEY_LIST_TEXT_COLORS.put(R.id.survey_name, ColorMap.TextColor.PRIMARY);
    }

    final Gathering gathering;
    final ColorMap colorMap;

    final long meetingId;
    final long eventId;

    /**
     * Both ids are 0 here, so prepareQuery falls through to the subquery matching responses with
     * neither an event nor a meeting.
     */
    public SurveyListLoader(Context context, Gathering gathering, Uri questionUri) {
        super(context, R.layout.survey_list_item, questionUri);
        this.colorMap = gathering.getDesign().getColors();
        this.gathering = gathering;
        this.meetingId = 0;
        this.eventId = 0;
    }

    /**
     * Note the argument order is eventId before meetingId; a value of 0 or less for an id means it
     * is not used.
     */
    public SurveyListLoader(Context context, Gathering gathering, Uri questionUri, long eventId, long meetingId) {
        super(context, R.layout.survey_list_item, questionUri);
        this.colorMap = gathering.getDesign().getColors();
        this.gathering = gathering;
        this.meetingId = meetingId;
        this.eventId = eventId;
    }

    @Override
    protected SimpleCursorAdapter createAdapter(Context context, int layout) {
        // The layout argument is not used; the fixed survey row layout is passed instead, and the
        // cursor starts null until the loader swaps one in.
        return new StaticHeaderListView.SimpleCursorAdapter(
                context,
                R.layout.survey_list_item,
                null,
                SURVEY_DISPLAY_COLUMNS,
                SURVEY_VIEW_IDS,
                0) {
            @Override
            public void bindView(View view, Context context, Cursor cursor) {
                // Colors are reapplied on every bind because list rows are recycled between
                // surveys.
                UI.setTextColors(gathering.getDesign().getColors(), view, SURVEY_LIST_TEXT_COLORS);
                super.bindView(view, context, cursor);
            }
        };
    }

    @Override
    protected void prepareQuery(Bundle args, List<String> projection, List<String> selection, List<String> selectionArgs, List<String> sortOrder) {
        projection.addAll(Arrays.asList(SURVEYS_PROJECTION));

        // Locale.US keeps %d as ASCII digits for SQL, e.g. meetingId 42 gives "sr.meeting_id =
        // 42". With eventId 5 and meetingId 7, the event subquery is chosen; with both at 0, the
        // neither subquery is used. Each subquery yields 1 when a matching response exists,
        // otherwise NULL.
        final String meetingSurvey = String.format(Locale.US, "(SELECT 1 FROM event_survey_responses sr WHERE sr.survey_id = surveys._id AND sr.meeting_id = %d) AS answered", meetingId);
        final String eventSurvey =   String.format(Locale.US, "(SELECT 1 FROM event_survey_responses sr WHERE sr.survey_id = surveys._id AND sr.event_id = %d) AS answered",   eventId);
        final String neitherSurvey = "(SELECT 1 FROM event_survey_responses sr WHERE sr.survey_id = surveys._id AND sr.event_id IS NULL AND sr.meeting_id IS NULL) AS answered";

        // an event takes precedence over a meeting
        projection.add(eventId > 0 ? eventSurvey : (meetingId > 0 ? meetingSurvey : neitherSurvey));
    }

    @Override
    protected SimpleCursorAdapter.ViewBinder createViewBinder() {
        return new SimpleCursorAdapter.ViewBinder() {

            // Hides the row's text view for a null value and reports whether the caller should go
            // on to fill it.
            private Boolean setViewVisibility(View view, String value) {
                if (value != null) {
                    view.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    view.setVisibility(View.GONE);
                    return false;
                }
            }

            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // Called for the mapped name column; answered is read separately by position.
                String name = cursor.getString(columnIndex);

                if (view instanceof TextView && setViewVisibility(view, name)) {
                    TextView tv = (TextView) view;
                    tv.setText(name);

                    // has answered?
                    if (cursor.getInt(2) > 0) {

                        // Index 2 is the answered column (_id 0, name 1). mutate gives this row
                        // its own drawable state, so tinting does not affect other uses of the
                        // same checkmark resource.
                        Drawable icon = context.getResources().getDrawable(R.drawable.icon_checkmark, null).mutate();
                        // setCompoundDrawables uses the drawable's own bounds, so a 65 by 65 pixel
                        // box must be set first or the icon would not show at a usable size.
                        icon.setBounds(0, 0, 65, 65);

                        UI.setIconColor(colorMap, icon, ColorMap.TextColor.PRIMARY);

                        tv.setCompoundDrawables(null, null, icon, null);
                    } else {
                        // a recycled row may still show an earlier survey's checkmark
                        tv.setCompoundDrawables(null, null, null, null);
                    }

                    return true;
                }

                // Returning false, for a non-TextView or a null name, hands the view back to the
                // adapter's default binding.
                return false;
            }
        };
    }

    /**
     * Uses the passed ids, not the loader's fields, and starts the survey screen from the loader's
     * context.
     */
    public void onSurveyClicked(long surveyId, long eventId, long meetingId) {
        Intent i = new Intent(context, SurveyActivity.class);
        i.putExtra("survey_id", surveyId);
        i.putExtra("meeting_id", meetingId);
        i.putExtra("event_id", eventId);
        context.startActivity(i);
    }
}
