/*
 * Checks how MobileProtect builds its configuration at start: from the app's XML resource, from
 * the Kotlin DSL passed to init, and from hand-written XML read through configFromXml. Each test
 * reads the static _config after the call. It then compares the API key and the per-feature
 * entries of getIndividualConfigMap with expected values. The first test calls no init itself, so
 * it depends on the Robolectric application's start having already set _config from the XML.
 */
package com.brisario.mobileprotect

import com.zenmebex.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MobileProtectInitTest {
    @Test
    fun applicationStartsTheSdkFromItsXmlConfig() {
        val config = MobileProtect._config!!
        assertSame(app, MobileProtect._hostApplication)
        assertEquals(app.getString(R.string.mobileprotect_auth_token), config.getMobileProtectApiKey())
        val map = config.getIndividualConfigMap()
        // Asserts that the key sets are equal: the parsed map has every key of configMap and no
        // other, so a feature left out of the XML still gets an entry.
        assertEquals(MobileProtectConfig.configMap.keys, map.keys)
        assertFalse(map[MobileProtectConfig.ROOT_DETECTION]!!.isEnabled)
        assertTrue(map[MobileProtectConfig.ACTIVITY_COVERAGE_METRICS]!!.isEnabled)
    }

    @Test
    fun initFromTheDslWinsOverAnXmlId() {
        // Both an XML resource id and a DSL configuration are passed, and the assertions below
        // expect the DSL's values, not the XML's.
        MobileProtect.init(app, InitConfig(
            mobileProtectXmlConfigResId = R.xml.mobileprotect_config,
            mobileProtectConfiguration = mobileProtectConfiguration {
                authenticationToken = "dsl-token"
                screenCastingProtection { isEnabled = true; exceptionList.add("com.example.Open") }
                coverageMetrics { }
            }
        ))
        val config = MobileProtect._config!!
        assertEquals("dsl-token", config.getMobileProtectApiKey())
        val screenCast = config.getIndividualConfigMap()[MobileProtectConfig.SCREENCAST_PROTECTION]!!
        assertTrue(screenCast.isEnabled)
        assertEquals(listOf("com.example.Open"), screenCast.exceptionList)
        // the DSL keeps each key's default unless the block sets it
        assertTrue(config.getIndividualConfigMap()[MobileProtectConfig.COVERAGE_METRICS]!!.isEnabled)
    }

    @Test
    fun initWithoutAnyConfigIsLoggedAndLeavesTheSdkAsItWas() {
        val before = MobileProtect._config
        // An InitConfig with neither an XML id nor a DSL configuration must leave the earlier
        // _config object in place; assertSame checks this by identity, not by equal contents.
        MobileProtect.init(app, InitConfig())
        assertSame(before, MobileProtect._config)
    }

    @Test
    fun xmlParsingRules() {
        // This one XML tests several parser rules at once: quotes around values are dropped, an
        // Unknown tag is skipped, Enabled is read without regard to case, Exception and Exceptions
        // tags both add to the list in order, and a value such as yes reads as disabled.
        val config = configFromXml("""
            <MobileProtect>
              <AUTH_TOKEN>"literal-token"</AUTH_TOKEN>
              <Unknown><Enabled>true</Enabled></Unknown>
              <RootDetection>
                <Enabled>"TRUE"</Enabled>
                <Exception>"com.example.A"</Exception>
                <Exceptions>com.example.B</Exceptions>
              </RootDetection>
              <Camera><Enabled>yes</Enabled></Camera>
            </MobileProtect>""")
        assertEquals("literal-token", config.getMobileProtectApiKey())
        val map = config.getIndividualConfigMap()
        assertNull(map["Unknown"])
        assertTrue(map[MobileProtectConfig.ROOT_DETECTION]!!.isEnabled)
        assertEquals(listOf("com.example.A", "com.example.B"), map[MobileProtectConfig.ROOT_DETECTION]!!.exceptionList)
        assertFalse(map[MobileProtectConfig.CAMERA]!!.isEnabled)

        // An AUTH_TOKEN written as @string/name is looked up in the app's string resources instead
        // of being kept as literal text.
        val fromString = configFromXml("<MobileProtect><AUTH_TOKEN>@string/mobileprotect_auth_token</AUTH_TOKEN></MobileProtect>")
        assertEquals(app.getString(R.string.mobileprotect_auth_token), fromString.getMobileProtectApiKey())
    }
}
