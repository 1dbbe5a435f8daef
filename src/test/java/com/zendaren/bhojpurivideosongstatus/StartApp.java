/*
 * Runs the app by hand under Robolectric against a clip server launched as a python3 process. It
 * prints each tab title and the visible All rows instead of asserting anything. The server process
 * is destroyed in finally, even when setup throws.
 */
package com.zendaren.bhojpurivideosongstatus;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.Socket;

/**
 * The README's start command (mvn -B test -Pstart), kept out of the plain test run: starts the
 * clip-server stand-in, launches HomePage under Robolectric against it and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server's output and errors are discarded, so a server that fails to start shows up
        // only as an empty list or as the wait below timing out.
        Process server = new ProcessBuilder("python3", "stubs/clip-server/serve.py")
                .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
        try {
            // Tries to connect up to 50 times, 100 ms apart, about 5 seconds in all, and carries
            // on even if the port never opens.
            for (int tries = 0; tries < 50; tries++) {
                try (Socket up = new Socket("localhost", 8080)) {
                    break;
                } catch (java.io.IOException notYet) {
                    Thread.sleep(100);
                }
            }
            HomePage home = Robolectric.setupActivity(HomePage.class);

            PagerAdapter pages = ((ViewPager) home.findViewById(R.id.pager)).getAdapter();
            for (int i = 0; i < pages.getCount(); i++) {
                System.out.println("Page: " + pages.getPageTitle(i));
            }
            final RecyclerView list = (RecyclerView) home.findViewById(R.id.allR);
            CategoryListTest.waitFor(() -> list.getAdapter() != null);
            // Layout at 1080 by 1920 makes the list create rows; only the rows that fit on that
            // screen are printed, not the whole list.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("Row: " + ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText());
            }
        } finally {
            server.destroy();
        }
    }
}
