/*
 * Gson fills this list of FullScreen items from the JSON key "array" in the getFullscreen response
 * body.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FullscreenList {
    @SerializedName("array")
    private List<FullScreen>FullScreen;

    public List<FullScreen> getFullScreen() {
        return FullScreen;
    }

    public void setFullScreen(List<FullScreen> fullScreen) {
        FullScreen = fullScreen;
    }
}
