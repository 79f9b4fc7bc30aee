package cn.melreza.app.neimenggu.model;

/**
 * Reply of the medical-treatment info query; only the account balance is read.
 */
public class BalanceBean {

    /**
     * Kept as the text the server sends; it is not parsed here.
     */
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
