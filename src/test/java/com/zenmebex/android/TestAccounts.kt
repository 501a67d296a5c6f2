package com.zenmebex.android

import android.content.ContentValues
import com.zenmebex.android.data.providers.AttendeeProfileProvider

/**
 * Ada Lovelace (attendee 7) signed in to gathering 1 with the given profile columns, as a sign-in
 * leaves the app; her token is the one the stand-in server takes.
 */
fun signInAda(app: Application, token: String, vararg profile: Pair<String, Any>) {
    // commit(), not apply(), so the token is written before the app reads it.
    app.getSharedPreferences("identification", 0).edit().putString("token_type", "bearer").putString("access_token", token).commit()
    app.contentResolver.insert(AttendeeProfileProvider.getContentUri(1), ContentValues().apply {
        put("_id", 7); put("full_name", "Ada Lovelace")
        // Int values stay integers, and every other value is stored as its string.
        profile.forEach { (k, v) -> if (v is Int) put(k, v) else put(k, v.toString()) }
    })
}
