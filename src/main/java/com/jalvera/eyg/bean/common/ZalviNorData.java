/*
 * Holds a key string with two lists of ItemName results, goods and manufactor, each copied in by
 * its setter.
 */
package com.jalvera.eyg.bean.common;

import java.util.ArrayList;
import java.util.List;

public class ZalviNorData {

    private String huntKey;
    /**
     * Both lists are created once and never replaced, so the getters never return null and always
     * hand back the live list.
     */
    private List<ItemName> goods=new ArrayList<>();
    private List<ItemName> manufactor=new ArrayList<>();

    public List<ItemName> getGoods() {
        return goods;
    }

    public String getHuntKey() {
        return huntKey;
    }

    public List<ItemName> getManufactor() {
        return manufactor;
    }

    /**
     * Clears the list, then copies in the given elements, so null leaves it empty and later edits
     * to the passed list do not show here.
     */
    public void setGoods(List<ItemName> goods) {
        this.goods.clear();
        if(goods!=null){
            this.goods.addAll(goods);
        }
    }

    public void setHuntKey(String huntKey) {
        this.huntKey = huntKey;
    }

    /**
     * Follows the same clear-then-copy rule for manufactor.
     */
    public void setManufactor(List<ItemName> manufactor) {
        this.manufactor.clear();
        if(manufactor!=null){
            this.manufactor.addAll(manufactor);
        }
    }

    /**
     * Pairs a name with a firstManufacturer string, both plain fields.
     */
    public static class ItemName{
        private String firstManufacturer;
        private String name;

        public String getFirstManufacturer() {
            return firstManufacturer;
        }

        public String getName() {
            return name;
        }

        public void setFirstManufacturer(String firstManufacturer) {
            this.firstManufacturer = firstManufacturer;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
