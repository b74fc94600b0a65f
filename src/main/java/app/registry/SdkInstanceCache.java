/*
 * Keeps one SdkInstanceCache per package name in a static map guarded by a lock. A
 * DefaultSdkInstance is created on the first request for a package, and the same object is
 * returned afterwards. Subclasses supply the context and the identifier.
 */
package app.registry;

import android.content.Context;

import agconnect.instance.InstanceConfig;

import instances.DefaultSdkInstance;

import java.util.HashMap;
import java.util.Map;

public abstract class SdkInstanceCache implements InstanceConfig {
    public static final Map instances = new HashMap();
    public static final Object lock = new Object();

    public static SdkInstanceCache getInstance(Context context) {
        // The application context is used when it is available, so the instance cached for the
        // package is built with it rather than with the caller's context.
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }
        return getInstanceForPackage(context, context.getPackageName());
    }

    @Override
    public abstract Context getContext();

    @Override
    public abstract String getIdentifier();

    public static SdkInstanceCache getInstanceForPackage(Context context, String packageName) {
        SdkInstanceCache instance;
        synchronized (lock) {
            instance = (SdkInstanceCache) instances.get(packageName);
            if (instance == null) {
                instance = new DefaultSdkInstance(context, packageName);
                instances.put(packageName, instance);
            }
        }
        return instance;
    }
}
