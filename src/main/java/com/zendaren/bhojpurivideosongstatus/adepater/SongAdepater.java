/*
 * Lists Song clips and opens a tapped one in Display; rows come from ClipAdepater.
 */
package com.zendaren.bhojpurivideosongstatus.adepater;

import android.content.Context;

import com.zendaren.bhojpurivideosongstatus.Display;
import com.zendaren.bhojpurivideosongstatus.Api.Song;

import java.util.List;

public class SongAdepater extends ClipAdepater {
    public SongAdepater(List<Song> list, Context context) {
        super(list, context, Display.class);
    }
}
