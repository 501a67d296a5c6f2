/*
 * Shows a person's initials as an image. InitialsCircle sizes an Image to the given Dp in both
 * width and height and fills it with the painter from initialsCirclePainter, which passes the name
 * and colours to InitialsPainter. The colour defaults come from the current MaterialTheme, with
 * text in primaryContainer on a primary background, so both functions must run in composition.
 */
package com.zenmebex.android.features.core.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenmebex.android.features.core.ui.painters.InitialsPainter

/**
 * These previews feed a single name, two names, and then three and four names separated by runs of
 * spaces.
 */
@Composable
@Preview(showBackground = true)
fun InitialsCirclePreview() {
    InitialsCircle("John", 100.dp)
}

@Composable
@Preview(showBackground = true)
fun InitialsCirclePreview2() {
    InitialsCircle("John Doe", 100.dp)
}

@Composable
@Preview(showBackground = true)
fun InitialsCirclePreview3() {
    InitialsCircle("John   Woe  Doe", 100.dp)
}

@Composable
@Preview(showBackground = true)
fun InitialsCirclePreview4() {
    InitialsCircle("John   Woe  Doe Yoe", 100.dp)
}

@Composable
fun initialsCirclePainter(
    fullName: String,
    textColor: Color = MaterialTheme.colorScheme.primaryContainer,
    backgroundColor: Color = MaterialTheme.colorScheme.primary
) = InitialsPainter(fullName, textColor, backgroundColor)

@Composable
fun InitialsCircle(
    fullName: String,
    size: Dp,
    textColor: Color = MaterialTheme.colorScheme.primaryContainer,
    backgroundColor: Color = MaterialTheme.colorScheme.primary,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, and the size is appended after it.
    Image(
        painter = initialsCirclePainter(
            fullName = fullName,
            textColor = textColor,
            backgroundColor = backgroundColor
        ),
        contentDescription = "Initials",
        modifier = modifier.size(size)
    )
}
