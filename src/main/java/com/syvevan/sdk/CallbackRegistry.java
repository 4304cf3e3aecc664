/*
 * Hands out increasing ids for callbacks and keeps each one in a synchronized map until unregister
 * removes and returns it, so a callback can be claimed only once and later lookups get null.
 */
package com.syvevan.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class CallbackRegistry
{
    private static AtomicLong idCounter = new AtomicLong(0L);
    private static Map<Long, SIDispatcherCallback> callbacks =
            Collections.synchronizedMap(new HashMap<Long, SIDispatcherCallback>());

    public static long register(SIDispatcherCallback callback)
    {
        // A null callback gets id 0 and is not stored.
        if (callback == null) return 0L;
        long id = idCounter.incrementAndGet();
        callbacks.put(id, callback);
        return id;
    }

    public static SIDispatcherCallback unregister(long id)
    {
        return callbacks.remove(id);
    }
}
