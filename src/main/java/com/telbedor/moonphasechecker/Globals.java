package com.telbedor.moonphasechecker;

import android.app.Application;
import android.content.Context;

/**
 * The application: hands its context to the classes that have none.
 */
public final class Globals extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate; getContext returns null before the application is created.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
