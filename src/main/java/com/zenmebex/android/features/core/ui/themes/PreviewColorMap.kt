/*
 * Supplies fixed preview colors keyed by text color names plus a toolbar entry; any unknown key
 * falls back to opaque white.
 */
package com.zenmebex.android.features.core.ui.themes

import com.zenmebex.android.data.configuration.ColorMap

class PreviewColorMap : ColorMap() {
    val colors = hashMapOf(
        TextColor.PRIMARY.colorName to 0xFFFFFFFF,
        TextColor.SECONDARY.colorName to 0xFFE8AF00,
        TextColor.BACKGROUND.colorName to 0xFF454548,
        "toolbar" to 0xFF9A140A
    )

    override fun getColor(key: String): Int {
        // The literals are Long ARGB values; toInt keeps the low 32 bits as a packed color Int.
        val color = colors[key] ?: 0xFFFFFFFF
        return color.toInt()
    }
}
