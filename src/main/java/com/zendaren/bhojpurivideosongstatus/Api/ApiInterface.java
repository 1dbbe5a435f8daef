/*
 * Declares the Retrofit calls: each method sends a POST with no body to a fixed JSON file path,
 * resolved against the client's base URL, and the reply is converted to its list wrapper type.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

import retrofit2.Call;
import retrofit2.http.POST;

public interface ApiInterface {
    @POST("Bhojpuri%20All%20Video.json")
    Call<AllVideolist>getALL();
    @POST("Bhojpuri%20Love%20Video.json")
    Call<LoveVideolist>getLoves();
    @POST("Bhojpuri%20Songs%20Video.json")
    Call<Songvideolist>getSong();
    @POST("Bhojpuri%20Funny%20Video.json")
    Call<FunnyVideolist>getSad();
    @POST("Bhojpuri%20Attiude%20Video.json")
    Call<AttutudeVideolist>getAtiitude();
    @POST("Bhojpuri%20Full%20Screen%20Video.json")
    Call<FullscreenList>getFullscreen();

}
