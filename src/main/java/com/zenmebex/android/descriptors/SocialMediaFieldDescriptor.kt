/*
 * Turns a stored string holding a JSON list of social media entries into clickable rows. isEmpty
 * and bindView both decode that string with socialMediaJson. createView supplies an empty vertical
 * LinearLayout. bindView appends one inflated row to it for each entry that has a value. Tapping a
 * row opens that value as an ACTION_VIEW URI.
 */
package com.zenmebex.android.descriptors

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zenmebex.android.Activity
import com.zenmebex.android.R
import com.zenmebex.android.data.configuration.ColorMap
import com.zenmebex.android.data.configuration.GatheringDesign
import com.zenmebex.android.util.UI
import kotlinx.serialization.builtins.ListSerializer

class SocialMediaFieldDescriptor(columnName: String, viewGroupId: Int) : FieldDescriptor(columnName, viewGroupId) {
    override fun isEmpty(value: String?): Boolean {
        if (value == null) {
            return true
        }

        val socialMedia = socialMediaJson.decodeFromString(
            ListSerializer(SocialMediaDefinition.serializer()),
            value
        )

        // An empty list also counts as empty, because all() is true with no elements;
        // [{value:""},{value:null}] gives true.
        return socialMedia.all { it.value.isNullOrEmpty() }
    }

    private fun buildSocialFieldView(
        socialMedia: SocialMediaDefinition,
        activity: Activity?,
        gatheringDesign: GatheringDesign?,
        parent: ViewGroup
    ): View? {
        // Returning null makes bindView skip this entry, so entries without a value add no row.
        if (socialMedia.value == null || activity == null || gatheringDesign == null) {
            return null
        }
        val inflater = LayoutInflater.from(activity)
        // attachToRoot is false because bindView adds the row to the parent itself.
        val fieldView = inflater.inflate(R.layout.text_field_descriptor, parent, false)
        val labelText = fieldView.findViewById<TextView>(R.id.label)
        labelText.text = socialMedia.label
        UI.setTextColor(gatheringDesign.colors, labelText, ColorMap.TextColor.TERTIARY)
        val valueText = fieldView.findViewById<TextView>(R.id.value)
        valueText.text = socialMedia.value
        valueText.setSingleLine(true)
        // Long links are shown on one line and cut off with an ellipsis at the end.
        valueText.ellipsize = TextUtils.TruncateAt.END
        UI.setTextColor(gatheringDesign.colors, valueText, ColorMap.TextColor.ACTION)
        fieldView.setOnClickListener {
            // socialMedia.value was checked for null above, so the parsed URI comes from the
            // displayed text.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(socialMedia.value))
            try {
                activity.startActivity(intent)
            } catch (t: Throwable) {
                // Failures to open the link are ignored
            }
        }
        return fieldView
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = inflater.context
        val rootLayout = LinearLayout(context)
        rootLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        rootLayout.orientation = LinearLayout.VERTICAL
        return rootLayout
    }

    override fun bindView(activity: Activity?, gatheringDesign: GatheringDesign?, view: View?, value: String?) {
        if (value == null) {
            return
        }
        // Rows are appended without clearing the view, so binding the same view twice shows each
        // entry twice.
        socialMediaJson.decodeFromString(
            ListSerializer(SocialMediaDefinition.serializer()),
            value
        ).forEach { socialMedia ->
            buildSocialFieldView(socialMedia, activity, gatheringDesign, view as ViewGroup)?.let {
                view.addView(it)
            }
        }
    }
}
