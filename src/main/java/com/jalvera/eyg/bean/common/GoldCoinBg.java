/*
 * Holds two int counters, goldCoin and jf, set together by the single constructor and changed one
 * at a time by the setters.
 */
package com.jalvera.eyg.bean.common;

public class GoldCoinBg {
    private int goldCoin;
    private int jf;

    public GoldCoinBg(int goldCoin, int jf) {
        this.goldCoin = goldCoin;
        this.jf = jf;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public int getJf() {
        return jf;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public void setJf(int jf) {
        this.jf = jf;
    }
}
