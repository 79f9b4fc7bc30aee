/*
 * Wraps the default EventBus so register and unregister are idempotent: each checks isRegistered
 * first, so repeat calls do nothing.
 */
package com.syrirex.ro.event;

import aeye.eventbus.EventBus;

public final class EventBusUtils {
    private EventBusUtils() {
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
