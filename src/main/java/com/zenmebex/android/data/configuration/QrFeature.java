/*
 * A feature that carries one help text and returns it as stored.
 */
package com.zenmebex.android.data.configuration;

public class QrFeature extends Feature {
    String help_text;

    public String getHelpText() {
        return help_text;
    }
}
