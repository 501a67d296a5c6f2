package com.brisario.hooks;

import android.app.Application;
import android.util.Log;

import com.brisario.mobileprotect.IndividualConfig;
import com.brisario.mobileprotect.MobileProtect;
import com.brisario.mobileprotect.MobileProtectConfig;
import com.brisario.mobileprotect.MobileProtectConstants;
import com.brisario.mobileprotect.model.EventContext;
import com.brisario.mobileprotect.model.SdkEvent;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class MediaRecorderHooks {

    /**
     * Wraps every call to MediaRecorder.setAudioSource.
     */
    @Around("call(void android.media.MediaRecorder.setAudioSource(int)) && args(audioSource)")
    public Object aroundSetAudioSource(ProceedingJoinPoint pjp, int audioSource) throws Throwable {

        Log.d(MobileProtectConstants.MOBILEPROTECT_LOG, "Microphone accessed");

        Application hostApplication = MobileProtect._hostApplication;

        // Before the SDK has a host application there is nowhere to log events, so the call goes
        // through unchanged.
        if (hostApplication == null) {
            return pjp.proceed(pjp.getArgs());
        }

        IndividualConfig microphoneConfig = MobileProtect._config.getIndividualConfigMap()
                .get(MobileProtectConfig.MICROPHONE_ACCESS);
        // No microphone entry in the config means the call is neither reported nor altered.
        if (microphoneConfig == null) {
            Log.d(MobileProtectConstants.MOBILEPROTECT_LOG, "microphone access not enabled");
            return pjp.proceed(pjp.getArgs());
        }

        // The caller is the class name found on the current call stack; it becomes the event's
        // context marker.
        String caller = CallStackInspector.getInvokingClassName(Thread.currentThread().getStackTrace(), "");

        // Make sure this request's call stack isn't trusted
        List<String> contextExceptions = microphoneConfig.getExceptionList();
        for (String exception : contextExceptions) {
            // Matches when the caller starts with an exception entry, a package or class prefix.
            if (caller.startsWith(exception)) {
                return pjp.proceed(pjp.getArgs());
            }
        }

        HashMap<String, String> sensitiveApiData = new HashMap<>();
        sensitiveApiData.put("sensitive_api_name", "MICROPHONE");
        sensitiveApiData.put("context_marker", caller);
        EventContext eventContext = new EventContext(sensitiveApiData);
        // The request event is logged whether or not blocking is enabled.
        SdkEvent.logNewEvent("SENSITIVE_API_REQUESTED", eventContext, hostApplication);

        if (microphoneConfig.isEnabled()) {
            // Send microphone access stopped event
            SdkEvent.logNewEvent("SENSITIVE_API_BLOCKED", new EventContext(sensitiveApiData), hostApplication);

            // Block microphone access
            Object[] newArgs = pjp.getArgs();
            // Replaces the requested source with -1 so the recorder does not get the audio source
            // the caller asked for.
            newArgs[0] = -1;
            return pjp.proceed(newArgs);
        } else {
            return pjp.proceed(pjp.getArgs());
        }
    }
}
