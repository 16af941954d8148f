package com.rendador.meridians.bean;

/**
 * A membership plan (entry 0 by the month, entry 1 by the year) and its price per period.
 */
public class UserLevelBean {
    private String amount;

    public String getAmount() {
        return amount;
    }
}
