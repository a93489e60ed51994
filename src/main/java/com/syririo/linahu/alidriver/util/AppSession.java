/*
 * Holds the login token, the current User and a few app flags in static fields, each written
 * through to its own private SharedPreferences store as a JSON string keyed by the class's full
 * name. Getters read the store on first use and then serve the cached field, while setters update
 * the field and the store together. setContext must run before any of them.
 */
package com.syririo.linahu.alidriver.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syririo.linahu.alidriver.bean.User;

public class AppSession {

    /**
     * Until setContext runs this is null, and every save or load throws NullPointerException at
     * getSharedPreferences.
     */
    private static Context context;
    private static String token;
    private static User user;
    private static int jobCenterFlag =-1;
    private static int voiceFlag = -1;
    private static String firstFlag;

    public static void setContext(Context context) {
        AppSession.context = context;
    }

    public static <T> void save(T data, Class<T> clazz) {

        saveTo(data, "DEFAULT", clazz);
    }

    /**
     * Each store holds one value per class: a User lands in store DEFAULT under key
     * com.syririo.linahu.alidriver.bean.User. A null data removes the key instead, and apply()
     * queues the disk write without waiting for it.
     */
    public static <T> void saveTo(T data, String storeName, Class<T> clazz) {
        SharedPreferences sp = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (data == null) {
            editor.remove(clazz.getName());//这里注意要用clazz.getName()
        } else {
            editor.putString(clazz.getName(), GsonHelper.toJson(data));//这里也注意用clazz.getName()
        }

        editor.apply();
    }

    public static <T> T load(Class<T> clazz) {
        return loadFrom(clazz, "DEFAULT");
    }

    /**
     * Returns null for a null class, an absent key, or JSON that fromJson rejects; the exception
     * is swallowed, so callers cannot tell these cases apart.
     */
    public static <T> T loadFrom(Class<T> clazz, String storeName) {
        if (clazz == null) return null;

        SharedPreferences sp = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        if (sp != null && sp.contains(clazz.getName())) {//这里注意用clazz.getName()
            String json = sp.getString(clazz.getName(), "");
            try {
                return GsonHelper.fromJson(json, clazz);
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    public static String getToken() {
        if (token == null) {
            token = loadFrom(String.class, "TOKEN");
        }
        return token;
    }

    public static void setToken(String token) {
        AppSession.token = token;
        saveTo(token,"TOKEN",String.class);
    }

    public static User getUser() {
        if (user == null){
            user = load(User.class);
        }
        return user;
    }

    public static void setUser(User user) {
        AppSession.user = user;
        save(user,User.class);
    }

    public static int getJobCenterFlag() {

        // When nothing is stored yet 0 is written, so the reload below finds a value and does not
        // unbox null.
        if (jobCenterFlag==-1 && loadFrom(Integer.class, "showJobCenter") == null){
            setJobCenterFlag(0);
        }
        // This read runs on every call, so the result comes from the store rather than the cached
        // field; after setJobCenterFlag(1) it returns 1.
        jobCenterFlag = loadFrom(Integer.class, "showJobCenter");
        return jobCenterFlag;
    }

    public static void setJobCenterFlag(int jobCenterFlag) {
        AppSession.jobCenterFlag = jobCenterFlag;
        saveTo(jobCenterFlag,"showJobCenter",Integer.class);
    }

    public static void setVoiceFlag(int voiceFlag) {
        AppSession.voiceFlag = voiceFlag;
        saveTo(voiceFlag, "openVoice", Integer.class);
    }

    public static String getFirstFlag(){
        if (firstFlag==null){
            firstFlag = loadFrom(String.class,"isFirst");
        }
        return firstFlag;
    }

    public static void setFirstFlag(String firstFlag){
        AppSession.firstFlag = firstFlag;
        saveTo(firstFlag,"isFirst",String.class);
    }
}
