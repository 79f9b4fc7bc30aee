/*
 * Receives the user's choice, called after the dialog is dismissed.
 */
package com.syrirex.ro.view.bottomsheet;

public interface BottomSheetListener {
    void onSheetCancel();
    void onSheetItem(BottomSheetBean sheetBean);
}
