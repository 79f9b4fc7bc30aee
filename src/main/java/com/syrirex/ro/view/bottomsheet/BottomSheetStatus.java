/*
 * Defines int ids for bottom-sheet entries and static factories that build the BottomSheetBean
 * lists given to BottomSheetDlg. Each call returns a new ArrayList.
 */
package com.syrirex.ro.view.bottomsheet;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹窗的数据
 */
public class BottomSheetStatus {
    public static final int BOTTOM_CANCEL = 0;
    public static final int BOTTOM_AUTO = 1;
    public static final int BOTTOM_MANUAL = 2;
    public static final int BOTTOM_ID_CARD = 3;

    public static final int BOTTOM_IC_CARD = 4;

    public static final int BOTTOM_OCR = 5;

    public static final int BOTTOM_MODEL_CARD = 6;
    public static final int BOTTOM_MODEL_PHOTO = 7;


    /**
     * If isOnly is true, the list has one BOTTOM_AUTO entry; if false, it also has a BOTTOM_MANUAL
     * entry labelled with title.
     */
    public static List<BottomSheetBean> facePhotoBean(boolean isOnly,
                                                      String title) {
        List<BottomSheetBean> sheetBeans = new ArrayList<>();
        sheetBeans.add(new BottomSheetBean(BOTTOM_AUTO, "重新检测"));
        if (!isOnly) {
            sheetBeans.add(new BottomSheetBean(BOTTOM_MANUAL, title));
        }
        return sheetBeans;
    }

    /**
     * isContinue drops the BOTTOM_AUTO entry, so isOnly=true with isContinue=true gives an empty
     * list and the dialog shows only cancel.
     */
    public static List<BottomSheetBean> facePhotoBean(boolean isOnly,
                                                      boolean isContinue,
                                                      String title) {
        List<BottomSheetBean> sheetBeans = new ArrayList<>();
        if (!isContinue) {
            sheetBeans.add(new BottomSheetBean(BOTTOM_AUTO, "重新检测"));
        }
        if (!isOnly) {
            sheetBeans.add(new BottomSheetBean(BOTTOM_MANUAL, title));
        }
        return sheetBeans;
    }

    /**
     * Always returns two entries, BOTTOM_MODEL_CARD followed by BOTTOM_MODEL_PHOTO, in that list
     * order.
     */
    public static List<BottomSheetBean> createModelBean() {
        List<BottomSheetBean> sheetBeans = new ArrayList<>();
        sheetBeans.add(new BottomSheetBean(BOTTOM_MODEL_CARD, "证件建模"));
        sheetBeans.add(new BottomSheetBean(BOTTOM_MODEL_PHOTO, "拍照建模"));
        return sheetBeans;
    }
}
