/*
 * Carries an event code, optionally with a text message and an Android Bundle. The four
 * constructors differ only in which of these they fill, and the rest stay null. For example, new
 * MessageEvent(code, bundle) leaves eventMsg null, so receivers should check each optional part
 * before use.
 */
package cn.melreza.app.neimenggu.model;

import android.os.Bundle;

public class MessageEvent {

    private String eventCode;
    private String eventMsg;
    /**
     * The Bundle reference is stored as given, so changes the sender makes to it afterwards are
     * visible to whoever reads the event.
     */
    private Bundle eventBundle;

    public MessageEvent(String eventCode) {
        this.eventCode = eventCode;
    }

    public MessageEvent(String eventCode, String eventMsg) {
        this.eventCode = eventCode;
        this.eventMsg = eventMsg;
    }

    public MessageEvent(String eventCode, Bundle eventBundle) {
        this.eventCode = eventCode;
        this.eventBundle = eventBundle;
    }

    public MessageEvent(String eventCode, String eventMsg, Bundle eventBundle) {
        this.eventCode = eventCode;
        this.eventMsg = eventMsg;
        this.eventBundle = eventBundle;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getEventMsg() {
        return eventMsg;
    }

    public void setEventMsg(String eventMsg) {
        this.eventMsg = eventMsg;
    }

    public Bundle getEventBundle() {
        return eventBundle;
    }

    public void setEventBundle(Bundle eventBundle) {
        this.eventBundle = eventBundle;
    }
}
