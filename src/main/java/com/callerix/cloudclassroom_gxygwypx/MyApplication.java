/*
 * Publishes the running Application through a static field set in onCreate, so code without a
 * Context can read resources, preferences and services; getInstance returns null before onCreate
 * runs.
 */
package com.callerix.cloudclassroom_gxygwypx;

import android.app.Application;
import android.support.v4.content.ContextCompat;

public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static int getResColor(int colorRes) {
        return ContextCompat.getColor(instance, colorRes);
    }
}
