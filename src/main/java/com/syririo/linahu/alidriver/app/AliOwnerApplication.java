package com.syririo.linahu.alidriver.app;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.syririo.linahu.alidriver.AppConfig;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.util.AppSession;

/**
 * The application: holds the application context for the helpers (getContext()) and the one
 * video cache proxy. Start-up here reaches neither the network nor a vendor SDK; those start
 * after the user accepts the agreement.
 */
public class AliOwnerApplication extends Application {

    private static AliOwnerApplication instance;

    private HttpProxyCacheServer proxy;

    /** The application context. */
    public static Context getContext() {
        return instance;
    }

    /** The app's one video cache proxy, made on first use. */
    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        // Any context of the app may be passed, since the proxy is kept on the application object.
        AliOwnerApplication app = (AliOwnerApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext() returns null until this line has run.
        instance = this;
        AppSession.setContext(this);
        // AppConfig's URLs are null until this line has run.
        AppConfig.setBaseUrl(getString(R.string.api_base_url));
    }
}
