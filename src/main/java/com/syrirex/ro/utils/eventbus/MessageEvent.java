/*
 * Event payload holding one boolean refresh flag, with getter and setter.
 */
package com.syrirex.ro.utils.eventbus;

public class MessageEvent {

    private boolean isRefresh;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

}
