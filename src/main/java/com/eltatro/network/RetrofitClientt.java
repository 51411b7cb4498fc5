package com.eltatro.network;

import com.eltatro.interfce.API;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app's PHP server. The system property eltatro.server points it
 * at another server, such as the stand-in under stubs/server.
 */
public class RetrofitClientt {

    private static final String BASE_URL = System.getProperty("eltatro.server", "http://media-host.example/");
    private static RetrofitClientt instance;
    private API api;

    private RetrofitClientt() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(API.class);
    }

    public static synchronized RetrofitClientt getInstance() {
        if (instance == null) {
            instance = new RetrofitClientt();
        }
        return instance;
    }

    public static API getApi() {
        return getInstance().api;
    }
}
