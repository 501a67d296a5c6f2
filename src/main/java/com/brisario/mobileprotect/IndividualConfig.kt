/*
 * Mutable named config, disabled with an empty exception list by default.
 */
package com.brisario.mobileprotect

data class IndividualConfig @JvmOverloads constructor(
    var configName: String,
    var isEnabled: Boolean = false,
    var exceptionList: ArrayList<String> = ArrayList()
)
