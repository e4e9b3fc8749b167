// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager, not served): the app registers no other domain, so every request keeps the URL Retrofit built.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public final class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Returns the builder; with no domain registered the library's URL rewriting never applies. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
