/*
 * Carries two text values, isMotionSuc and certifyId, both null until set.
 */
package cn.melreza.app.neimenggu.model;

/**
 * Description:
 * 到达网动结果
 */

public class WebMotionResult {
    /**
     * A String rather than a boolean, so callers must compare its text; unset it is null, not
     * false.
     */
    private String isMotionSuc;
    private String certifyId;

    public String getIsMotionSuc() {
        return isMotionSuc;
    }

    public void setIsMotionSuc(String isMotionSuc) {
        this.isMotionSuc = isMotionSuc;
    }

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
