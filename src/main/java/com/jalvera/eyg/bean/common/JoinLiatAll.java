package com.jalvera.eyg.bean.common;

import java.util.List;

public class JoinLiatAll {    //组合类型

    public int img;//图片
    public String name;//名字
    public List<HomeUnit> unitAllList;

    /**
     * Sets only unitAllList; img stays 0 and name stays null until assigned directly.
     */
    public JoinLiatAll(List<HomeUnit> unitAllList) {
        this.unitAllList = unitAllList;
    }
}
