package cn.melreza.app.neimenggu.model;

/**
 * Reply of the file upload: the key under which the server keeps the file.
 */
public class UplodaFileBean {

    /**
     * Kept as the server gives it; it is not checked here.
     */
    private String keyId;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }
}
