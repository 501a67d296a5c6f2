/*
 * Paints an avatar as a backgroundColor circle with up to two initials centred on it in textColor,
 * both sized from the shorter side of the drawing area.
 */
package com.zenmebex.android.features.core.ui.painters

import android.graphics.Paint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb

class InitialsPainter(
    private val fullName: String,
    val textColor: Color,
    val backgroundColor: Color,
) : Painter() {

    private val initials: String
        get() {
            // Takes the first character of each space-separated word, skipping empty words left by
            // repeated spaces; "ab cd ef" gives "ae", a single word gives one letter, and blank
            // input draws no text.
            return fullName.split(" ")
                .mapNotNull { it.firstOrNull() }
                .let {
                    if (it.isEmpty()) ""
                    else if (it.size == 1) it.first().toString()
                    else "${it.first()}${it.last()}"
                }
        }

    override val intrinsicSize: Size
        get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        val paint = Paint()
        paint.color = textColor.toArgb()
        // Uses a third of the shorter side, so a 96×120 area gives 32-pixel text inside a circle
        // of radius 48.
        paint.textSize = size.minDimension / 3.0f
        paint.isAntiAlias = true

        val textWidth = paint.measureText(initials)
        // Offset that centres the text vertically around its baseline
        val baseLine = (paint.ascent() + paint.descent()) / 2

        drawCircle(backgroundColor, radius = size.minDimension / 2)
        drawContext.canvas.nativeCanvas.drawText(
            initials,
            center.x - (textWidth / 2),
            center.y - baseLine,
            paint,
        )
    }
}
