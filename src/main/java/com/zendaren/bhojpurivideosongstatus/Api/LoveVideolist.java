/*
 * Gson fills this list of Love items from the JSON key "array" in the getLoves response body.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoveVideolist {
    @SerializedName("array")
    private List<Love> Lovelist;

    public List<Love> getLovelist() {
        return Lovelist;
    }

    public void setLovelist(List<Love> lovelist) {
        Lovelist = lovelist;
    }
}
