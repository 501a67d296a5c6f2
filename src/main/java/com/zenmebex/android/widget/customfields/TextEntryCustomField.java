/*
 * An EditText, disabled when read-only, reports its whole text as a JSON string after every edit.
 * showValue writes a string value into it, or an empty string for null or JSON null.
 */
package com.zenmebex.android.widget.customfields;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.zenmebex.android.data.configuration.BasicFeature;

/** A free-text field: its value is a string. */
public class TextEntryCustomField extends CustomFieldView {
    private EditText editText;

    public TextEntryCustomField(Context context, BasicFeature.CustomField field, boolean readOnly) {
        super(context, field, readOnly);
    }

    @Override
    protected void createValueViews() {
        editText = new EditText(getContext());
        editText.setEnabled(!readOnly);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every keystroke and also when showValue calls setText; the setText
                // case is muted by setValue's showing flag.
                changed(new JsonPrimitive(s.toString()));
            }
        });
        addView(editText);
    }

    @Override
    protected void showValue(JsonElement value) {
        // getAsString also turns a number primitive into text, so 42 is shown as "42".
        editText.setText(value == null || value.isJsonNull() ? "" : value.getAsString());
    }
}
