/*
 * Serializable form entry pairing a label and type with an optional value.
 */
package com.zenmebex.android.descriptors

import kotlinx.serialization.Serializable

@Serializable
data class SocialMediaDefinitionForm(val label: String, var value: String?, val type: String, val placeholder: String?)
