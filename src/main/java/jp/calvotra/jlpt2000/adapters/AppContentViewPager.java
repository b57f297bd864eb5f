/*
 * Keeps fragments in the order addFragment is called and serves them by position to the pager;
 * each tab's title is the fragment's toString.
 */
package jp.calvotra.jlpt2000.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * AppContentViewPager
 * Pager adapter of MainActivity's tabs, titled by the fragments' toString()
 */

public class AppContentViewPager extends FragmentPagerAdapter {

    /**
     * Positions index straight into this list, so fragments should be added before the pager asks
     * for getCount; a position out of range throws from ArrayList.get.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    public AppContentViewPager(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).toString();
    }
}
