/*
 * Reads and writes single primitive values in the private share_data preferences store, choosing
 * the typed putter or getter from the runtime type of the value or of the default. Writes go
 * through EditorApplier, which uses apply when the Editor class exposes it and commit otherwise.
 */
package com.syririo.linahu.alidriver.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedPrefsUtil {

    /**
     * object must not be null, because null matches none of the instanceof tests and reaches
     * toString(). Types without a typed putter are stored as their toString(), so a Double 1.5
     * becomes the String "1.5" and must be read back with a String default.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        EditorApplier.apply(editor);
    }

    /**
     * 获取保存数据
     * SharedPrefsUtil.get(mContext, "userName", "");
     *
     * @param context    上下文
     * @param key        需要读取的键
     * @param defalutobj 默认值，其类型决定读取方式
     * @return 读取到的值，类型不支持时返回null
     */
    public static Object get(Context context, String key, Object defalutobj) {
        SharedPreferences shared = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        // The default must match the stored type: a key written with putInt and read with a String
        // default makes SharedPreferences throw ClassCastException. A Double or null default
        // returns null whatever is stored.
        if (defalutobj instanceof String) {
            return shared.getString(key, (String) defalutobj);
        } else if (defalutobj instanceof Integer) {
            return shared.getInt(key, (Integer) defalutobj);
        } else if (defalutobj instanceof Boolean) {
            return shared.getBoolean(key, (Boolean) defalutobj);
        } else if (defalutobj instanceof Float) {
            return shared.getFloat(key, (Float) defalutobj);
        } else if (defalutobj instanceof Long) {
            return shared.getLong(key, (Long) defalutobj);
        } else {
            return null;
        }
    }

    /**
     * @param context 上下文
     * @param key     需要查找的键。
     * @return 如果包含该key则返回true，否则false。
     * @description 是否包含该元素
     */
    public static boolean contains(Context context, String key) {
        return context.getSharedPreferences("share_data", Context.MODE_PRIVATE).contains(key);
    }

    private static class EditorApplier {

        //通过反射查找apply方法，找不到时退回commit
        private static final Method applyMethod = lookupApply();

        private static Method lookupApply() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }

        /**
         * A missing apply method or any failure invoking it ends in commit, which writes
         * synchronously; commit's boolean result is dropped.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException unused) {
                // fall through
            } catch (IllegalAccessException unused) {
                // fall through
            } catch (InvocationTargetException unused) {
                // fall through
            }
            editor.commit();
        }
    }

}
