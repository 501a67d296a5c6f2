/*
 * Intercepts location requests made through LocationManager and FusedLocationProviderClient, and
 * may lower their precision before they run. Each around-advice wraps the caller's arguments in
 * PrecisionParameters and passes them to downgradeParametersIfNeeded. It then writes the result
 * back into args[0] and calls proceed with the changed array. downgradeParametersIfNeeded first
 * calls checkEvent, which reads the shared MobileProtect._hostApplication and _config, skips
 * exempt callers and logs LOCATION_REQUESTED. Only after that are precise requests logged and,
 * when the location entry is enabled, replaced. The single aspect instance is created in the
 * static initializer and fetched through aspectOf.
 */
package com.brisario.hooks;

import android.app.Application;
import android.app.PendingIntent;
import android.location.Location;
import android.location.LocationListener;
import android.os.CancellationSignal;
import android.os.Looper;
import android.util.Log;

import com.brisario.mobileprotect.IndividualConfig;
import com.brisario.mobileprotect.MobileProtect;
import com.brisario.mobileprotect.MobileProtectConfig;
import com.brisario.mobileprotect.model.EventContext;
import com.brisario.mobileprotect.model.SdkEvent;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.CancellationToken;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import unnamed.MobileProtectLogging;

@Aspect
public class LocationHook {
    /**
     * The one aspect instance, assigned by ajc$postClinit during class initialization; it stays
     * null if that creation threw.
     */
    public static LocationHook ajc$perSingletonInstance;
    /**
     * Keeps the Throwable from a failed instance creation so that aspectOf can attach it as the
     * cause of NoAspectBoundException.
     */
    private static Throwable ajc$initFailureCause;

