/*
 * Serves a fixed list of fragments and titles to a ViewPager. getCount follows the fragment list,
 * and titles are looked up by the same index, so the titles array must be at least as long as the
 * list.
 */
package fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles;

    public HomePagerAdapter(FragmentManager fm,ArrayList<Fragment> f,String[] t) {
        super(fm);
        // The caller's list replaces the empty list created by the field initializer, so later
        // changes the caller makes to its list show up here.
        fragments = f;
        titles = t;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // intentionally does nothing so pages are kept
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as changed makes each notifyDataSetChanged rebuild all pages rather
        // than keep their current positions.
        return POSITION_NONE;
    }

}
