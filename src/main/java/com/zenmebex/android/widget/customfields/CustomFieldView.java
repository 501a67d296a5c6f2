/*
 * Subclasses supply createValueViews and showValue. createSubViews must run before applyTheme or
 * setValue, since those use labelView and the subclass views. User edits flow out through changed
 * to a single OnChangeListener, while setValue raises the showing flag so that values set by code
 * do not come back as changes.
 */
package com.zenmebex.android.widget.customfields;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zenmebex.android.data.configuration.BasicFeature;
import com.zenmebex.android.data.configuration.ColorMap;

/**
 * One custom profile field: its label over the views that show or edit its JSON value.
 */
public abstract class CustomFieldView extends LinearLayout {
    public interface OnChangeListener {
        void onChange(JsonElement value);
    }

    protected final BasicFeature.CustomField field;
    protected final boolean readOnly;
    protected TextView labelView;
    protected OnChangeListener onChangeListener;
    /**
     * True only while showValue runs inside setValue.
     */
    private boolean showing;

    protected CustomFieldView(Context context, BasicFeature.CustomField field, boolean readOnly) {
        super(context);
        this.field = field;
        this.readOnly = readOnly;
        setOrientation(VERTICAL);
    }

    public int getFieldID() {
        return field.id;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.onChangeListener = listener;
    }

    /** Adds the label, then the field's own views. */
    public void createSubViews() {
        labelView = new TextView(getContext());
        labelView.setText(field.label);
        addView(labelView);
        createValueViews();
    }

    public void applyTheme(ColorMap colorMap) {
        if (colorMap != null) {
            labelView.setTextColor(colorMap.getColor(ColorMap.TextColor.TERTIARY));
        }
    }

    /** Shows a value without reporting it as a change. */
    public final void setValue(JsonElement value) {
        // Subclass listeners fire synchronously while showValue updates their views, so the flag
        // must be up before the call. The finally clears it even if showValue throws, so later
        // user edits are still reported.
        showing = true;
        try {
            showValue(value);
        } finally {
            showing = false;
        }
    }

    protected void changed(JsonElement value) {
        // With no listener set, or while a value is being shown, the change is dropped.
        if (onChangeListener != null && !showing) {
            onChangeListener.onChange(value);
        }
    }

    protected abstract void createValueViews();

    protected abstract void showValue(JsonElement value);
}
