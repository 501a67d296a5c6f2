package com.zenmebex.android;

/**
 * Build settings.
 */
public final class Config {
    /** A production build talks to the production hosts as the server names them. */
    public static final boolean PRODUCTION = true;

    /**
     * Holds constants only and is never instantiated.
     */
    private Config() {}
}
