package com.evnotra.commons;

import android.content.Context;

import com.evnotra.commons.infra.CommonsConfiguration;
import com.evnotra.commons.infra.RequestConfigContract;
import com.evnotra.commons.network.HeaderDelegate;
import com.evnotra.commons.util.MyLog;

/**
 * Holds the application-wide references the Commons module needs: the context, the header
 * delegate, the configuration and the request config contract.
 */
public class CommonsApplication {

    public static HeaderDelegate headerDelegate;

    public static CommonsConfiguration commonsConfiguration;

    public static RequestConfigContract requestConfigContract;

    private static Context context;

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("Before use CommonsApplication you must initialize CommonsApplication.init(Context)");
        }
        return context;
    }

    /**
     * Must be called before using CommonsApplication. The object must be the application context
     * and implement HeaderDelegate and CommonsConfiguration; RequestConfigContract and
     * MyLog.OnLogErrorListener are taken when implemented.
     */
    public static void init(Object object) {
        context = (Context) object;
        if (object instanceof HeaderDelegate) {
            headerDelegate = (HeaderDelegate) object;
        } else {
            throw new IllegalArgumentException("You must implement HeaderDelegate");
        }
        if (object instanceof CommonsConfiguration) {
            commonsConfiguration = (CommonsConfiguration) object;
        } else {
            throw new IllegalArgumentException("You must implement CommonsConfiguration");
        }
        if (object instanceof RequestConfigContract) {
            requestConfigContract = (RequestConfigContract) object;
        }
        if (object instanceof MyLog.OnLogErrorListener) {
            MyLog.setOnLogErrorListener((MyLog.OnLogErrorListener) object);
        }
    }
}
