/*
 * Immutable bottom sheet row: a status code and the title shown, both fixed at construction.
 */
package com.syrirex.ro.view.bottomsheet;

/**
 * 底部选择框的一项：statusCode见BottomSheetStatus
 */
public class BottomSheetBean {
    private final int statusCode;
    private final String title;

    public BottomSheetBean(int statusCode, String title) {
        this.statusCode = statusCode;
        this.title = title;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTitle() {
        return title;
    }
}
