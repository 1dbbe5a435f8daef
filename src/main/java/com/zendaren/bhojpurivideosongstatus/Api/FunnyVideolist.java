/*
 * Gson fills this list of English items from the JSON key "array" in the getSad response body.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FunnyVideolist {
    @SerializedName("array")
    private List<English> Fuuny;

    public List<English> getFuuny() {
        return Fuuny;
    }

    public void setFuuny(List<English> fuuny) {
        Fuuny = fuuny;
    }
}
