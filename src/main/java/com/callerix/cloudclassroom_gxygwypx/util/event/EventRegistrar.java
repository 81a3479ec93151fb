/*
 * Registers a subscriber on the default EventBus only if it is not registered yet, since
 * registering twice throws.
 */
package com.callerix.cloudclassroom_gxygwypx.util.event;

import org.greenrobot.eventbus.EventBus;

public class EventRegistrar {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }
}
