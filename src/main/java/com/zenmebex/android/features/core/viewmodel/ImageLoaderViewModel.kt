/*
 * Keeps a URL-keyed bitmap cache for as long as the ViewModel lives; callers read it with
 * getBitmap and fill it with setBitmap. The nested Factory builds the ViewModel for
 * ViewModelProvider.
 */
package com.zenmebex.android.features.core.viewmodel

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ImageLoaderViewModel : ViewModel() {
    private val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
    /**
     * One eighth of the maximum heap in KB, which matches the cache's KB-based sizeOf; a 256 MB
     * heap gives 32768 KB.
     */
    private val cacheSize = (maxMemory / 8)
    private val bitmapCache = ImageLoaderBitmapCache(cacheSize)

    fun getBitmap(url: String): ImageBitmap? = bitmapCache[url]

    fun setBitmap(url: String, bitmap: ImageBitmap) {
        bitmapCache.put(url, bitmap)
    }

    class Factory() : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ImageLoaderViewModel::class.java)) {
                return ImageLoaderViewModel() as T
            }
            // Reached for any class that is not assignable from ImageLoaderViewModel.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
