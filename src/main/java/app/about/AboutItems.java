/*
 * Builds the fixed entry lists for the about screen: an asset summary, a main menu and a service
 * menu. Each static method fills and returns a new ArrayList on every call. Only the asset list
 * depends on the user's asset data, which may be null; then every value is masked instead of read
 * from the bean.
 */
package app.about;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.AboutBean;
import com.jalvera.eyg.bean.common.AssetsItem;
import com.jalvera.eyg.bean.common.MenuItem;
import com.jalvera.eyg.tools.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class AboutItems {

    /**
     * Returns three entries with ids 0, 2 and 8, in that order. With a bean, the balance goes
     * through PriceFormatter, and the member points and coupon count become strings by
     * concatenation, so 35 points shows as "35".
     */
    public static List<AssetsItem> assetItems(AboutBean.MyAssetsBean myAssets) {

        List<AssetsItem> items = new ArrayList<>();

        // The null branch keeps the same ids and count and only masks the values, so the list has
        // the same shape whether or not asset data has loaded.
        if (myAssets == null) {
            items.add(new AssetsItem(0, "", "****"));
            items.add(new AssetsItem(2, "", "****"));
            items.add(new AssetsItem(8, "", "****"));
        } else {
            items.add(new AssetsItem(0, "", PriceFormatter.format(myAssets.getBalance())));
            items.add(new AssetsItem(2, "", myAssets.getMemberPoints() + ""));
            items.add(new AssetsItem(8, "", myAssets.getUserCoupon() + ""));
        }

        return items;
    }

    /**
     * Returns six entries with ids 0 to 4 and 12, each paired with its drawable and an empty
     * label.
     */
    public static List<MenuItem> menuItems(AboutBean.MyAssetsBean myAssets) {

        List<MenuItem> items = new ArrayList<>();

        if (myAssets == null) {
            items.add(new MenuItem(0, R.drawable.icon_about_menu_1, ""));
            items.add(new MenuItem(1, R.drawable.icon_about_menu_2, ""));
            items.add(new MenuItem(2, R.drawable.icon_about_menu_3, ""));
            items.add(new MenuItem(3, R.drawable.icon_about_menu_4, ""));
            items.add(new MenuItem(4, R.drawable.icon_about_menu_5, ""));
            items.add(new MenuItem(12, R.drawable.icon_about_menu_13, ""));
        } else {
            items.add(new MenuItem(0, R.drawable.icon_about_menu_1, ""));
            items.add(new MenuItem(1, R.drawable.icon_about_menu_2, ""));
            items.add(new MenuItem(2, R.drawable.icon_about_menu_3, ""));
            items.add(new MenuItem(3, R.drawable.icon_about_menu_4, ""));
            items.add(new MenuItem(4, R.drawable.icon_about_menu_5, ""));
            items.add(new MenuItem(12, R.drawable.icon_about_menu_13, ""));
            myAssets.getType();
        }

        return items;
    }

    /**
     * Returns five entries with ids 0 to 4 in a fixed order, independent of any user data.
     */
    public static List<MenuItem> serviceMenuItems() {

        List<MenuItem> items = new ArrayList<>();

        items.add(new MenuItem(0, R.drawable.icon_about_kf, ""));
        items.add(new MenuItem(1, R.drawable.icon_about_menu_6, ""));
        items.add(new MenuItem(2, R.drawable.icon_about_menu_7, ""));
        items.add(new MenuItem(3, R.drawable.icon_about_menu_14, ""));
        items.add(new MenuItem(4, R.drawable.icon_about_setting, ""));

        return items;
    }


}
