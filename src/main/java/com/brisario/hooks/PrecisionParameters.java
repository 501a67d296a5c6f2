/*
 * Holds the accuracy that one location request asks for and decides whether that counts as high
 * accuracy. Each factory starts from the downgraded defaults and overwrites only the fields its
 * source carries, so any field a source lacks keeps its coarse default. wantsHighAccuracy then
 * flags the request when any one of the four fields asks for precision.
 */
package com.brisario.hooks;

import android.location.LocationManager;

import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.Granularity;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;

/**
 * The accuracy a location request asks for. A new instance is the downgraded one: balanced power,
 * coarse granularity, the network provider, no wait for an accurate fix.
 */
final class PrecisionParameters {
    int priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY;
    int granularity = Granularity.GRANULARITY_COARSE;
    String provider = LocationManager.NETWORK_PROVIDER;
    boolean waitForAccurateLocation = false;

    static PrecisionParameters withPriority(int priority) {
        PrecisionParameters parameters = new PrecisionParameters();
        parameters.priority = priority;
        return parameters;
    }

    static PrecisionParameters withProvider(String provider) {
        PrecisionParameters parameters = new PrecisionParameters();
        parameters.provider = provider;
        return parameters;
    }

    static PrecisionParameters withLocationRequest(LocationRequest request) {
        // Goes through withPriority, so provider keeps the network default, because a
        // LocationRequest supplies no provider here.
        PrecisionParameters parameters = withPriority(request.getPriority());
        parameters.granularity = request.getGranularity();
        parameters.waitForAccurateLocation = request.isWaitForAccurateLocation();
        return parameters;
    }

    static PrecisionParameters withCurrentLocationRequest(CurrentLocationRequest request) {
        // Only priority and granularity are copied, so waitForAccurateLocation stays false for a
        // CurrentLocationRequest.
        PrecisionParameters parameters = withPriority(request.getPriority());
        parameters.granularity = request.getGranularity();
        return parameters;
    }

    /**
     * One precise field is enough: a balanced-priority request with fine granularity returns true,
     * and withProvider(GPS_PROVIDER) returns true although its priority and granularity are
     * coarse. Calling equals on the constant also tolerates a null provider.
     */
    boolean wantsHighAccuracy() {
        return priority == Priority.PRIORITY_HIGH_ACCURACY
                || granularity == Granularity.GRANULARITY_FINE
                || LocationManager.GPS_PROVIDER.equals(provider)
                || waitForAccurateLocation;
    }
}
