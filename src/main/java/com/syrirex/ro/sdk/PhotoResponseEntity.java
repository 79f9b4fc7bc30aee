/*
 * Photo capture reply sent to the page: it inherits code and message from H5ResponseEntity and
 * adds a PhotoData under data. WebMainActivity fills every PhotoData field, even for cancel or
 * error, then serializes it with GsonUtils. Under default Gson naming, the page sees the keys
 * hasFace, photo, captureMode and manualBtnContent.
 */
package com.syrirex.ro.sdk;

/**
 * 拍照返回数据
 */
public class PhotoResponseEntity extends H5ResponseEntity {

    private PhotoData data;

    public PhotoData getData() {
        return data;
    }

    public void setData(PhotoData data) {
        this.data = data;
    }

    /**
     * photo holds Base64 image text or null on cancel and error, and captureMode holds one of the
     * three H5Constant capture-mode strings.
     */
    public static class PhotoData {
        private boolean hasFace;
        private String photo;
        private String captureMode;
        private String manualBtnContent;

        public String getManualBtnContent() {
            return manualBtnContent;
        }

        public void setManualBtnContent(String manualBtnContent) {
            this.manualBtnContent = manualBtnContent;
        }

        public String getCaptureMode() {
            return captureMode;
        }

        public void setCaptureMode(String captureMode) {
            this.captureMode = captureMode;
        }

        public boolean isHasFace() {
            return hasFace;
        }

        public void setHasFace(boolean hasFace) {
            this.hasFace = hasFace;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

    }
}
