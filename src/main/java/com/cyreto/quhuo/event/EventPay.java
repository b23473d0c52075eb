/*
 * Event with only an int type code, passed to BaseEvent unchanged.
 */
package com.cyreto.quhuo.event;

import com.cyreto.compass.znzlibray.eventbus.BaseEvent;

public class EventPay extends BaseEvent {
    public EventPay(int type) {
        super(type);
    }
}
