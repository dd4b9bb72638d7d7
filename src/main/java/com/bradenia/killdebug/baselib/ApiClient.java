package com.bradenia.killdebug.baselib;

import com.bradenia.killdebug.baselib.util.AppConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app: JSON through Gson, RxJava 2 calls, and the login token sent with
 * every request. The server's address is the base_url of api.properties.
 */
public enum ApiClient {
    INSTANCE;

    private Retrofit retrofit;
    private String baseUrl;

    public synchronized ApiClient getInstance() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder builder = chain.request().newBuilder();
                            if (AppConstants.token != null) {
                                builder.header("token", AppConstants.token);
                            }
                            return chain.proceed(builder.build());
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return this;
    }

    public <T> T get(Class<T> service) {
        return retrofit.create(service);
    }

    Retrofit getRetrofit() {
        return getInstance().retrofit;
    }

    synchronized String getBaseUrl() {
        if (baseUrl == null) {
            Properties properties = new Properties();
            try (InputStream in = ApiClient.class.getResourceAsStream("api.properties")) {
                properties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("api.properties cannot be read", e);
            }
            baseUrl = properties.getProperty("base_url");
        }
        return baseUrl;
    }
}