    static {
        // Catching Throwable stops a failed creation from failing class loading; the failure
        // surfaces later, when aspectOf is called.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    /**
     * This and the following ajc$inlineAccess bridges expose a PrecisionParameters field or a hook
     * method through a public static entry point. Each one forwards its arguments and returns the
     * result unchanged.
     */
    public static int ajc$inlineAccessFieldGet$com_brisario_hooks_LocationHook$com_brisario_hooks_PrecisionParameters$granularity(PrecisionParameters parameters) {
        return parameters.granularity;
    }

    public static int ajc$inlineAccessFieldGet$com_brisario_hooks_LocationHook$com_brisario_hooks_PrecisionParameters$priority(PrecisionParameters parameters) {
        return parameters.priority;
    }

    public static PrecisionParameters ajc$inlineAccessMethod$com_brisario_hooks_LocationHook$com_brisario_hooks_LocationHook$downgradeParametersIfNeeded(LocationHook hook,
            PrecisionParameters parameters) {
        return hook.downgradeParametersIfNeeded(parameters);
    }

    public static Object ajc$inlineAccessMethod$com_brisario_hooks_LocationHook$com_brisario_hooks_LocationHook$handleProceedFusedLocationClient(LocationHook hook,
            ProceedingJoinPoint proceedingJoinPoint, LocationRequest request) throws Throwable {
        return hook.handleProceedFusedLocationClient(proceedingJoinPoint, request);
    }

    public static Object ajc$inlineAccessMethod$com_brisario_hooks_LocationHook$com_brisario_hooks_LocationHook$handleProceedLocationManager(LocationHook hook,
            ProceedingJoinPoint proceedingJoinPoint, String provider) throws Throwable {
        return hook.handleProceedLocationManager(proceedingJoinPoint, provider);
    }

    public static PrecisionParameters ajc$inlineAccessMethod$com_brisario_hooks_LocationHook$com_brisario_hooks_PrecisionParameters$withCurrentLocationRequest(CurrentLocationRequest request) {
        return PrecisionParameters.withCurrentLocationRequest(request);
    }

    public static PrecisionParameters ajc$inlineAccessMethod$com_brisario_hooks_LocationHook$com_brisario_hooks_PrecisionParameters$withPriority(int priority) {
        return PrecisionParameters.withPriority(priority);
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new LocationHook();
    }

    /**
     * Throws NoAspectBoundException, carrying any stored creation failure, instead of returning
     * null when no instance exists.
     */
    public static LocationHook aspectOf() {
        LocationHook hook = ajc$perSingletonInstance;
        if (hook == null) {
            throw new NoAspectBoundException("com.brisario.hooks.LocationHook", ajc$initFailureCause);
        }
        return hook;
    }

    /**
     * True only once the static initializer has stored an instance.
     */
    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Returns null in three cases, and each one leaves the request untouched: there is no host
     * application, there is no DEVICE_LOCATION entry in the config map, or the caller class
     * matches an exception prefix. Otherwise it logs LOCATION_REQUESTED and returns the context
     * map, which holds the caller under context_marker.
     */
    HashMap<String, String> checkEvent() {
        final Application application = MobileProtect._hostApplication;
        if (application == null) {
            return null;
        }
        IndividualConfig locationConfig =
                MobileProtect._config.getIndividualConfigMap().get(MobileProtectConfig.DEVICE_LOCATION);
        // A missing entry means location is not configured at all. That differs from a present but
        // disabled entry, which still logs events and only skips the downgrade.
        if (locationConfig == null) {
            // debug logging goes through the MobileProtect logging aspect
            MobileProtectLogging.aspectOf().ajc$around$MobileProtectLogging$5$8a6434b9("MP_ANDROID", "location not enabled",
                    new LocationHook$AjcClosure1(new Object[]{this, "MP_ANDROID", "location not enabled"}));
            return null;
        }
        // if we get here, then instrumentation is enabled. Now need to check if there is an
        // exception to the instrumentation for the given context.
        final String caller =
                CallStackInspector.getInvokingClassName(Thread.currentThread().getStackTrace(), "");

        // The map is filled before the exemption check, but it leaves this method only on the
        // non-exempt path, where downgradeParametersIfNeeded reuses it for its own events.
        HashMap<String, String> ctx = new HashMap<>();
        ctx.put("context_marker", caller);

        // Example: with an exception list holding com.example.maps, a caller named
        // com.example.maps.MapActivity is exempt and gets null, while com.example.shop.Cart is
        // logged. An empty list exempts nobody.
        boolean isInContext = false;
        // Prefix match: an exception entry exempts a caller whose class name starts with it.
        for (String contextClass : locationConfig.getExceptionList()) {
            if (caller.startsWith(contextClass)) {
                isInContext = true;
                break;
            }
        }
        if (isInContext) {
            // the call stack is in the list of allowed contexts, so just return original.
            return null;
        } else {
            // output current event
            SdkEvent.logNewEvent("LOCATION_REQUESTED", new EventContext(ctx), application);
            // This same map instance backs every later event for the request, so all of those
            // events carry the same context_marker.
            return ctx;
        }
    }

    /**
     * Body of the debug log call; it returns the int result of Log.d.
     */
    static final int d_aroundBody0(LocationHook hook, String tag, String message) {
        return Log.d(tag, message);
    }

    /**
     * Downgrades the precision parameters when the caller asks for high accuracy and location
     * protection is enabled; otherwise returns the requested parameters.
     */
    PrecisionParameters downgradeParametersIfNeeded(
            PrecisionParameters requestedParameters
    ) {
        HashMap<String, String> ctx = checkEvent();
        // Null from checkEvent covers "not started", "not configured" and "exempt caller". Either
        // way the request is passed on as given.
        if (ctx == null) {
            return requestedParameters;
        }
        // Read once checkEvent has found the SDK started and this entry present.
        IndividualConfig locationConfig =
                MobileProtect._config.getIndividualConfigMap().get(MobileProtectConfig.DEVICE_LOCATION);

        // Precise requests are logged even when the entry is disabled, so monitoring-only mode
        // still records them. Only an enabled entry leads to replacement.
        if (requestedParameters.wantsHighAccuracy()) {
            SdkEvent.logNewEvent("PRECISE_LOCATION_REQUESTED", new EventContext(ctx), MobileProtect._hostApplication);

            // locationConfig is non-null here because checkEvent returns a map only after finding
            // the same DEVICE_LOCATION entry.
            if (locationConfig.isEnabled()) {
                SdkEvent.logNewEvent("PRECISE_LOCATION_DOWNGRADED", new EventContext(ctx), MobileProtect._hostApplication);
                // The replacement comes from the no-argument constructor, so its priority,
                // granularity, provider and wait flag are whatever that constructor sets. Nothing
                // from the request carries over.
                return new PrecisionParameters();
            }
        }
        // Reached for requests that are not high accuracy, and for high-accuracy requests when the
        // entry is disabled.
        return requestedParameters;
    }

    /**
     * Each LocationManager overload below takes the provider as its first argument, so it routes
     * to handleProceedLocationManager, which changes only args[0]. Time, distance, listener,
     * looper, executor, intent and any android.location.LocationRequest arguments pass through
     * uninspected.
     */
    @Around("call(void android.location.LocationManager.requestLocationUpdates(String, long, float, android.location.LocationListener)) && args(provider, minTimeMs, minDistanceM, listener)")
    public Object aroundRequestLocationUpdates(ProceedingJoinPoint proceedingJoinPoint, String provider, long minTimeMs, float minDistanceM, LocationListener listener) throws Throwable {
        return handleProceedLocationManager(proceedingJoinPoint, provider);
    }

    @Around("call(void android.location.LocationManager.requestLocationUpdates(String, long, float, android.location.LocationListener, android.os.Looper)) && args(provider, minTimeMs, minDistanceM, listener, looper)")
    public Object aroundRequestLocationUpdates(ProceedingJoinPoint proceedingJoinPoint, String provider, long minTimeMs, float minDistanceM, LocationListener listener, Looper looper) throws Throwable {
        return handleProceedLocationManager(proceedingJoinPoint, provider);
    }

    @Around("call(void android.location.LocationManager.requestLocationUpdates(String, long, float, java.util.concurrent.Executor, android.location.LocationListener)) && args(provider, minTimeMs, minDistanceM, executor, listener)")
    public Object aroundRequestLocationUpdates(ProceedingJoinPoint proceedingJoinPoint, String provider, long minTimeMs, float minDistanceM, Executor executor, LocationListener listener) throws Throwable {
        return handleProceedLocationManager(proceedingJoinPoint, provider);
    }

    @Around("call(void android.location.LocationManager.requestLocationUpdates(String, long, float, android.app.PendingIntent)) && args(provider, minTimeMs, minDistanceM, pendingIntent)")
    public Object aroundRequestLocationUpdates(ProceedingJoinPoint proceedingJoinPoint, String provider, long minTimeMs, float minDistanceM, PendingIntent pendingIntent) throws Throwable {
        return handleProceedLocationManager(proceedingJoinPoint, provider);
    }

    @Around("call(void android.location.LocationManager.requestLocationUpdates(String, android.location.LocationRequest, java.util.concurrent.Executor, android.location.LocationListener)) && args(provider, locationRequest, executor, listener)")
    public Object aroundRequestLocationUpdates(ProceedingJoinPoint proceedingJoinPoint, String provider, android.location.LocationRequest locationRequest, Executor executor, LocationListener listener) throws Throwable {
        return handleProceedLocationManager(proceedingJoinPoint, provider);
    }

    @Around("call(void android.location.LocationManager.requestLocationUpdates(String, android.location.LocationRequest, android.app.PendingIntent)) && args(provider, locationRequest, pendingIntent)")
    public Object aroundRequestLocationUpdates(ProceedingJoinPoint proceedingJoinPoint, String provider, android.location.LocationRequest locationRequest, PendingIntent pendingIntent) throws Throwable {
        return handleProceedLocationManager(proceedingJoinPoint, provider);
    }

    /**
     * One-shot getCurrentLocation calls follow the same provider-only path as the update requests
     * above.
     */
    @Around("call(void android.location.LocationManager.getCurrentLocation(String, android.os.CancellationSignal, java.util.concurrent.Executor, java.util.function.Consumer)) && args(provider, cancellationSignal, executor, consumer)")
    public Object aroundGetCurrentLocation(ProceedingJoinPoint proceedingJoinPoint, String provider, CancellationSignal cancellationSignal, Executor executor, Consumer<Location> consumer) throws Throwable {
        return handleProceedLocationManager(proceedingJoinPoint, provider);
    }

    @Around("call(void android.location.LocationManager.getCurrentLocation(String, android.location.LocationRequest, android.os.CancellationSignal, java.util.concurrent.Executor, java.util.function.Consumer)) && args(provider, locationRequest, cancellationSignal, executor, consumer)")
    public Object aroundGetCurrentLocation(ProceedingJoinPoint proceedingJoinPoint, String provider, android.location.LocationRequest locationRequest, CancellationSignal cancellationSignal, Executor executor, Consumer<Location> consumer) throws Throwable {
        return handleProceedLocationManager(proceedingJoinPoint, provider);
    }

    /**
     * The Location returned by proceed is handed back as Object, so the caller gets the result of
     * the call made with the possibly replaced provider.
     */
    @Around("call(android.location.Location android.location.LocationManager.getLastKnownLocation(String)) && args(provider)")
    public Object aroundGetLastKnownLocation(ProceedingJoinPoint proceedingJoinPoint, String provider) throws Throwable {
        return handleProceedLocationManager(proceedingJoinPoint, provider);
    }

    /**
     * 1) PendingIntent
     */
    @Around("call(com.google.android.gms.tasks.Task com.google.android.gms.location.FusedLocationProviderClient.requestLocationUpdates(com.google.android.gms.location.LocationRequest, android.app.PendingIntent)) && args(request, pendingIntent)")
    public Object aroundFusedClientRequestLocationUpdates1(
            ProceedingJoinPoint proceedingJoinPoint,
            LocationRequest request,
            PendingIntent pendingIntent) throws Throwable {
        // The request is the first pointcut argument here and in overloads 2 to 5, which is why
        // handleProceedFusedLocationClient can overwrite args[0].
        return handleProceedFusedLocationClient(proceedingJoinPoint, request);
    }

    /**
     * 2) LocationCallback + Looper
     */
    @Around("call(com.google.android.gms.tasks.Task com.google.android.gms.location.FusedLocationProviderClient.requestLocationUpdates(com.google.android.gms.location.LocationRequest, com.google.android.gms.location.LocationCallback, android.os.Looper)) && args(request, callback, looper)")
    public Object aroundFusedClientRequestLocationUpdates2(
            ProceedingJoinPoint proceedingJoinPoint,
            LocationRequest request,
            LocationCallback callback,
            Looper looper) throws Throwable {
        return handleProceedFusedLocationClient(proceedingJoinPoint, request);
    }

    /**
     * 3) LocationListener + Looper
     */
    @Around("call(com.google.android.gms.tasks.Task com.google.android.gms.location.FusedLocationProviderClient.requestLocationUpdates(com.google.android.gms.location.LocationRequest, com.google.android.gms.location.LocationListener, android.os.Looper)) && args(request, listener, looper)")
    public Object aroundFusedClientRequestLocationUpdates3(
            ProceedingJoinPoint proceedingJoinPoint,
            LocationRequest request,
            com.google.android.gms.location.LocationListener listener,
            Looper looper) throws Throwable {
        return handleProceedFusedLocationClient(proceedingJoinPoint, request);
    }

    /**
     * 4) LocationCallback + Executor
     */
    @Around("call(com.google.android.gms.tasks.Task com.google.android.gms.location.FusedLocationProviderClient.requestLocationUpdates(com.google.android.gms.location.LocationRequest, java.util.concurrent.Executor, com.google.android.gms.location.LocationCallback)) && args(request, executor, callback)")
    public Object aroundFusedClientRequestLocationUpdates4(
            ProceedingJoinPoint proceedingJoinPoint,
            LocationRequest request,
            Executor executor,
            LocationCallback callback) throws Throwable {
        return handleProceedFusedLocationClient(proceedingJoinPoint, request);
    }

    /**
     * 5) LocationListener + Executor
     */
    @Around("call(com.google.android.gms.tasks.Task com.google.android.gms.location.FusedLocationProviderClient.requestLocationUpdates(com.google.android.gms.location.LocationRequest, java.util.concurrent.Executor, com.google.android.gms.location.LocationListener)) && args(request, executor, listener)")
    public Object aroundFusedClientRequestLocationUpdates5(
            ProceedingJoinPoint proceedingJoinPoint,
            LocationRequest request,
            Executor executor,
            com.google.android.gms.location.LocationListener listener) throws Throwable {
        return handleProceedFusedLocationClient(proceedingJoinPoint, request);
    }

    /**
     * getCurrentLocation(int priority, CancellationToken)
     */
    @Around("call(com.google.android.gms.tasks.Task com.google.android.gms.location.FusedLocationProviderClient.getCurrentLocation(int, com.google.android.gms.tasks.CancellationToken)) && args(priority, token)")
    public Object aroundFusedClientGetCurrentLocation(
            ProceedingJoinPoint proceedingJoinPoint,
            int priority,
            CancellationToken token) throws Throwable {
        // Only an int priority is available here, so the parameters are built from it alone and
        // only the priority is written back.
        PrecisionParameters safeParams = downgradeParametersIfNeeded(PrecisionParameters.withPriority(priority));
        Object[] args = proceedingJoinPoint.getArgs();
        // The int is autoboxed into the Object array, and proceed passes it on as the int first
        // argument.
        args[0] = safeParams.priority; // Override argument
        return proceedingJoinPoint.proceed(args);
    }

    /**
     * getCurrentLocation(CurrentLocationRequest, CancellationToken)
     */
    @Around("call(com.google.android.gms.tasks.Task com.google.android.gms.location.FusedLocationProviderClient.getCurrentLocation(com.google.android.gms.location.CurrentLocationRequest, com.google.android.gms.tasks.CancellationToken)) && args(request, token)")
    public Object aroundFusedClientGetCurrentLocation2(
            ProceedingJoinPoint proceedingJoinPoint,
            CurrentLocationRequest request,
            CancellationToken token) throws Throwable {
        PrecisionParameters safeParams =
                downgradeParametersIfNeeded(PrecisionParameters.withCurrentLocationRequest(request));
        // Builder(request) starts from the caller's settings, so only priority and granularity
        // change; every other field stays as the caller set it.
        CurrentLocationRequest safeRequest = new CurrentLocationRequest.Builder(request)
                .setPriority(safeParams.priority)
                .setGranularity(safeParams.granularity)
                .build();

        Object[] args = proceedingJoinPoint.getArgs();
        // The CurrentLocationRequest is args[0] because the pointcut lists it before the token,
        // and the token is left unchanged.
        args[0] = safeRequest;
        return proceedingJoinPoint.proceed(args);
    }

    /**
     * Shared by the five requestLocationUpdates advices. A new LocationRequest is built on every
     * call, even when downgradeParametersIfNeeded returned the input parameters, and its priority,
     * granularity and wait-for-accurate-location flag are taken from those parameters.
     */
    Object handleProceedFusedLocationClient(
            ProceedingJoinPoint proceedingJoinPoint,
            LocationRequest request) throws Throwable {
        PrecisionParameters safeParams =
                downgradeParametersIfNeeded(PrecisionParameters.withLocationRequest(request));
        // The copying builder carries over the caller's other settings, so only the three values
        // set below can differ from the original request.
        LocationRequest safeRequest = new LocationRequest.Builder(request)
                .setPriority(safeParams.priority)
                .setGranularity(safeParams.granularity)
                .setWaitForAccurateLocation(safeParams.waitForAccurateLocation)
                .build();

        Object[] args = proceedingJoinPoint.getArgs();
        args[0] = safeRequest;
        return proceedingJoinPoint.proceed(args);
    }

    /**
     * The provider name is the only value LocationManager calls expose to the downgrade. Whatever
     * provider the returned parameters hold replaces the caller's provider in args[0].
     */
    Object handleProceedLocationManager(ProceedingJoinPoint proceedingJoinPoint, String provider) throws Throwable {
        PrecisionParameters safeParams =
                downgradeParametersIfNeeded(PrecisionParameters.withProvider(provider));

        Object[] args = proceedingJoinPoint.getArgs();
        args[0] = safeParams.provider;
        return proceedingJoinPoint.proceed(args);
    }
}
