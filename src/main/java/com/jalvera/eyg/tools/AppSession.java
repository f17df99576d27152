package com.jalvera.eyg.tools;

import com.jalvera.eyg.bean.common.GoodsWords;

/** Goods-list presets the app's shortcuts open (filters for GoodListActivity / GoodsListFragment); remembers the last one handed out. */
public final class AppSession {

    /** columnType of the clinic area lists (as the clinic category adapters set it). */
    private static final int COLUMN_CLINIC = 2;

    private static GoodsWords current;

    private AppSession() {
    }

    private static GoodsWords remember(GoodsWords words) {
        current = words;
        return words;
    }

    private static GoodsWords labelled(String title, String label, int columnType) {
        GoodsWords words = new GoodsWords();
        words.columnType = columnType;
        words.title = title;
        words.categoryLabel = label;
        words.saveInitValue();
        return remember(words);
    }

    public static GoodsWords getGoodsWords() {
        GoodsWords words = new GoodsWords();
        words.saveInitValue();
        return remember(words);
    }

    /** The preset last handed out, or a plain list when none was. */
    public static GoodsWords currentGoodsWords() {
        return current != null ? current : getGoodsWords();
    }

    public static GoodsWords getSearchWords() {
        return getGoodsWords();
    }

    public static GoodsWords getHuntWords() {
        return getGoodsWords();
    }

    public static GoodsWords getEpidemicGoodsWords() {
        return labelled("抗疫专区", "抗疫", 0);
    }

    public static GoodsWords getPharmacyWords() {
        return labelled("普药", "普药", 0);
    }

    public static GoodsWords getEquipmentWords() {
        return labelled("器械专区", "器械", 0);
    }

    public static GoodsWords getHealthWords() {
        return labelled("保健品专区", "保健品", 0);
    }

    /** The five shortcut menus of the clinic area: a clinic category's goods, as the clinic category adapters list them. */
    private static GoodsWords menu(String title, int clinicCategoryId) {
        GoodsWords words = labelled(title, null, COLUMN_CLINIC);
        words.clinicCategoryId = clinicCategoryId;
        words.saveInitValue();
        return words;
    }

    public static GoodsWords getMenu1Category() {
        return menu("感冒发热", 1111);
    }

    public static GoodsWords getMenu2Category() {
        return menu("清热解毒", 1112);
    }

    public static GoodsWords getMenu3Category() {
        return menu("止泻", 1121);
    }

    public static GoodsWords getMenu4Category() {
        return menu("血压计", 1211);
    }

    public static GoodsWords getMenu5Category() {
        return menu("维生素", 1131);
    }
}
