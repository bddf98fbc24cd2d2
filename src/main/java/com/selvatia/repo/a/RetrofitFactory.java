package com.selvatia.repo.a;

import android.os.Handler;
import android.os.Looper;

import app.prefs.PreferenceStore;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the app's server (ApiService, AccountApi). All of them share
 * one OkHttp client and one Retrofit, and replies are handed to callbacks on the main thread.
 *
 * The server's address is the system property {@value #BASE_URL_PROPERTY}, read on every
 * request, so it can be pointed at another port while the app runs; without it the address is
 * {@value #DEFAULT_BASE_URL} (this machine). ApiService and AccountApi paths start with "/", so
 * only the scheme, host and port of that address count.
 */
public enum RetrofitFactory {
    INSTANCE;

    public static final String BASE_URL_PROPERTY = "one.api.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    /**
     * Preference key under which ComRepo.applyLogin keeps the signed-in user's token.
     */
    public static final String TOKEN_KEY = "token";

    private final HttpUrl initialBase = baseUrl();
    private final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(initialBase)
            .client(new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(this::intercept)
                    .build())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .build();

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static HttpUrl baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed != null ? parsed : HttpUrl.parse(DEFAULT_BASE_URL);
    }

    /**
     * Sends requests for the server to the address set now, adds the user's token, and turns the
     * CONNECT_TIMEOUT / READ_TIMEOUT / WRITE_TIMEOUT headers (milliseconds) of the upload calls
     * into timeouts of that call. Requests for other hosts (webhook URLs) keep their address.
     */
    private Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        Request.Builder builder = request.newBuilder();
        if (url.host().equals(initialBase.host()) && url.port() == initialBase.port()) {
            HttpUrl base = baseUrl();
            builder.url(url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build());
            String token = PreferenceStore.getText(TOKEN_KEY);
            if (token != null && !token.isEmpty()) {
                builder.header("Authorization", "Bearer " + token);
            }
        }
        Interceptor.Chain timed = chain;
        String connect = request.header("CONNECT_TIMEOUT");
        String read = request.header("READ_TIMEOUT");
        String write = request.header("WRITE_TIMEOUT");
        if (connect != null) {
            timed = timed.withConnectTimeout(Integer.parseInt(connect), TimeUnit.MILLISECONDS);
            builder.removeHeader("CONNECT_TIMEOUT");
        }
        if (read != null) {
            timed = timed.withReadTimeout(Integer.parseInt(read), TimeUnit.MILLISECONDS);
            builder.removeHeader("READ_TIMEOUT");
        }
        if (write != null) {
            timed = timed.withWriteTimeout(Integer.parseInt(write), TimeUnit.MILLISECONDS);
            builder.removeHeader("WRITE_TIMEOUT");
        }
        return timed.proceed(builder.build());
    }
}
