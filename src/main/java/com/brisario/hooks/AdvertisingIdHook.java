package com.brisario.hooks;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.brisario.mobileprotect.IndividualConfig;
import com.brisario.mobileprotect.MobileProtect;
import com.brisario.mobileprotect.MobileProtectConfig;
import com.brisario.mobileprotect.model.EventContext;
import com.brisario.mobileprotect.model.SdkEvent;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.HashMap;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import unnamed.MobileProtectLogging;

/**
 * Aspect around the static AdvertisingIdClient.getAdvertisingIdInfo(Context) call. It reports the
 * access and, when device-identifier protection is enabled, answers with a fixed Info instead of
 * calling through.
 */
@Aspect
public class AdvertisingIdHook {
    public static AdvertisingIdHook ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            // If building the singleton fails, the cause is kept so aspectOf can report it instead
            // of returning null.
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new AdvertisingIdHook();
    }

    /**
     * Throws NoAspectBoundException carrying the stored init failure when no instance exists.
     * Callers that cannot tolerate a throw should check hasAspect first.
     */
    public static AdvertisingIdHook aspectOf() {
        AdvertisingIdHook hook = ajc$perSingletonInstance;
        if (hook == null) {
            throw new NoAspectBoundException("com.brisario.hooks.AdvertisingIdHook", ajc$initFailureCause);
        }
        return hook;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    static final int d_aroundBody0(AdvertisingIdHook hook, String tag, String message) {
        return Log.d(tag, message);
    }

    @Around("call(static com.google.android.gms.ads.identifier.AdvertisingIdClient.Info com.google.android.gms.ads.identifier.AdvertisingIdClient" +
            ".getAdvertisingIdInfo(android.content.Context)) && args(context)")
    public Object aroundAdvertisingId(ProceedingJoinPoint proceedingJoinPoint, Context context) throws Throwable {
        // debug logging goes through the MobileProtect logging aspect
        MobileProtectLogging.aspectOf().ajc$around$MobileProtectLogging$5$8a6434b9("MP_ANDROID", "AdvertisingIdInfo accessed",
                new AdvertisingIdHook$AjcClosure1(new Object[]{this, "MP_ANDROID", "AdvertisingIdInfo accessed"}));
        // Without a host application there is nothing to log events against, so the call always
        // proceeds unchanged (see the final else branch).
        final Application application = MobileProtect._hostApplication;
        if (application != null) {
            IndividualConfig identifiersConfig =
                    MobileProtect._config.getIndividualConfigMap().get(MobileProtectConfig.DEVICE_IDENTIFIERS);
            // A missing DEVICE_IDENTIFIERS entry means the feature is not configured at all. The
            // original call proceeds and no event is logged.
            if (identifiersConfig == null) {
                MobileProtectLogging.aspectOf().ajc$around$MobileProtectLogging$5$8a6434b9("MP_ANDROID", "identifiers not enabled",
                        new AdvertisingIdHook$AjcClosure3(new Object[]{this, "MP_ANDROID", "identifiers not enabled"}));
                return proceedingJoinPoint.proceed(proceedingJoinPoint.getArgs());
            }
            // if we get here, then instrumentation is enabled. Now need to check if there is an
            // exception to the instrumentation for the given context.
            final String caller =
                    CallStackInspector.getInvokingClassName(Thread.currentThread().getStackTrace(), "");

            boolean isInContext = false;
            // Each exception entry is a package or class prefix: a caller whose name starts with it
            // is exempt. An empty exception list never exempts anything.
            for (String contextClass : identifiersConfig.getExceptionList()) {
                if (caller.startsWith(contextClass)) {
                    isInContext = true;
                    break;
                }
            }
            if (isInContext) {
                // the call stack is in the list of allowed contexts, so just return original.
                return proceedingJoinPoint.proceed(proceedingJoinPoint.getArgs());
            } else {
                // check if feature is enabled or just for monitoring
                // 1. send current event
                HashMap<String, String> ctx = new HashMap<>();
                // The same map is wrapped in both events below, so both carry the same api name
                // and caller marker.
                ctx.put("sensitive_api_name", "AD_ID");
                ctx.put("context_marker", caller);
                // sensitive API requested is outputted regardless of enabled or not enabled
                SdkEvent.logNewEvent("SENSITIVE_API_REQUESTED", new EventContext(ctx), application);
                if (identifiersConfig.isEnabled()) {
                    SdkEvent.logNewEvent("SENSITIVE_API_BLOCKED", new EventContext(ctx), application);
                    // The blocked path never reaches the real client. The caller gets this fixed
                    // Info object with the limit flag false.
                    return new AdvertisingIdClient.Info("0000000000000000",
                            false);
                } else {
                    // Monitoring-only mode: the event has been recorded and the real identifier is
                    // returned.
                    return proceedingJoinPoint.proceed(proceedingJoinPoint.getArgs());
                }
            }
        } else {
            return proceedingJoinPoint.proceed(proceedingJoinPoint.getArgs());
        }
    }

    static final int d_aroundBody2(AdvertisingIdHook hook, String tag, String message) {
        return Log.d(tag, message);
    }
}
