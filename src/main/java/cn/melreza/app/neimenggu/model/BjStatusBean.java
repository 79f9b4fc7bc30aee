/*
 * Holds backCount, alreadyCount and waitCount as strings with plain accessors. Because they are
 * not numbers, callers must parse them before any arithmetic and handle null when a value is
 * unset.
 */
package cn.melreza.app.neimenggu.model;

public class BjStatusBean {

    private String backCount;
    private String alreadyCount;
    private String waitCount;

    public String getBackCount() {
        return backCount;
    }

    public void setBackCount(String backCount) {
        this.backCount = backCount;
    }

    public String getAlreadyCount() {
        return alreadyCount;
    }

    public void setAlreadyCount(String alreadyCount) {
        this.alreadyCount = alreadyCount;
    }

    public String getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(String waitCount) {
        this.waitCount = waitCount;
    }
}
