/*
 * An LRU cache of ImageBitmaps keyed by string, which counts each entry's size in kilobytes.
 */
package com.zenmebex.android.features.core.viewmodel

import android.util.LruCache
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap

class ImageLoaderBitmapCache(size: Int) : LruCache<String, ImageBitmap>(size) {
    /**
     * Integer division by 1024, so a bitmap under 1 KB counts as zero.
     */
    override fun sizeOf(key: String, value: ImageBitmap) = (value.asAndroidBitmap().byteCount / 1024)
}
