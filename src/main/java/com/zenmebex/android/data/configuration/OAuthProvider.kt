package com.zenmebex.android.data.configuration

import java.net.URI

class OAuthProvider {

    var id: Int = -1
    lateinit var name: String
         internal set

    internal lateinit var client_id: String
    val clientId get() = client_id

    internal var authentication_url: String? = null
    /**
     * Built on each read; throws if the backing string is null or not a valid URI, unlike logoUrl.
     */
    val authenticationUrl get() = URI(authentication_url)

    internal var authorization_url: String? = null
    val authorizationUrl get() = URI(authorization_url)

    internal var logo_url: String? = null
    /**
     * A blank or missing logo yields null rather than an invalid or empty URI.
     */
    val logoUrl get() = if (logo_url.isNullOrBlank()) null else URI(logo_url)

}
