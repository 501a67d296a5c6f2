package com.zenmebex.android.data.configuration;

import com.zenmebex.android.Application;
import com.zenmebex.android.Identification;
import com.zenmebex.android.api.Endpoint;

import java.util.TimeZone;

/**
 * One gathering (event) of the configuration. Field names follow the snake_case keys of the
 * configuration file.
 */
public class Gathering {
    long id;
    String name;
    String icon_url;
    String time_zone;
    boolean twenty_four_hour;
    boolean day_first;
    boolean device_time_zone;
    boolean accessible;
    GatheringDesign design;
    GatheringConfiguration configuration;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return icon_url;
    }

    public GatheringDesign getDesign() {
        return design;
    }

    public GatheringConfiguration getConfiguration() {
        return configuration;
    }

    /** The gathering's own time zone, in which its times are given. */
    public TimeZone getTimeZone() {
        // An ID that Java does not recognize gives GMT, not an error.
        return TimeZone.getTimeZone(time_zone);
    }

    public boolean useTwentyFourHour() {
        return twenty_four_hour;
    }

    public boolean useDayFirst() {
        return day_first;
    }

    /** Times are shown in the device's time zone rather than the gathering's. */
    public boolean useDeviceTimezone() {
        return device_time_zone;
    }

    /** The gathering is open to this app's users: its changes are uploaded. */
    public boolean isAccessible() {
        return accessible;
    }

    /** The gathering's server, reached as the signed-in visitor (anonymously when signed out). */
    public Endpoint getEndpoint() {
        // The cast holds because AppConfiguration.load stores the application context here.
        Identification identification = ((Application) configuration.context).getIdentification();
        if (!identification.isAuthenticated()) {
            // A new Endpoint is made on each call, so signing in or out takes effect at the next
            // request.
            return new Endpoint(null);
        }
        String tokenType = identification.getTokenType();
        // The first letter of the token type is capitalized: "bearer" with token "abc" gives
        // "Bearer abc". The token type must not be empty.
        return new Endpoint(Character.toUpperCase(tokenType.charAt(0)) + tokenType.substring(1) + " " + identification.getAccessToken());
    }
}
