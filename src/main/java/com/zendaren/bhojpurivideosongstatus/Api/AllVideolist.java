/*
 * Gson fills this list of All items from the JSON key "array" in the getALL response body, read
 * and replaced through the getter and setter.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllVideolist {
    @SerializedName("array")
    private List<All> Alllist;

    public List<All> getAlllist() {
        return Alllist;
    }

    public void setAlllist(List<All> alllist) {
        Alllist = alllist;
    }
}
