package com.alsania.repository.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.alsania.R;
import com.alsania.controller.AppController;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the school web service, whose address is the base_url setting.
 * Answers come back on the main thread, where the screens that ask use them.
 */
public class RetrofitApp {

    private static Retrofit mRetrofit;

    public static synchronized Retrofit getInstance() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(AppController.getContext().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return mRetrofit;
    }
}
