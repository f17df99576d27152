/*
 * Holds two lists, gg and jx, both made of ItemBean entries; each ItemBean carries two strings, jx
 * and ypgg, and every accessor reads or writes one field.
 */
package com.jalvera.eyg.bean.common;

import java.util.List;

/**
 * @desc  筛选条件
 */

public class SrceenBean {
    private List<ItemBean> gg;
    private List<ItemBean> jx;

    public List<ItemBean> getGg() {
        return gg;
    }

    public List<ItemBean> getJx() {
        return jx;
    }

    public void setGg(List<ItemBean> gg) {
        this.gg = gg;
    }

    public void setJx(List<ItemBean> jx) {
        this.jx = jx;
    }


    /**
     * Static, so entries can be built without a SrceenBean; its jx string is separate from the
     * outer jx list.
     */
    public static class ItemBean {
        private String jx;
        private String ypgg;

        public String getJx() {
            return jx;
        }

        public String getYpgg() {
            return ypgg;
        }

        public void setJx(String jx) {
            this.jx = jx;
        }

        public void setYpgg(String ypgg) {
            this.ypgg = ypgg;
        }



    }
}
