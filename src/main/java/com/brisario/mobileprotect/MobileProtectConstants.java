/*
 * Holds shared constants for logging, local storage names and report endpoints. BUILD_TYPE_IS_PROD
 * is a compile-time constant, so every value that branches on it is fixed when the code is
 * compiled, not chosen at run time.
 */
package com.brisario.mobileprotect;

public interface MobileProtectConstants {
    String MOBILEPROTECT_VERSION = "24.6.1";
    boolean BUILD_TYPE_IS_PROD = true;

    String MOBILEPROTECT_LOG = "MP_ANDROID";

    String MOBILEPROTECT_DB_NAME = "mobileprotect_db";

    String MOBILEPROTECT_SHARED_PREFERENCES_FILE_NAME = "mp_values";

    // MobileProtect server URLs
    String SERVER_URL = BUILD_TYPE_IS_PROD ? MobileProtectConstants.SERVER_URL_PROD : MobileProtectConstants.SERVER_URL_DEV;

    String SERVER_URL_PROD = "https://api.vendor.example";

    String SERVER_URL_DEV = "https://dev-api.vendor.example";

    String SDK_EVENTS_REPORTS_ENDPOINT = "/ingest/v1/sdk_events_reports";

    /**
     * Joins the selected server base with the endpoint path. Flipping BUILD_TYPE_IS_PROD therefore
     * moves both report URLs to the other server together.
     */
    String SDK_EVENTS_REPORTS_URL = SERVER_URL + SDK_EVENTS_REPORTS_ENDPOINT;

    String TRUSTKIT_REPORTS_ENDPOINT = "/ingest/v1/trustkit_reports";

    String TRUSTKIT_REPORTS_URL = SERVER_URL + TRUSTKIT_REPORTS_ENDPOINT;

    // Other hardcoded value used by MobileProtect.
    long PLAY_INTEGRITY_PROJECT_NUMBER_DEV = 0L;
    long PLAY_INTEGRITY_PROJECT_NUMBER_PROD = 0L;
    long PLAY_INTEGRITY_PROJECT_NUMBER = BUILD_TYPE_IS_PROD ? PLAY_INTEGRITY_PROJECT_NUMBER_PROD : PLAY_INTEGRITY_PROJECT_NUMBER_DEV;

    String OS_PLATFORM_NAME = "ANDROID";
}
