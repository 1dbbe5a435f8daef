/*
 * Starts the app. It sets up the shared image loader once, then fills a ViewPager with six
 * category pages, each a fragment from the Fregment package. The pager asks the adapter for a
 * page's fragment, the page count and the tab title by position. The order of the cases in getItem
 * and the order of TITLES must therefore stay the same.
 */
package com.zendaren.bhojpurivideosongstatus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zendaren.bhojpurivideosongstatus.Fregment.AllVideo;
import com.zendaren.bhojpurivideosongstatus.Fregment.AttitudeVideo;
import com.zendaren.bhojpurivideosongstatus.Fregment.FullscreenVideo;
import com.zendaren.bhojpurivideosongstatus.Fregment.FunnyVideo;
import com.zendaren.bhojpurivideosongstatus.Fregment.LoveVideo;
import com.zendaren.bhojpurivideosongstatus.Fregment.SongVideo;

public class HomePage extends AppCompatActivity {
    /**
     * Tab titles by page position. The length of this array is the page count, so a new page needs
     * both a title here and a case in getItem.
     */
    private static final String[] TITLES = {"All", "Love", "Song", "Funny", "Attitude", "Full Screen"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The lists and the players show thumbnails through ImageLoader, which needs this once;
        // a second init is ignored.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
            // Positions 5 and up fall to default, which is how Full Screen, the sixth title, gets
            // FullscreenVideo.
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new AllVideo();
                    case 1:
                        return new LoveVideo();
                    case 2:
                        return new SongVideo();
                    case 3:
                        return new FunnyVideo();
                    case 4:
                        return new AttitudeVideo();
                    default:
                        return new FullscreenVideo();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }
}
