/*
 * Keeps the running Application in a static field when it is created, so getInstance can reach it
 * from code with no context, and holds the shared list of live activities.
 */
package com.example.bzc.myteacher.reader;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: gives code without a context the process-wide instance, and keeps the list of
 * open activities (BaseActivity adds and removes them) so logout and back can finish them all.
 */
public class SoftApplication extends Application {

    private static SoftApplication instance;

    /**
     * Public and unsynchronized; here it is changed only from activity lifecycle callbacks, which
     * run on the main thread.
     */
    public List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static SoftApplication getInstance() {
        return instance;
    }
}
