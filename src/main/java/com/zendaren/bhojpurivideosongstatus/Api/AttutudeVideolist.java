/*
 * Gson fills this list of Gujarati items from the JSON key "array" in the getAtiitude response,
 * which AttitudeVideo hands to its adapter.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttutudeVideolist {
    @SerializedName("array")
    private List<Gujarati> Attitudelist;

    public List<Gujarati> getAttitudelist() {
        return Attitudelist;
    }

    public void setAttitudelist(List<Gujarati> attitudelist) {
        Attitudelist = attitudelist;
    }
}
