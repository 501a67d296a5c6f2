/*
 * Builds one CheckBox per offered answer and keeps them in boxes. Each tick change reports the
 * array of ticked labels through changed. showValue accepts a JSON array or a single primitive and
 * ticks the boxes whose text matches, so answers are matched by their label text.
 */
package com.zenmebex.android.widget.customfields;

import android.content.Context;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenmebex.android.data.configuration.BasicFeature;
import com.zenmebex.android.data.configuration.ColorMap;

import java.util.ArrayList;
import java.util.List;

/** A field of offered answers, any of which may be ticked: its value is the array of ticked answers. */
public class ChoiceCustomField extends CustomFieldView {
    /**
     * Filled by createValueViews; until then, applyTheme, ticked and showValue find no boxes.
     */
    private final List<CheckBox> boxes = new ArrayList<>();

    public ChoiceCustomField(Context context, ColorMap colorMap, BasicFeature.CustomField field, boolean readOnly) {
        super(context, field, readOnly);
    }

    @Override
    protected void createValueViews() {
        // With no choices, the field shows only its label.
        if (field.choices == null) {
            return;
        }
        for (String choice : field.choices) {
            CheckBox box = new CheckBox(getContext());
            box.setText(choice);
            box.setEnabled(!readOnly);
            // Each tick or untick reports the whole current selection, not just the box that
            // changed.
            box.setOnCheckedChangeListener((button, checked) -> changed(ticked()));
            boxes.add(box);
            addView(box);
        }
    }

    @Override
    public void applyTheme(ColorMap colorMap) {
        super.applyTheme(colorMap);
        if (colorMap != null) {
            for (CheckBox box : boxes) {
                box.setTextColor(colorMap.getColor(ColorMap.TextColor.PRIMARY));
            }
        }
    }

    private JsonArray ticked() {
        JsonArray values = new JsonArray();
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                // For example, boxes "Red", "Green" and "Blue" with Red and Blue ticked give
                // ["Red","Blue"], in box order.
                values.add(box.getText().toString());
            }
        }
        return values;
    }

    @Override
    protected void showValue(JsonElement value) {
        List<String> values = new ArrayList<>();
        if (value != null && value.isJsonArray()) {
            for (JsonElement element : value.getAsJsonArray()) {
                values.add(element.getAsString());
            }
        } else if (value != null && value.isJsonPrimitive()) {
            values.add(value.getAsString());
        }
        for (CheckBox box : boxes) {
            // Every box is set, so ticks left from an earlier value are cleared. The listener
            // calls this causes are muted by setValue's showing flag.
            box.setChecked(values.contains(box.getText().toString()));
        }
    }
}
