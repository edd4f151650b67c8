/*
 * Stores and reads values in one private SharedPreferences file named by
 * GlobalConstants.FILE_NAME, through a single shared instance handed out by getSharedPreferences.
 * Int and String values go straight to and from the platform store. setObject turns any object
 * into bytes with Java serialization and keeps them as a Base64 string, which getObject decodes
 * back. getValue picks the typed read that matches a requested class and hands other serializable
 * types to getObject. Every read and write reopens the preferences by name, and each write is
 * committed synchronously before the method returns.
 */
package com.lanlevio.readbook.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lanlevio.readbook.GlobalConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;

/**
 * Description : SharedPreferences文件操作工具类
 */
public class SharedPreferencesUtils {

    /**
     * The one shared instance. It is created by the first getSharedPreferences call that passes a
     * non-null context and is returned unchanged after that.
     */
    private static SharedPreferencesUtils enceSharePre = null;
    /**
     * Holds the application context passed in by getSharedPreferences. The typed getters and
     * setters throw a RuntimeException if it is null.
     */
    Context context;
    String name;

    /***
     * @param context
     * @param name    SharedPreferences文件名称
     */
    private SharedPreferencesUtils(Context context, String name) {
        // The constructor is private, so instances come only from getSharedPreferences.
        this.context = context;
        this.name = name;
    }

    /**
     * 清除文件中的所有数据
     */
    public void clear() {
        // Removes every key in this file, including objects stored by setObject.
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }


    /**
     * 获取SharedPreferences文件对象
     *
     * @param context
     * @return
     */
    public static synchronized SharedPreferencesUtils getSharedPreferences(Context context) {
        // Being synchronized stops two threads from each building an instance on first use. Once
        // the instance exists, the context argument is ignored, so every later caller gets the
        // same file whatever context it passes.
        if (enceSharePre == null) {
            // With a null context and no existing instance, the method returns null, so callers
            // must check the result before using it.
            if (context == null) {
                enceSharePre = null;
            } else {
                // The application context is kept rather than the one passed in, so the shared
                // instance does not hold on to an Activity.
                enceSharePre = new SharedPreferencesUtils(context.getApplicationContext(), GlobalConstants.FILE_NAME);
            }
        }
        return enceSharePre;
    }

    /**
     * 根据key值获取int类型的值
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public int getInt(String key, int defaultValue) {
        if (context == null) {
            throw new RuntimeException("请先调用带有context，name参数的构造！");
        } else {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // Returns defaultValue when the key is absent.
            return preferences.getInt(key, defaultValue);
        }
    }

    /***
     * 根据key值获取String类型的值
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public String getString(String key, String defaultValue) {
        if (context == null) {
            throw new RuntimeException("请先调用带有context，name参数的构造！");
        } else {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return preferences.getString(key, defaultValue);
        }
    }

    /**
     * 设置int类型的key-value对
     *
     * @param key
     * @param value
     */
    public void setInt(String key, int value) {
        if (context == null) {
            throw new RuntimeException("请先调用带有context，name参数的构造！");
        } else {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // Each call opens its own editor and commits it, so setting several keys means one
            // synchronous disk write per key.
            preferences.edit().putInt(key, value).commit();
        }

    }

    /**
     * 设置String类型key-value对
     *
     * @param key
     * @param value
     */
    public void setString(String key, String value) {
        if (context == null) {
            throw new RuntimeException("请先调用带有context，name参数的构造！");
        } else {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // Works like setInt. Under the SharedPreferences contract, a null value removes the
            // key.
            preferences.edit().putString(key, value).commit();
        }
    }

    /**
     * 获取任意类型的value
     *
     * @param key
     * @param Tclass
     * @param <T>
     * @return
     */
    public <T> T getValue(String key, Class<T> Tclass) {
        if (context == null) {
            throw new RuntimeException("请先调用带有context，name参数的构造！");
        } else {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // Delegates to the private overload, which chooses the typed read from Tclass.
            return getValue(key, Tclass, preferences);
        }
    }


    /**
     * 根据key获取 任意类型的value
     *
     * @param key
     * @param Tclass
     * @param <T>
     * @return
     */
    private <T> T getValue(String key, Class<T> Tclass, SharedPreferences preferences) {

        try {
            // Integer, Long, Float and Boolean have no no-arg constructor, so they are matched by
            // class first. Other types are found by building an instance, so Tclass needs an
            // accessible no-arg constructor.
            if (Tclass == Integer.class) {
                // A missing key reads as 0, false, 0L or 0f in these branches rather than null, so
                // a missing value looks the same as a stored zero or false.
                return (T) (Integer) preferences.getInt(key, 0);
            } else if (Tclass == Boolean.class) {
                return (T) (Boolean) preferences.getBoolean(key, false);
            } else if (Tclass == Long.class) {
                return (T) (Long) preferences.getLong(key, 0);
            } else if (Tclass == Float.class) {
                return (T) (Float) preferences.getFloat(key, 0);
            }
            // Any other class, such as String.class, reaches this line. Its public no-arg
            // constructor gives an instance that is used only to test its type.
            T t = Tclass.newInstance();
            if (t instanceof Integer) {
                return (T) (Integer) preferences.getInt(key, 0);
            } else if (t instanceof String) {
                // Missing keys read as the empty-string default here, unlike getString, which
                // takes the caller's default.
                return (T) preferences.getString(key, "");
            } else if (t instanceof Boolean) {
                return (T) (Boolean) preferences.getBoolean(key, false);
            } else if (t instanceof Long) {
                return (T) (Long) preferences.getLong(key, 0);
            } else if (t instanceof Float) {
                return (T) (Float) preferences.getFloat(key, 0);
            } else if (t instanceof Serializable) {
                // A serializable class with a no-arg constructor is read back from the Base64
                // string written by setObject.
                return getObject(key);
            } else {
                return null;
            }

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 保存序列化对象
     *
     * @param key
     * @param value
     */
    public void setObject(String key, Object value) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            // Base64.DEFAULT inserts line breaks, and getObject decodes with the same flag so the
            // stored string round-trips.
            String bytesToHexString = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, bytesToHexString);
            editor.commit();
        } catch (IOException e) {
            LogUtils.e("序列化失败： " + e.toString());
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                LogUtils.e("序列化失败： " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除该key对应的value
     *
     * @param key
     */
    public void removeObject(String key) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Skips the commit when the key is already absent.
        if (preferences.contains(key)) {
            preferences.edit().remove(key).commit();
        }
    }

    /**
     * 获取序列化对象
     *
     * @param key
     * @param <T>
     * @return
     */
    public <T> T getObject(String key) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // A missing key returns null without any decoding.
        if (preferences.contains(key)) {
            String string = preferences.getString(key, null);
            byte[] decode = Base64.decode(string, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(decode);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // The cast is unchecked, so if the stored object is not a T, the
                // ClassCastException shows up in the caller at assignment, not here.
                T o = (T) ois.readObject();
                return o;
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bais != null) {
                        bais.close();
                    }
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


}
