/*
 * Holds a single return_url string, which is null until setReturn_url is called.
 */
package cn.melreza.app.neimenggu.model;

public class MotionMerchantBean {
    private String return_url;

    public String getReturn_url() {
        return return_url;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }
}
