/*
 * Shows an image fetched from a URL in Compose, drawing the placeholder painter until a bitmap is
 * available. A bitmap already in the view-model cache is shown at once; otherwise an effect keyed
 * on the model starts an asynchronous request through the image loader. The response is decoded,
 * cached, and written to a state holder so the Image recomposes. When the effect is disposed, the
 * pending call is passed to the loader's cancelRequest.
 */
package com.zenmebex.android.features.core.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zenmebex.android.features.core.ui.painters.InitialsPainter
import com.zenmebex.android.features.core.viewmodel.ImageLoaderViewModel
import com.zenmebex.android.util.UI
import com.zenmebex.android.widget.ImageLoader
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Previews a 100dp image with an initials placeholder in both light and dark themes.
 */
@Composable
@PreviewLightDark
fun AsyncImagePreview() {
    AsyncImage(
        model = "https://www.gravatar.com/avatar/mp",
        modifier = Modifier.size(100.dp),
        placeholder = InitialsPainter(
            "Testing Testing",
            backgroundColor = MaterialTheme.colorScheme.primaryContainer,
            textColor = MaterialTheme.colorScheme.primary
        )
    )
}

@Composable
fun AsyncImage(
    model: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    placeholder: Painter? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    imageLoader: ImageLoader = ImageLoader(LocalContext.current),
    imageCache: ImageLoaderViewModel = viewModel(factory = ImageLoaderViewModel.Factory())
) {

    val displayPainter = remember {
        // Seeding from the cache lets a previously loaded image appear on the first frame without
        // waiting for the network.
        mutableStateOf(imageCache.getBitmap(model)?.let(::BitmapPainter))
    }

    // Because the effect is keyed on model, a new model disposes this effect and starts a fresh
    // request.
    DisposableEffect(model) {
        val call = imageLoader.asyncRequest(model, object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // With no body, or bytes that fail to decode, nothing is cached or published, so
                // the old painter or the placeholder stays.
                response.body?.byteStream()?.let { stream ->
                    val imageBitmap = UI.decodeStream(stream, null)?.asImageBitmap()
                    stream.close()
                    // Cache the image for later reuse: this also will retain the image across ui updates etc.
                    if (imageBitmap != null) {
                        imageCache.setBitmap(model, imageBitmap)
                        displayPainter.value = BitmapPainter(imageBitmap)
                    }
                }
                // Both are closed after decoding, whether or not a bitmap was produced.
                response.body?.close()
                response.close()
            }

            // Failures leave whatever is currently drawn in place.
            override fun onFailure(call: Call, e: IOException) {
                // ignored
            }
        })
        onDispose {
            imageLoader.cancelRequest(call)
        }
    }

    (displayPainter.value ?: placeholder)?.let { resolved ->
        Image(
            painter = resolved,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha
        )
    }
}
