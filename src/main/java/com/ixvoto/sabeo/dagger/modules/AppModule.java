/*
 * Supplies the app-wide objects Dagger injects and assembles the server stack from them. Two
 * header interceptors and a logger go into one OkHttpClient, and that client, with the shared
 * Gson, backs the Retrofit-built ServerApi that RetrofitComm wraps. Every binding is @Singleton,
 * so the component builds each object at most once and hands the same one to every consumer.
 */
package com.ixvoto.sabeo.dagger.modules;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvoto.nestforms.config.Config;
import com.ixvoto.sabeo.server.RetrofitComm;
import com.ixvoto.sabeo.server.ServerApi;
import com.ixvoto.sabeo.server.interceptors.CompanyInterceptor;
import com.ixvoto.sabeo.server.interceptors.UserAgentInterceptor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Application-wide objects: the context, the one Gson and the server stack.
 */
@Module
public class AppModule {

    /**
     * System property that points the app at another job-board server, such as the stand-in on
     * this machine; ServerApi.API_URL when unset.
     */
    public static final String API_URL_PROPERTY = "sabeo.api.url";

    private final Context context;

    /**
     * Keeps the application context rather than the one passed in, so the singleton Context never
     * holds on to an Activity.
     */
    public AppModule(Context context) {
        this.context = context.getApplicationContext();
    }

    @Provides
    @Singleton
    Context provideAppContext() {
        return context;
    }

    /**
     * A plain Gson that keeps every field: SearchPreferences stores SearchData, which has no
     * @Expose, through it.
     */
    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    UserAgentInterceptor provideUserAgentInterceptor() {
        return new UserAgentInterceptor();
    }

    @Provides
    @Singleton
    CompanyInterceptor provideCompanyInterceptor() {
        return new CompanyInterceptor();
    }

    @Provides
    @Singleton
    HttpLoggingInterceptor loggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Headers and bodies are logged only when Config.IN_DEBUG_MODE is set; otherwise the
        // interceptor stays in the chain but logs nothing.
        interceptor.setLevel(Config.IN_DEBUG_MODE ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(UserAgentInterceptor userAgentInterceptor,
                                     CompanyInterceptor companyInterceptor,
                                     HttpLoggingInterceptor loggingInterceptor) {
        // Interceptors run in the order they are added, so the logger, added last, records
        // requests that already carry both the User-Agent and company headers.
        return new OkHttpClient.Builder()
                .addInterceptor(userAgentInterceptor)
                .addInterceptor(companyInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    @Provides
    @Singleton
    ServerApi provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // When the system property is set, it must be a full URL whose path ends in a slash, or
        // Retrofit's baseUrl throws. RxJava2CallAdapterFactory lets ServerApi methods return
        // RxJava 2 types.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(API_URL_PROPERTY, ServerApi.API_URL))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ServerApi.class);
    }

    @Provides
    @Singleton
    RetrofitComm provideRetrofitCommunication(ServerApi serverApi) {
        return new RetrofitComm(serverApi);
    }
}
