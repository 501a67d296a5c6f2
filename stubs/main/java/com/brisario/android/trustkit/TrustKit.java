// Stand-in for the SDK maker's own TrustKit library, which is not served: just the member that
// MobileProtect calls, handing on to the served upstream TrustKit.
package com.brisario.android.trustkit;

import android.content.Context;

public class TrustKit {
    /**
     * Sets up pinning from the network security config resource; the API key is for the maker's
     * pinning reports, which upstream TrustKit sends to the report URIs of the config instead.
     */
    public static void initializeWithNetworkSecurityConfiguration(Context context, String apiKey, int configurationResourceId) {
        com.datatheorem.android.trustkit.TrustKit.initializeWithNetworkSecurityConfiguration(context, configurationResourceId);
    }
}
