package com.syririo.linahu.alidriver.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot location through the AMap location SDK, reported with its address. Callers run
 * initLocation, startLocation, then setLocationCallback, and stop after the first result.
 */
public class LocationHelper implements AMapLocationListener {

    public interface LocationCallback {
        /**
         * isSucdess is false when AMap reports an error; longitude, latitude and address are then
         * 0, 0 and null, and aMapLocation may be null.
         */
        void onLocationResult(double longitude, double latitude, AMapLocation aMapLocation, boolean isSucdess, String address);
    }

    private final Context context;
    private AMapLocationClient client;
    private LocationCallback callback;

    public LocationHelper(Context context) {
        // Keeping the application context lets the helper outlive the Activity that created it.
        this.context = context.getApplicationContext();
    }

    /**
     * Creates the client once: high accuracy, with address, a single fix.
     */
    public void initLocation() {
        // Repeat calls keep the existing client and its options.
        if (client != null) {
            return;
        }
        client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // One fix per startLocation; a new fix needs another startLocation.
        option.setOnceLocation(true);
        client.setLocationOption(option);
        // Results come back through onLocationChanged below.
        client.setLocationListener(this);
    }

    public void startLocation() {
        // A client released by destroyLocation is rebuilt here, so start works after destroy.
        if (client == null) {
            initLocation();
        }
        client.startLocation();
    }

    public void setLocationCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }

    /**
     * Releases the client; initLocation makes a new one.
     */
    public void destroyLocation() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            // Clearing the field lets initLocation and startLocation build a fresh client.
            client = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A result arriving with no callback set is dropped.
        if (callback == null) {
            return;
        }
        // AMap marks success with error code 0; any other code, or no location at all, is reported
        // as a failure.
        if (location != null && location.getErrorCode() == 0) {
            callback.onLocationResult(location.getLongitude(), location.getLatitude(), location, true, location.getAddress());
        } else {
            callback.onLocationResult(0, 0, location, false, null);
        }
    }
}
