/*
 * Keeps one process-wide Application for code that has no Context at hand. init stores the first
 * Application it is given. getApp returns the stored value; if there is none, it reads the current
 * Application by reflection on the framework's ActivityThread and stores it through init.
 */
package com.core;

import android.app.Application;
import android.support.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Utils {

    private static Application sApplication;

    /**
     * Utils初始化，建议在程序入口(如Application getInstance)或 入口
     *
     * @param app
     */
    public static void init(@NonNull Application app) {
        // Only the first non-null store counts, so later calls with another Application leave the
        // stored one unchanged.
        if (sApplication == null)
            sApplication = app;
    }

    /**
     * 获取Application对象
     *
     * @return
     */
    public static Application getApp() {
        if (sApplication != null)
            return sApplication;
        //通过反射获取
        try {
            Class ActivityThread = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = ActivityThread.getMethod("currentActivityThread");
            Object activityThread = currentActivityThread.invoke(null);
            Method getApplication = ActivityThread.getMethod("getApplication");
            Object app = getApplication.invoke(activityThread);
            // A null result means the process has no Application yet, and the same exception as
            // the final fallback is thrown.
            if (app == null)
                throw new NullPointerException("u should init first");
            init((Application) app);
            return sApplication;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after a reflection failure has been printed, so every failure path gives
        // callers the same NullPointerException.
        throw new NullPointerException("u should init first");
    }
}
