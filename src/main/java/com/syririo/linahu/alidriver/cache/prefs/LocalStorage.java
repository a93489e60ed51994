package com.syririo.linahu.alidriver.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.syririo.linahu.alidriver.app.AliOwnerApplication;

/**
 * Small key-value store kept across logins (e.g. which account turned on fingerprint login), in
 * its own private preferences file "local_storage".
 */
public class LocalStorage {

    private static final String STORE_NAME = "local_storage";
    private static LocalStorage instance;

    private final Context context;
    private final SharedPreferences preferences;

    /**
     * Only getInstance calls this, always with the application context.
     */
    private LocalStorage(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The store of the running application (made again if the application object changed).
     */
    public static synchronized LocalStorage getInstance() {
        Context app = AliOwnerApplication.getContext();
        // The context is compared by identity, so a new application object gets a new store
        // instead of one holding the old context.
        if (instance == null || instance.context != app) {
            instance = new LocalStorage(app);
        }
        return instance;
    }

    /**
     * The stored value, or null when the key has never been written.
     */
    public Object get(String key) {
        // The value comes back with the type it was stored as, so callers must check or cast it.
        return preferences.getAll().get(key);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value in memory.
        preferences.edit().putString(key, value).apply();
    }
}
