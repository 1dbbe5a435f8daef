/*
 * Holds one clip's title, thumbnail URL and video URL. Gson sets the private fields directly, so
 * the class needs no setters, and a key missing from the JSON leaves its getter returning null.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

/**
 * One clip of a category list, as Gson reads it from an element of "array":
 * {"title": "...", "image": "thumbnail URL", "video": "video URL"}.
 */
public class Clip {
    private String title;
    private String image;
    private String video;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }
}
