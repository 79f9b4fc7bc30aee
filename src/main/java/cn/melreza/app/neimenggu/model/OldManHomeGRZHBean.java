/*
 * Holds account figures for one person on top of the empty OldManHomeYBCXBean chain: this-year in
 * and out amounts, lastYearInCrash, the balance, idCard and name. The three this-year amounts are
 * ints, while lastYearInCrash and the balance are doubles. A double keeps fractions, so 12.5 stays
 * 12.5, whereas an int field holds only whole numbers.
 */
package cn.melreza.app.neimenggu.model;

public class OldManHomeGRZHBean extends OldManHomeYBCXBean {

    private int                 thisYearAccountIn;
    private int                 thisYearOtherIn;
    private long                idCard;
    private String              name;
    private double              lastYearInCrash;
    private int                 thisYearAccountOut;
    /**
     * As doubles, these values carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004, so
     * display code needs to format them to a fixed number of decimals.
     */
    private double              medicarePersonAccountBalance;

    public int getThisYearAccountIn() {
        return thisYearAccountIn;
    }

    public void setThisYearAccountIn(int thisYearAccountIn) {
        this.thisYearAccountIn = thisYearAccountIn;
    }

    public int getThisYearOtherIn() {
        return thisYearOtherIn;
    }

    public void setThisYearOtherIn(int thisYearOtherIn) {
        this.thisYearOtherIn = thisYearOtherIn;
    }

    public long getIdCard() {
        return idCard;
    }

    public void setIdCard(long idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLastYearInCrash() {
        return lastYearInCrash;
    }

    public void setLastYearInCrash(double lastYearInCrash) {
        this.lastYearInCrash = lastYearInCrash;
    }

    public int getThisYearAccountOut() {
        return thisYearAccountOut;
    }

    public void setThisYearAccountOut(int thisYearAccountOut) {
        this.thisYearAccountOut = thisYearAccountOut;
    }

    public double getMedicarePersonAccountBalance() {
        return medicarePersonAccountBalance;
    }

    public void setMedicarePersonAccountBalance(double medicarePersonAccountBalance) {
        this.medicarePersonAccountBalance = medicarePersonAccountBalance;
    }
}
