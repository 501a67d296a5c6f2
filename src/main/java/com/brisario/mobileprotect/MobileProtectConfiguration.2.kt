package com.brisario.mobileprotect

/**
 * Builds a configuration with DSL syntax: the lambda runs with the new instance as receiver, and
 * the same instance is returned.
 */
fun mobileProtectConfiguration(init: MobileProtectConfiguration.() -> Unit): MobileProtectConfiguration {
    val mobileProtectConfiguration = MobileProtectConfiguration()
    mobileProtectConfiguration.init()
    return mobileProtectConfiguration
}
