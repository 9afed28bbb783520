/*
 * Creates the process-wide Dagger component once in onCreate, before any screen exists, and lets
 * code holding any Context reach it.
 */
package com.ixvoto.sabeo.app;

import android.app.Application;
import android.content.Context;

import com.ixvoto.sabeo.dagger.components.AppComponent;
import com.ixvoto.sabeo.dagger.components.DaggerAppComponent;
import com.ixvoto.sabeo.dagger.modules.AppModule;

/**
 * Builds the one Dagger component of the process; screens reach it through appComponent(Context).
 */
public class App extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public static AppComponent appComponent(Context context) {
        // Casts the application context, so it throws ClassCastException unless App is the
        // manifest's application class.
        return ((App) context.getApplicationContext()).appComponent;
    }
}
