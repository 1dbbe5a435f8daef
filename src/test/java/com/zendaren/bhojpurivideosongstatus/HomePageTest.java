/*
 * Checks that HomePage's pager has exactly six pages, titled in TITLES order; adding or reordering
 * a page in HomePage must be matched here.
 */
package com.zendaren.bhojpurivideosongstatus;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void startsWithTheSixCategoryPages() {
        HomePage home = Robolectric.setupActivity(HomePage.class);
        PagerAdapter pages = ((ViewPager) home.findViewById(R.id.pager)).getAdapter();

        // A separate copy of HomePage's titles, so a change there makes this test fail.
        String[] titles = {"All", "Love", "Song", "Funny", "Attitude", "Full Screen"};
        assertEquals(titles.length, pages.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pages.getPageTitle(i));
        }
    }
}
