// Stand-in for the SDK maker's own TrustKit library, which is not served: just the member that
// MobileProtect calls, handing on to the served upstream TrustKit.
package com.brisario.android.trustkit.utils;

import android.content.Context;

public class VendorIdentifier {
    /** A random id for this installation, created on first use and kept. */
    public static String getOrCreate(Context context) {
        return com.datatheorem.android.trustkit.utils.VendorIdentifier.getOrCreate(context);
    }
}
