package cn.melreza.app.neimenggu.model;

/**
 * A language choice: its code and the name shown on the wheel.
 */
public class LocalDataBean {

    /**
     * code identifies the language; value is only the text on the wheel.
     */
    private String code;
    private String value;

    public LocalDataBean(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
