/*
 * Builds a vertical list of field views from a list of field definitions and tracks each field's
 * current value by its id. setCustomFields must run first: it clears the old views, creates one
 * view per recognised field type and connects each view's change callback so that it records the
 * value and notifies the outer listener. setValuesFromJSON then fills matching views from a JSON
 * object, and in read-only mode removes views that have nothing meaningful to show.
 * getValuesAsJSON serialises the recorded values with nulls kept.
 */
package com.zenmebex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.widget.LinearLayout;

import com.zenmebex.android.R;
import com.zenmebex.android.data.configuration.BasicFeature;
import com.zenmebex.android.data.configuration.ColorMap;
import com.zenmebex.android.widget.customfields.ChoiceCustomField;
import com.zenmebex.android.widget.customfields.CustomFieldView;
import com.zenmebex.android.widget.customfields.RatingCustomField;
import com.zenmebex.android.widget.customfields.TextEntryCustomField;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class CustomFieldsView extends LinearLayout {
    /**
     * Field views keyed by field id: filled by setCustomFields and looked up by setValuesFromJSON.
     */
    SparseArray<CustomFieldView> customFieldViews = new SparseArray<>();
    /**
     * Hashtable rejects null values, so a cleared field is stored as JsonNull.INSTANCE, and
     * serializeNulls then writes it out.
     */
    Hashtable<Integer, JsonElement> customFieldValues = new Hashtable<>();
    AttributeSet attrs;
    ColorMap colorMap;

    Boolean readOnly;

    OnChangeListener onChangeListener;

    public CustomFieldsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.attrs = attrs;

        setOrientation(LinearLayout.VERTICAL);

        // The readonly attribute defaults to false and is read only here, then handed to each
        // field view when it is created.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFieldsView);
        this.readOnly = a.getBoolean(R.styleable.CustomFieldsView_readonly, false);
        a.recycle();
    }

    public interface OnChangeListener {
        void onChanged();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.onChangeListener = listener;
    }

    /**
     * Expects an object keyed by numeric field id, e.g. {"12":"abc"}; Gson returns null for null
     * or empty input, so nothing happens then, and a non-numeric key makes parseInt throw. Ids
     * with no view are logged and skipped.
     */
    public void setValuesFromJSON(String values) {
        JsonObject jsonObject = new Gson().fromJson(values, JsonObject.class);

        if(jsonObject == null) {
            return;
        }

        for(Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            int fieldId = Integer.parseInt(entry.getKey());
            JsonElement value = entry.getValue();

            CustomFieldView customFieldView = customFieldViews.get(fieldId);
            if(customFieldView != null) {
                this.customFieldValues.put(customFieldView.getFieldID(), value);
                customFieldView.setValue(value);
            } else {
                Log.d("error", "set value of custom field id: " + fieldId);
            }
        }

        // In read-only mode a view is removed from the layout when its id has no stored value, a
        // JSON null, an empty array or an empty string, but it stays in customFieldViews.
        if(readOnly) {
            for (int i = 0; i < customFieldViews.size(); i++) {
                CustomFieldView customFieldView = customFieldViews.valueAt(i);
                JsonElement fieldValue = customFieldValues.get(customFieldView.getFieldID());

                if(fieldValue == null || fieldValue == JsonNull.INSTANCE) {
                    removeView(customFieldView);
                } else {
                    boolean emptyArray = fieldValue.isJsonArray() && fieldValue.getAsJsonArray().isEmpty();
                    // Primitives are compared by their string form, so a number or boolean never
                    // counts as empty.
                    boolean emptyString = fieldValue.isJsonPrimitive() && fieldValue.getAsString().isEmpty();

                    if(emptyArray || emptyString) {
                        removeView(customFieldView);
                    }
                }
            }
        }
    }

    public String getValuesAsJSON() {
        // Integer keys come out as JSON string keys and cleared fields stay present, e.g.
        // {"12":null}.
        return new GsonBuilder().serializeNulls().create().toJson(customFieldValues);
    }

    /**
     * Field types other than "choice", "rating" and "input" get no view and are silently skipped.
     */
    public void setCustomFields(List<BasicFeature.CustomField> customFields, ColorMap colorMap) {
        this.colorMap = colorMap;

        customFieldViews.clear();
        this.removeAllViews();

        if(customFields == null) {
            return;
        }

        for(BasicFeature.CustomField field : customFields) {
            CustomFieldView view = null;

            switch(field.field_type) {
                case "choice":
                    view = new ChoiceCustomField(getContext(), this.colorMap, field, readOnly);
                    break;
                case "rating":
                    view = new RatingCustomField(getContext(), field, readOnly);
                    break;
                case "input":
                    view = new TextEntryCustomField(getContext(), field, readOnly);
                    break;
            }

            if(view != null) {
                // Each view is built and themed before its listener is attached and it is added to
                // the layout.
                view.createSubViews();
                view.applyTheme(colorMap);
                view.setOnChangeListener(
                        (JsonElement element) -> {
                            // field is captured per loop pass, so each callback writes under its
                            // own field's id.
                            this.customFieldValues.put(field.id, element == null ? JsonNull.INSTANCE : element);

                            if(onChangeListener != null) {
                                onChangeListener.onChanged();
                            }
                        });

                customFieldViews.put(field.id, view);
                this.addView(view);
            }
        }
    }
}
