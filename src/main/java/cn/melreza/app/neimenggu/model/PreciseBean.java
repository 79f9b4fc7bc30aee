/*
 * Holds twelve text fields for one item, read and written only through paired getters and setters
 * with no checks or conversion. Nothing here links the fields to each other, so each is set on its
 * own and any field left unset stays null.
 */
package cn.melreza.app.neimenggu.model;

/**
 * Has no declared constructor, so the implicit no-argument one builds an empty instance whose
 * fields are all null.
 */
public class PreciseBean {
    private String imgUrl ;
    private String contSouc ;
    /**
     * Kept as text rather than a number or time type, so its format is whatever the setter
     * received.
     */
    private String rlsTime ;
    private String rlsStas  ;
    private String contTypeName ;
    private  String infoId ;
    private String ttl ;
    private String jumpUrl ;
    private String chkStas;
    private String  cont  ;
    /**
     * Held as text, so leading zeros or letters in the value come back unchanged.
     */
    private String idNum ;
    private String  dataStas;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContSouc() {
        return contSouc;
    }

    public void setContSouc(String contSouc) {
        this.contSouc = contSouc;
    }

    public String getRlsTime() {
        return rlsTime;
    }

    public void setRlsTime(String rlsTime) {
        this.rlsTime = rlsTime;
    }

    public String getRlsStas() {
        return rlsStas;
    }

    public void setRlsStas(String rlsStas) {
        this.rlsStas = rlsStas;
    }

    public String getContTypeName() {
        return contTypeName;
    }

    public void setContTypeName(String contTypeName) {
        this.contTypeName = contTypeName;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getTtl() {
        return ttl;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getChkStas() {
        return chkStas;
    }

    public void setChkStas(String chkStas) {
        this.chkStas = chkStas;
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getDataStas() {
        return dataStas;
    }

    public void setDataStas(String dataStas) {
        this.dataStas = dataStas;
    }
}
