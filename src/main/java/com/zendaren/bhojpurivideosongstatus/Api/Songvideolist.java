/*
 * Gson fills this list of Song items from the JSON key "array" in the getSong response body.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Songvideolist {
    @SerializedName("array")
    private List<Song> Songlist;

    public List<Song> getSonglist() {
        return Songlist;
    }

    public void setSonglist(List<Song> songlist) {
        Songlist = songlist;
    }
}
