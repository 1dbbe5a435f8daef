/*
 * Builds one Retrofit client on first use and hands the same instance to every caller after that;
 * it resolves requests against BASE_URL and reads JSON bodies with Gson.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * The clip server's address is a setting, the system property "clips.base.url"; by default
     * it is a server on this machine.
     */
    public static final String BASE_URL = System.getProperty("clips.base.url", "http://localhost:8080/");
    private static Retrofit retrofit;

    /**
     * Synchronized so that two threads making the first call together cannot each build their own
     * client.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
