package com.brisario.hooks;

/**
 * Finds who called a guarded API: the first frame of a stack trace that belongs neither to the
 * stack walk itself nor to MobileProtect, its hooks or AspectJ.
 */
public final class CallStackInspector {
    /**
     * Matched with startsWith, so "com.brisario." covers every SDK package. The trailing dot keeps
     * a package that merely begins with that name from being skipped.
     */
    private static final String[] SKIPPED = {
            "java.lang.Thread", "dalvik.system.VMStack", "com.brisario.", "org.aspectj.", "unnamed."
    };

    private CallStackInspector() {
    }

    public static String getInvokingClassName(StackTraceElement[] stackTrace, String fallback) {
        for (StackTraceElement element : stackTrace) {
            String className = element.getClassName();
            // AspectJ closures woven into the app's own classes carry the app's package name, so
            // the prefix list alone would not skip them.
            if (!isSkipped(className) && !className.contains("$AjcClosure")) {
                return className;
            }
        }
        // Reached when every frame is skipped, and also for an empty trace.
        return fallback;
    }

    private static boolean isSkipped(String className) {
        for (String prefix : SKIPPED) {
            if (className.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
