/*
 * A five-star RatingBar that moves in whole steps and becomes indicator-only when read-only. A
 * user's change reports the star count as a JSON integer. showValue sets the bar from a number,
 * and null or JSON null clears it to zero.
 */
package com.zenmebex.android.widget.customfields;

import android.content.Context;
import android.widget.RatingBar;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.zenmebex.android.data.configuration.BasicFeature;

/** A rating of one to five stars: its value is the number of stars. */
public class RatingCustomField extends CustomFieldView {
    private RatingBar ratingBar;

    public RatingCustomField(Context context, BasicFeature.CustomField field, boolean readOnly) {
        super(context, field, readOnly);
    }

    @Override
    protected void createValueViews() {
        ratingBar = new RatingBar(getContext());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setIsIndicator(readOnly);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (fromUser) {
                // Only user-made changes are reported, so setRating from showValue never reports.
                // The cast drops the fraction, turning 3.0 into 3.
                changed(new JsonPrimitive((int) rating));
            }
        });
        addView(ratingBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void showValue(JsonElement value) {
        ratingBar.setRating(value == null || value.isJsonNull() ? 0 : value.getAsFloat());
    }
}
