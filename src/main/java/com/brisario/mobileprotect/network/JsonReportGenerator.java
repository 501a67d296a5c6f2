/*
 * Builds the JSON body of an SDK events report. Each event becomes an object holding its id, type,
 * timestamp and context, and the resulting array is wrapped with device, app, user and SDK
 * metadata plus a random report id generated for each call.
 */
package com.brisario.mobileprotect.network;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.brisario.android.trustkit.utils.VendorIdentifier;
import com.brisario.mobileprotect.MobileProtect;
import com.brisario.mobileprotect.MobileProtectConstants;
import com.brisario.mobileprotect.model.SdkEvent;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonReportGenerator {

    /**
     * Generate a schema compatible JSON representation of the
     * SDK events report using the passed in list of events and the application context.
     *
     * @param events   the list of events to put in the report
     * @param context  the context that the MobileProtect SDK is running in
     * @return the report as a JSON object
     */
    public static JSONObject getEventsReportJson(List<SdkEvent> events, Context context) {
        JSONArray eventsJsonArray = new JSONArray();
        JSONObject reportJsonObject = new JSONObject();
        try {
            for (SdkEvent event : events) {
                JSONObject eventJsonObj = new JSONObject();
                eventJsonObj.put("event_id", event.getEventId());
                eventJsonObj.put("event_type", event.getEventType());
                eventJsonObj.put("event_timestamp", event.getEventTimeStamp());

                // Replace a single context marker with a JSON array of markers
                JSONObject eventContext = event.getEventContext()
                        .getEventContextJson();
                // Turns a single "context_marker" string into a one-element "context_markers"
                // array. For example, {"context_marker":"com.x.Foo"} becomes
                // {"context_markers":["com.x.Foo"]}, and contexts without that key pass through
                // unchanged.
                if (eventContext.has("context_marker")){
                    String oldContextMarker = eventContext.getString("context_marker");
                    eventContext.remove("context_marker");
                    List<String> contextMarkers = Collections.singletonList(oldContextMarker);
                    JSONArray contextMarkersJsonArray = new JSONArray(contextMarkers);
                    eventContext.put("context_markers", contextMarkersJsonArray);
                }
                eventJsonObj.put("event_context", eventContext);
                eventsJsonArray.put(eventJsonObj);
            }
            reportJsonObject.put("events", eventsJsonArray);
            reportJsonObject.put("vendor_id", VendorIdentifier.getOrCreate(context));
            reportJsonObject.put("app_bundle_id", context.getPackageName());
            reportJsonObject.put("app_platform", "ANDROID");
            reportJsonObject.put("app_platform_version", Build.VERSION.RELEASE);
            // The package lookup can throw if the package is not found. The catch below then skips
            // every field that would have been added after this point.
            String version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            reportJsonObject.put("app_version", version);

            // Converts the current time to whole seconds since the epoch by integer division, so
            // 1700000000123 ms becomes 1700000000.
            long timeStamp = (new Date().getTime() / 1000L);
            reportJsonObject.put("timestamp", timeStamp);
            reportJsonObject.put("sdk_version", MobileProtectConstants.MOBILEPROTECT_VERSION);
            reportJsonObject.put("id", UUID.randomUUID().toString());
            reportJsonObject.put("user_identifier", MobileProtect.INSTANCE.getUserData().getUserIdentifier());
            reportJsonObject.put("is_anti_fraud_enabled", MobileProtect.INSTANCE.isAntiFraudEnabled());
        } catch (Exception ex) {
            // The failure is only logged. The caller still gets the report object with whatever
            // fields were set before the exception, which may be none.
            Log.d(MobileProtectConstants.MOBILEPROTECT_LOG, ex.getMessage());
        }
        return reportJsonObject;
    }
}
