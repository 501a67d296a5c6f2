/*
 * Checks CustomFieldsView with three fields, of types choice, input and rating, parsed by Gson.
 * view inflates a layout that contains the view and sets the fields with no values. In the edit
 * layout every field gets a child and values set as JSON come back equal. In the read-only profile
 * layout, fields without a value are left out.
 */
package com.zenmebex.android.widget

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zenmebex.android.R
import com.zenmebex.android.data.configuration.BasicFeature
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomFieldsViewTest {
    private val context = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
    private val fields = Gson().fromJson(
        """[{"id":1,"field_type":"choice","label":"Interests","choices":["Compilers","Hardware"]},{"id":2,"field_type":"input","label":"Ask me about"},{"id":3,"field_type":"rating","label":"Coffee"}]""",
        Array<BasicFeature.CustomField>::class.java).toList()

    private fun view(layout: Int) = LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)
        .findViewById<CustomFieldsView>(R.id.custom_fields).apply { setCustomFields(fields, null) }

    @Test
    fun valuesComeBackAsTheyWereGiven() {
        // Keys are field ids as strings: the choice field holds a list, the input a string, and
        // the rating a number.
        val values = """{"1":["Hardware"],"2":"Relays","3":4}"""
        val edit = view(R.layout.attendee_profile_edit_view)
        edit.setValuesFromJSON(values)
        // Both sides are parsed, so key order and spacing don't affect the comparison.
        assertEquals(JsonParser.parseString(values), JsonParser.parseString(edit.valuesAsJSON))
        assertEquals(3, edit.childCount)
    }

    @Test
    fun readOnlyFieldsWithoutAValueAreLeftOut() {
        val shown = view(R.layout.attendee_profile_view)
        // An empty list and null both count as no value, so only field 2 gets a child.
        shown.setValuesFromJSON("""{"1":[],"2":"Relays","3":null}""")
        assertEquals(1, shown.childCount)
    }
}
