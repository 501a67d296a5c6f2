package com.zenmebex.android.descriptors

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmebex.android.Activity
import com.zenmebex.android.data.configuration.GatheringDesign
import kotlinx.serialization.json.Json

/** The social-media entries of a record as JSON: fields the app does not know are skipped. */
val socialMediaJson = Json { ignoreUnknownKeys = true }

/** The social-media entries of a record are the entries that its form edits. */
typealias SocialMediaDefinition = SocialMediaDefinitionForm

/**
 * Shows the value of one column of a record in a view of its own, added to the view group of the
 * screen with the id viewGroupId.
 */
abstract class FieldDescriptor(val columnName: String, val viewGroupId: Int) {
    /** Whether the value shows nothing, so that the field is left out. */
    open fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    /**
     * Builds an unfilled view for the field inside parent. bindView puts a value into it.
     */
    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): View

    /**
     * Every argument may be null, so implementations must cope with a missing activity, design,
     * view or value.
     */
    abstract fun bindView(activity: Activity?, gatheringDesign: GatheringDesign?, view: View?, value: String?)
}
