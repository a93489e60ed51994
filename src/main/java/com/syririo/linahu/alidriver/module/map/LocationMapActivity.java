/*
 * Shows one location as a marker on an AMap map and hands navigation to an installed Baidu, Gaode
 * or Tencent map app. onCreate binds the views, forwards creation to the MapView, reads latitude,
 * longitude and address from a JSON intent extra, draws the marker and sets up a selection dialog.
 * The navigation button opens the dialog, whose click is routed by view id to one navigate method;
 * each checks the target package with isAppInstalled and shows a toast when it is absent. The
 * MapView gets its create, resume, pause and destroy calls forwarded from the matching activity
 * callbacks.
 */
package com.syririo.linahu.alidriver.module.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.module.map.dialog.SelectMapDialog;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;

public class LocationMapActivity extends BaseActivitySimple {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivNavigation)
    ImageView ivNavigation;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.map)
    MapView mapView;


    /**
     * Obtained from mapView in initData; drawMarker needs it to be set first.
     */
    AMap map;
    /**
     * latitude, longitude and address are filled once in initData and reused by every navigate
     * call.
     */
    double latitude;
    double longitude;
    String address;
    SelectMapDialog mapDialog;
    JsonObject locationExtra;
    CameraUpdate cameraUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_map);
        ButterKnife.bind(this);
        // Forwarded before initData so getMap is called on a map view that has already been
        // created.
        mapView.onCreate(savedInstanceState);
        initData();
        bindListeners();
    }

    /**
     * The extra must contain latitude, longitude and address keys; Gson's get returns null for a
     * missing key, and the following getAsDouble or getAsString call then throws a
     * NullPointerException.
     */
    public void initData() {
        map = mapView.getMap();
        locationExtra = IntentHelper.newBuilder(this).getExtra(JsonObject.class);
        latitude = locationExtra.get("latitude").getAsDouble();
        longitude = locationExtra.get("longitude").getAsDouble();
        address = locationExtra.get("address").getAsString();
        tvAddress.setText(address);
        drawMarker();

        mapDialog = new SelectMapDialog(this);
        mapDialog.setListener(this::onMapAppSelected);
    }

    /**
     * Any view id other than the three listed is ignored.
     */
    private void onMapAppSelected(View view) {
        switch (view.getId()) {
            case R.id.llBaiDu:
                navigateToBaidu(latitude, longitude, address);
                break;
            case R.id.llGaoDe:
                navigateToGaode(latitude, longitude, address);
                break;
            case R.id.llTencent:
                navigateToTencent(latitude, longitude, address);
                break;
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    public void bindListeners() {
        ivBack.setOnClickListener(this::onBackClick);

        ivNavigation.setOnClickListener(this::showMapDialog);
    }

    private void showMapDialog(View view) {
        mapDialog.show();
    }

    /**
     * Places a single marker and moves the camera straight to it at zoom 17, tilt 0 and bearing
     * 30, with no animation.
     */
    public void drawMarker() {
        Log.e("Shunxu", "开始绘图");
        LatLng location = new LatLng(latitude, longitude);
        Log.e("地址", address);
        map.addMarker(new MarkerOptions().position(location));
        cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(location, 17, 0, 30));
        map.moveCamera(cameraUpdate);

    }

    /**
     * The map is resumed in onPostResume, after the activity itself has fully resumed.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so it is not left attached to a destroyed activity.
        mapView.onDestroy();
        if (mapDialog != null) {
            mapDialog.dismiss();
        }
    }

    private void navigateToGaode(double lat, double lon, String destName) {
        String packName = "com.autonavi.minimap";
        boolean installed = isAppInstalled(this, packName);
        if (installed) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // setPackage limits the intent to the Gaode app, so it resolves only if that package
            // handles the route URI.
            intent.setPackage(packName);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("androidamap://route?sourceApplication=2131755077&sname=我的位置&dlat=" + lat + "&dlon=" + lon + "&dname=" + destName + "&dev=0&m=0&t=0"));
            startActivity(intent);
        } else {
            ToastUtil.show("高德地图未安装");
        }

    }

    private void navigateToBaidu(double lat, double lon, String destName) {
        String packName = "com.baidu.BaiduMap";
        boolean installed = isAppInstalled(this, packName);
        if (installed) {

            // No package is set, so Android resolves this intent purely by the baidumap URI
            // scheme; the install check only decides whether it is sent.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("baidumap://map/direction?origin=" + "我的位置" + "&destination=" + "name:" + destName + "|latlng:" + lat + "," + lon + "&mode=driving&sy=3&index=0&target=1"));

            startActivity(intent);
        } else {
            ToastUtil.show("百度地图未安装");
        }
    }

    private void navigateToTencent(double lat, double lon, String destName) {
        String packName = "com.tencent.map";
        boolean installed = isAppInstalled(this, packName);
        if (installed) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=0,0&to=" + destName + "&tocoord=" + lat + "," + lon + "&policy=1&referer=myapp"));
            startActivity(intent);
        } else {
            ToastUtil.show("腾讯地图未安装");
        }
    }

    public boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package; the catch turns
            // that, or any other exception, into a false result.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }

    }
}
