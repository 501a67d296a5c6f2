/*
 * Sets up a comment text box and send button inside a given view, colours them from the active
 * gathering's design, and posts the text as a comment on a named resource. Pressing send with ""
 * or a single space only focuses the keyboard. An unauthenticated user is sent to the visitor
 * identification screen. A user whose profile has display_profile set to false sees a dialog.
 * Otherwise SubmitTask runs. SubmitTask shows a progress dialog, posts CommentParams to the
 * resource's comments path, then turns the status code into a toast and clears the field on 200 or
 * 201.
 */
package com.zenmebex.android.widget;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenmebex.android.Activity;
import com.zenmebex.android.R;
import com.zenmebex.android.activities.VisitorIdentificationActivity;
import com.zenmebex.android.api.GsonRequestBody;
import com.zenmebex.android.data.configuration.ColorMap;
import com.zenmebex.android.data.configuration.Gathering;
import com.zenmebex.android.util.Log;
import com.zenmebex.android.util.UI;

import java.io.IOException;
import java.net.URI;

import okhttp3.Response;

public class NewCommentForm {

    Activity activity;
    View view;
    EditText textView;
    ProgressDialog progressDialog;
    Gathering gathering;
    Long resourceId;
    String resourceName;

    public NewCommentForm(Activity activity, View view, String resourceName, Long resourceId) {
        this.view = view;
        this.activity = activity;
        // The active gathering supplies both the colours below and the endpoint used for posting,
        // so one must be active when the form is built.
        this.gathering = activity.getGDApplication().getActiveGathering();
        this.resourceId = resourceId;
        this.resourceName = resourceName;

        textView = view.findViewById(R.id.comment_text);
        Button button = view.findViewById(R.id.send_button);

        // The background and hint colours are shifted 5% and 40% away from "bg", with the
        // direction picked from whether bg is light.
        int bg = gathering.getDesign().getColors().getColor("bg");

        view.setBackgroundColor(UI.offsetColor(bg, .05f, UI.isLightColor(bg)));

        int hintColor = UI.offsetColor(bg, .4f, UI.isLightColor(bg));
        textView.setHintTextColor(hintColor);

        int textColor = gathering.getDesign().getColors().getColor(ColorMap.TextColor.PRIMARY);
        textView.setTextColor(textColor);

        int actionColor = gathering.getDesign().getColors().getColor(ColorMap.TextColor.ACTION);

        button.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        button.setTextColor(actionColor);

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String commentValue = textView.getText().toString();

                // Only these two exact strings count as empty; longer whitespace is submitted as
                // is.
                if (commentValue.equals("") || commentValue.equals(" ")) {
                    UI.activateKeyboardOnEditText(textView);
                } else {
                    if (activity.getGDApplication().isAuthenticated()) {
                        if (activity.getGDApplication()
                                .userProfile().getAsBoolean("display_profile")) {
                            // A new task is created per click because an AsyncTask instance can be
                            // executed only once.
                            new SubmitTask(resourceName, resourceId).execute(new CommentParams(commentValue));
                        } else {
                            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.DialogTheme_Style_Light)
                                    .setMessage(R.string.profile_not_visible_for_social)
                                    .setNeutralButton(R.string.button_ok, (dialog1, which) -> {
                                    })
                                    .create();
                            dialog.show();
                        }

                    } else {
                        Intent intent = new Intent(activity, VisitorIdentificationActivity.class);
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Request payload handed to GsonRequestBody; its text field carries the comment.
     */
    public static class CommentParams {
        String text;

        CommentParams(String text) {
            this.text = text;
        }
    }

    /**
     * Hides the soft keyboard first, using the text box's window token, then empties the box.
     */
    public void resetCommentField() {
        if(activity != null && textView != null) {
            //hideKeyboard
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            //reset field
            textView.setText("");
        }
    }

    /**
     * SubmitTask
     * params: new comment text
     * progress: void
     * result: server returned code
     */
    class SubmitTask extends AsyncTask<CommentParams, Void, Integer> {

        String resourceName;
        Long resourceId;

        public SubmitTask(String resourceName, Long resourceId) {
            super();
            this.resourceName = resourceName;
            this.resourceId = resourceId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is indeterminate and not cancelable; it is kept in the outer field so
            // onPostExecute can dismiss it.
            progressDialog = ProgressDialog.show(activity, null, activity.getResources().getString(R.string.saving) + "...", true, false);
        }

        @Override
        protected Integer doInBackground(CommentParams... params) {
            // Appends a comments segment to the resource URI, e.g. .../items/7 becomes
            // .../items/7/comments, then converts the Android Uri to java.net.URI for the
            // endpoint.
            URI uri = URI.create(Uri.parse(gathering.getConfiguration()
                    .getResourceUri(resourceName, resourceId).toString())
                    .buildUpon()
                    .appendEncodedPath(Uri.encode("comments"))
                    .build().toString());

            Response resp = null;
            // Stays 0 when the post throws IOException, which onPostExecute reports as a
            // submission error.
            int code = 0;
            try {
                resp = gathering.getEndpoint().post(uri, GsonRequestBody.createFromObject(params[0]));
                code = resp.code();
            } catch (IOException e) {
                Log.printStackTrace(e);
            } finally {
                if (resp != null) {
                    // The body is closed whatever the status code, since the code is all that is
                    // read.
                    resp.body().close();
                }
            }

            return code;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            String resultText = "";
            // 200 shows the moderated-comments message and 201 the saved message, both clearing
            // the field; any other code, including 0, shows the error text and keeps the typed
            // comment.
            switch (result) {
                case 200:
                    resetCommentField();
                    resultText = activity.getResources().getString(R.string.moderated_comments_message);
                    break;
                case 201:
                    resetCommentField();
                    resultText = activity.getResources().getString(R.string.comment_saved);
                    break;
                default:
                    resultText = activity.getResources().getString(R.string.comment_submission_error);
                    break;
            }
            Toast.makeText(activity, resultText, Toast.LENGTH_LONG).show();
        }
    }
}
