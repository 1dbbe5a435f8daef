/*
 * Lists the saved .mp4 clips by file name once, when the screen is created, and plays the tapped
 * clip in whichever video app the system picks. The clips array sets both the row order and the
 * file each row position opens, so the list and the array must stay aligned.
 */
package com.zendaren.bhojpurivideosongstatus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

/**
 * The clips the user has saved: the .mp4 files in the folder that Save downloads into, by name.
 * A tap opens one in a video player.
 */
public class MyCreationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        // This folder name must match the destination of the players' Save; PlayerTest expects
        // saves under this same path. The folder is read only here, so a clip saved while this
        // screen is open appears only after the screen is created again.
        File folder = new File(Environment.getExternalStorageDirectory() + "/Punjabi Video Status");
        File[] found = folder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".mp4");
            }
        });
        // listFiles returns null when the folder is missing or cannot be read, so that case
        // becomes an empty list instead of a crash.
        final File[] clips = found == null ? new File[0] : found;
        // Files sort by path, and within one folder that means by name: First.mp4 comes before
        // Second.mp4 whatever order they were created in.
        Arrays.sort(clips);
        String[] names = new String[clips.length];
        for (int i = 0; i < clips.length; i++) {
            names[i] = clips[i].getName();
        }

        ListView listView = (ListView) findViewById(R.id.creations);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The position indexes clips directly. This holds because names was built from the
            // same sorted array, in the same order.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A file:// URI may not leave the app from Android 7 on, so the player gets a
                // content URI that it may read.
                Uri clip = FileProvider.getUriForFile(MyCreationActivity.this,
                        getPackageName() + ".fileprovider", clips[position]);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(clip, "video/*");
                // Without this grant, the receiving player could not read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });
    }
}
