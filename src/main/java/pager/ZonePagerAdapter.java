/*
 * Serves a fixed set of tab fragments to a ViewPager, taking each page and its title by index from
 * the two lists given to the constructor.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the zone screens: one fragment per tab, titled by the tab names.
 */
public class ZonePagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> titles;

    public ZonePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        // With this behaviour only the page on screen is resumed; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title yields null instead of an index error.
        return position < titles.size() ? titles.get(position) : null;
    }
}
