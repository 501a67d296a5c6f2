/*
 * A vertical, clickable layout that inflates its icon-and-label views into itself. setLabel
 * changes only the label text. setHighlighted changes the view's selected state and the label's
 * weight together, so the two stay in step.
 */
package com.zenmebex.android.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zenmebex.android.databinding.ActionButtonBinding;

/**
 * A button of an ActionButtonBar: an icon over a label; a highlighted one is selected and bold.
 */
public class ActionButton extends LinearLayout {
    private final ActionButtonBinding binding;

    public ActionButton(Context context) {
        // Passing a null AttributeSet gives buttons built in code no XML attributes.
        this(context, null);
    }

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        // With this as parent, the bound views are placed inside this LinearLayout, under the
        // orientation set above.
        binding = ActionButtonBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setLabel(String label) {
        binding.label.setText(label);
    }

    public void setHighlighted(boolean highlighted) {
        // Selection alone does not change the typeface, so the bold or normal weight is set
        // separately.
        setSelected(highlighted);
        binding.label.setTypeface(null, highlighted ? Typeface.BOLD : Typeface.NORMAL);
    }
}
