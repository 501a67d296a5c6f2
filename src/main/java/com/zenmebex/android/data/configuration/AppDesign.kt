/*
 * A design gives access to its colours through a ColorMap.
 */
package com.zenmebex.android.data.configuration

interface AppDesign {
    val colors: ColorMap
}
