package com.zenmebex.android;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loader ids that no other loader of the app uses; the fixed ids the code gives (10, 20, 30) stay
 * below them.
 */
public final class LoaderIds {
    private static final AtomicInteger last = new AtomicInteger(1000);

    private LoaderIds() {}

    public static int next() {
        // Atomic, so concurrent callers never get the same id. The first id handed out is 1001.
        return last.incrementAndGet();
    }
}
