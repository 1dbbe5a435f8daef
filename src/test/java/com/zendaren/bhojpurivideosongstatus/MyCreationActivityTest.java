/*
 * Creates two empty .mp4 files in the saved folder, opens MyCreationActivity, and checks that the
 * rows are sorted by name and that tapping the second row opens it as a video content URI.
 */
package com.zendaren.bhojpurivideosongstatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    @Test
    public void listsTheSavedClipsAndOpensTheTappedOne() throws Exception {
        // FileProvider caches its roots, and each Robolectric test has its own storage folder, so
        // the cache is cleared first.
        PlayerTest.forgetFileProviderRoots();
        File folder = new File(Environment.getExternalStorageDirectory() + "/Punjabi Video Status");
        folder.mkdirs();
        // The files are created in reverse order, so the assertions prove the list is sorted by
        // name rather than by creation.
        new File(folder, "Second.mp4").createNewFile();
        new File(folder, "First.mp4").createNewFile();

        MyCreationActivity creations = Robolectric.setupActivity(MyCreationActivity.class);
        ListView list = (ListView) creations.findViewById(R.id.creations);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("First.mp4", list.getAdapter().getItem(0));
        assertEquals("Second.mp4", list.getAdapter().getItem(1));

        // Position 1 is Second.mp4. Its URI uses clips, the path name the provider maps onto the
        // saved folder.
        list.performItemClick(null, 1, 1);
        Intent view = shadowOf(creations).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("content://com.zendaren.bhojpurivideosongstatus.fileprovider/clips/Second.mp4"),
                view.getData());
        assertEquals("video/*", view.getType());
    }
}
