/*
 * Lets the user pick an address on a 2D AMap map and returns it as a JSON string to the calling
 * activity. Once location permission is granted, it takes one high-accuracy fix, places a marker,
 * fills the address panel and searches nearby POIs. Later, moving the map reverse-geocodes the new
 * centre to update the city and searches again. Tapping a list row, switching a category tab or
 * returning from the search screen also moves the map or reruns the search. Each way of choosing a
 * location writes the same keys into addressMap, and confirm returns a result only once "prov" is
 * present. The shared fields latLng and city feed searchPois, so a nearby search needs latLng to
 * be set first.
 */
package com.syririo.linahu.alidriver.module.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.module.map.adapter.PoiItemAdapter;
import com.syririo.linahu.alidriver.util.SettingsNavigator;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class AddressMapActivity extends BaseActivitySimple implements
        AMapLocationListener, AMap.OnCameraChangeListener, LocationSource,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {


    @BindView(R.id.map_local)
    MapView mapView;
    @BindView(R.id.map_list)
    ListView mapList;
    @BindView(R.id.tvCurrentAddress)
    TextView tvCurrentAddress;
    @BindView(R.id.tvCurrentAddressDetail)
    TextView tvCurrentAddressDetail;
    @BindView(R.id.btnSearch)
    ImageView btnSearch;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.llLocationFail)
    LinearLayout llLocationFail;
    @BindView(R.id.tvSet)
    TextView tvSet;
    @BindView(R.id.tvRetry)
    TextView tvRetry;
    @BindView(R.id.allAddress)
    TextView allAddress;
    @BindView(R.id.eat)
    TextView eat;
    @BindView(R.id.leisure)
    TextView leisure;
    @BindView(R.id.trip)
    TextView trip;


    /**
     * Log tag used by most of the log calls in this activity.
     */
    private String tag = "AddressMap2Activity";

    private AMap aMap;
    private AMapLocationClient mlocationClient;
    /**
     * The single draggable marker; it is created on the first successful fix and moved on later
     * fixes.
     */
    private Marker marker;
    private String markerId = "";
    /**
     * Set by the map in activate and cleared in deactivate; location results are applied only
     * while it is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * The current search centre. It comes from the fix, the camera centre, a tapped POI or a
     * search tip, and nearby searches are bounded around it.
     */
    private LatLng latLng;

    private GeocodeSearch geocodeSearch;
    /**
     * City that limits POI searches; it is updated by a fix, a reverse geocode or a looked-up POI.
     * locationCity keeps only the fix's city, which is passed to the search screen.
     */
    private String city;


    //地址搜索
    private PoiSearch poiSearch;
    /**
     * The latest query sent; onPoiSearched ignores any result whose query is not equal to this
     * one.
     */
    private PoiSearch.Query query;
    private PoiResult poiResult; // poi返回的结果
    private PoiItemAdapter adapter;
    /**
     * Backing list for the adapter. A successful search replaces this reference with the result's
     * own list, and row taps index into whichever list is current.
     */
    private List<PoiItem> pois = new ArrayList<PoiItem>();
    private int pageNum;
    private PoiItem selectedPoi;
    /**
     * Selected category tab: 0 is the all tab and 1 to 3 are the single-category tabs. A row tap
     * reruns the search for this tab.
     */
    private int tabIndex = 0;

    private Activity activity;
    private String locationCity = "";

    /**
     * The launching intent, reused to carry the result back.
     */
    private Intent intent;

    /**
     * Result under construction, with keys prov, city, dist, getSnippet, getTitle, address,
     * latitude and longitude; each selection overwrites all of them.
     */
    JsonObject addressMap=new JsonObject();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_map);
        ButterKnife.bind(this);

        intent = getIntent();

        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("选择地址")
                .setBackClickListener(this::onBackClick)
                .setRightButton("确定", this::onConfirmClick);


        activity = this;

        mapView = findViewById(R.id.map_local);


        // The MapView needs onCreate forwarded before initMap asks it for the map.
        mapView.onCreate(savedInstanceState);
        initViews();
        initMap();
        // The location fix starts only after the asynchronous permission answer arrives.
        requestLocationPermission();
    }


    private void onBackClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {

        // Every selection path writes "prov", so its presence means some location has been chosen.
        if (addressMap.has("prov")){
            Bundle bundle=new Bundle();
            bundle.putString("addressInfo",addressMap.toString());
            intent.putExtras(bundle);
            // Result code 99 carries the JSON under the addressInfo string extra.
            activity.setResult(99,intent);
            activity.finish();
        }else {
            ToastUtil.show("请选择地址");
        }

    }


    public void initViews() {

        // Each view gets its own ViewClickListener, and all of them dispatch on the clicked view's
        // id.
        allAddress.setOnClickListener(new ViewClickListener());
        eat.setOnClickListener(new ViewClickListener());
        leisure.setOnClickListener(new ViewClickListener());
        trip.setOnClickListener(new ViewClickListener());
        // The all tab starts selected, matching tabIndex 0.
        allAddress.setSelected(true);


        mapList.setOnItemClickListener(new PoiItemClickListener());
        adapter = new PoiItemAdapter(this, pois);

        mapList.setAdapter(adapter);


        btnSearch.setOnClickListener(new ViewClickListener());
        tvSet.setOnClickListener(new ViewClickListener());
        tvRetry.setOnClickListener(new ViewClickListener());

    }

    public void requestLocationPermission() {
        // Only coarse location is requested; RxPermissions emits one boolean, which onNext casts.
        new RxPermissions(activity)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handlePermissionResult((boolean)o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handlePermissionResult(Boolean result) {
                        // If granted, the address panel is shown and a fix starts. If denied, the
                        // failure panel is shown, and its settings and retry buttons lead to app
                        // settings or back to this request.
                        if (result) {
                            llInfo.setVisibility(View.VISIBLE);
                            llLocationFail.setVisibility(View.GONE);
                            startLocation();
                        } else {
                            llInfo.setVisibility(View.GONE);
                            llLocationFail.setVisibility(View.VISIBLE);
                            ToastUtil.show("位置权限被禁用，请在设置中打开权限再使用");
                        }
                    }
                });

    }




    /**
     * 初始化amap对象
     */
    private void initMap() {
        // The guard makes the map setup run only once; the geocoder below is rebuilt on every
        // call.
        if (aMap == null) {
            aMap = mapView.getMap();
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.gps_point));// 设置小蓝点的图标
            myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
            myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
            aMap.setMyLocationStyle(myLocationStyle);
            // Registering this activity as the LocationSource makes the map call activate and
            // deactivate on it.
            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            // The camera-finish callback drives reverse geocoding of the map centre.
            aMap.setOnCameraChangeListener(this);
        }


        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 定位结果回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        Log.e(tag, "onLocationChanged======");

        // A null mListener means the location layer is inactive; in that case, or when the
        // location is null, nothing is applied, but loading is still hidden below.
        if (mListener != null && aLocation != null) {
            // Error code 0 means success; any other code shows the failure panel instead.
            if (aLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aLocation);// 显示系统小蓝点

                latLng = new LatLng(aLocation.getLatitude(),
                        aLocation.getLongitude());


                if (marker == null) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);

                    marker = aMap.addMarker(markerOptions);
                    marker.setDraggable(true);
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                            .defaultMarker(30f);
                    // 利用BitmapDescriptorFactory生成一个BitmapDescriptor对象
                    marker.setIcon(bitmapDescriptor);
                    marker.setZIndex(2.1474836E9f);// 把Maker置顶，会挡住普通图层

                    // Pinning the marker to the view's pixel centre keeps it at the middle of the
                    // screen while the map moves under it.
                    marker.setPositionByPixels(mapView.getWidth() / 2,
                            mapView.getHeight() / 2);

                    markerId = marker.getId();
                    System.out.println("mId="+markerId);
                } else {
                    Log.e(tag, "已经添加过了，修改位置即可");
                    marker.setPosition(latLng);
                }

                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        latLng, 17), 1000, null);
                city = aLocation.getCity();
                locationCity = aLocation.getCity();

                // Strips the province+city+district prefix (city omitted when it repeats the province)
                // from the full address, e.g. "ABCRoad 5"
                // with prefix "ABC" yields "Road 5"; it throws if the address is shorter than that
                // prefix.
                String address=aLocation.getAddress().substring((aLocation.getProvince()+(TextUtils.equals(aLocation.getProvince(),aLocation.getCity())?"":aLocation.getCity())+aLocation.getDistrict()).length(),aLocation.getAddress().length());
                tvCurrentAddress.setText(aLocation.getPoiName());
                tvCurrentAddressDetail.setText(address);

                System.out.println(aLocation.getProvince()+"=="+aLocation.getCity()+"=="+aLocation.getDistrict());
                // Same keys as the POI paths, except that here getTitle and address hold the
                // trimmed address while getSnippet keeps the full one.
                addressMap.addProperty("prov",aLocation.getProvince());
                addressMap.addProperty("city",aLocation.getCity());
                addressMap.addProperty("dist",aLocation.getDistrict());

                addressMap.addProperty("getSnippet",aLocation.getAddress());
                addressMap.addProperty("getTitle",address);
                addressMap.addProperty("address",address);
                addressMap.addProperty("latitude",aLocation.getLatitude());
                addressMap.addProperty("longitude",aLocation.getLongitude());
                // An empty query and category mean a nearby search of the default categories
                // around latLng.
                searchPois("","");



            } else {
                String errText = "定位失败," + aLocation.getErrorCode() + ": "
                        + aLocation.getErrorInfo();
                Log.e("AmapErr", errText);

                llInfo.setVisibility(View.GONE);
                llLocationFail.setVisibility(View.VISIBLE);
            }
        }

        // Runs after every callback, success or failure, to close the loading shown by
        // startLocation.
        hideLoading();
    }

    private void startLocation() {
        showLoading();
        // The client is reused if it exists. Because of once-location mode, every startLocation
        // call, including one from retry, yields exactly one new fix.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);

            mLocationOption.setOnceLocation(true);
            // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            mlocationClient.setLocationOption(mLocationOption);

            mlocationClient.startLocation();
        } else {
            mlocationClient.startLocation();
        }
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The client is destroyed and nulled, so the next startLocation builds a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }




    protected void searchPois(String query, String catelog) {

        System.out.println(city+"==========city");
        // Always page 0, so each search shows only the first 20 results.
        pageNum = 0;
        // An empty category is the all tab: it uses the default category list and resets the tab
        // highlight to match.
        if (catelog.isEmpty()) {
            catelog = "商务住宅|生活服务|购物服务|餐饮服务";
            resetTabSelection();
            allAddress.setSelected(true);
        }
        if (query.isEmpty()) {
            this.query = new PoiSearch.Query("", catelog, city); // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        } else {
            this.query = new PoiSearch.Query(query, catelog, city); // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        }

        this.query.setPageSize(20);// 设置每页最多返回多少条poiitem
        this.query.setPageNum(pageNum);// 设置查第一页

        poiSearch = new PoiSearch(this, this.query);
        // A keyword search is limited only by city. A nearby search also gets a 20000 m circle
        // around latLng, so latLng must not be null here.
        if (query.isEmpty()) {
            LatLonPoint lp = new LatLonPoint(latLng.latitude, latLng.longitude);

            // 给poiSearch设置周边搜索的中心点以及区域
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 20000, true));

        }


        poiSearch.setOnPoiSearchListener(this);

        // Results arrive in onPoiSearched.
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

        // Ends the loading started in onActivityResult.
        hideLoading();

        // 1000 is the AMap success code.
        if (rCode == 1000) {

            tvCurrentAddress.setText(poiItem.getTitle());
            tvCurrentAddressDetail.setText(poiItem.getSnippet());

            // The POI's city becomes the search city, so the nearby search below covers that city
            // around the centre already moved to in onActivityResult.
            city = poiItem.getCityName();
            addressMap.addProperty("prov",poiItem.getProvinceName());
            addressMap.addProperty("city",poiItem.getCityName());
            addressMap.addProperty("dist",poiItem.getAdName());
            addressMap.addProperty("getSnippet",poiItem.getSnippet());
            addressMap.addProperty("getTitle",poiItem.getSnippet());
            addressMap.addProperty("address",poiItem.getSnippet());
            addressMap.addProperty("latitude",poiItem.getLatLonPoint().getLatitude());
            addressMap.addProperty("longitude",poiItem.getLatLonPoint().getLongitude());

            searchPois("","");
        } else {
            // Failures show only the raw code.
            ToastUtil.show("" + rCode);
        }
    }

    /**
     * POI信息查询回调方法(搜索地址)
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The shared list is cleared first and the adapter refreshed, so failed or stale responses
        // still leave it empty.
        pois.clear();
        adapter.setPoiItems(pois);
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Equality with the latest query drops responses to older searches, which could
                // otherwise arrive after a newer one and overwrite it.
                if (result.getQuery().equals(query)) { // 是否是同一条
                    poiResult = result;
                    pois = poiResult.getPois(); // 取得第一页的poiitem数据，页数从数字0开始

                    poiResult.getSearchSuggestionCitys();

                    if (pois != null && pois.size() > 0) {
                        for(PoiItem poiItem:pois) {
                            System.out.println(poiItem.getTitle()+"--"+poiItem.getAdName()+"--"+poiItem.getDirection()+"--"+poiItem.describeContents()+"--"+poiItem.getSnippet()+"--"+poiItem.getLatLonPoint());
                        }
                        // -1 clears any highlighted row, and setSelection(0) scrolls the list back
                        // to the top.
                        adapter.setSelectedPosition(-1);
                        adapter.setPoiItems(pois);
                        mapList.setSelection(0);

                    } else {

                        pois.clear();
                        adapter.setPoiItems(pois);
                        Log.e(tag, "没结果");

                    }

                }
            } else {// 如果找不到地址的时候
                pois.clear();
                adapter.setPoiItems(pois);
                Log.e(tag, "没结果");
            }
        } else {
            // Failure codes are only logged; the list stays empty because of the clear above.
            Log.e(tag, ""+rCode);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * 移动地图结束后回调函数(逆向地址解析)
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        System.out.println("in onCameraChangeFinish");

        // The map centre becomes the new search centre.
        latLng = cameraPosition.target;

        Log.d("ActMap", "拖动地图 Finish changeCenterMarker 经度" + latLng.longitude
                + "   纬度：" + latLng.latitude);

        LatLonPoint latLngPoint = new LatLonPoint(latLng.latitude,
                latLng.longitude);

        // Looks up an address within 200 m of the centre, using the AMAP coordinate system; the
        // answer arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLngPoint, 200,
                GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);

    }




    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        System.out.println("in onRegeocodeSearched");

        if (rCode == 1000) {

            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {


                // Only the city is taken. addressMap is not touched by dragging, so confirm still
                // returns the last selected location.
                city = result.getRegeocodeAddress().getCity();

                System.out.println("---city---"+city);
            } else {
                Log.e(tag, "没有结果==============");
            }

        } else {
            Log.e(tag, ""+rCode);

        }

        // The search runs even when the lookup fails, using the previous city with the new centre.
        searchPois("","");
    }


    /**
     * Clears all four tabs; each caller then selects one.
     */
    public void resetTabSelection() {
        allAddress.setSelected(false);
        eat.setSelected(false);
        leisure.setSelected(false);
        trip.setSelected(false);
    }

    class ViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.allAddress) {
                tabIndex = 0;
                resetTabSelection();
                allAddress.setSelected(true);
                searchPois("","");
            } else if (v.getId() == R.id.eat) {
                tabIndex = 1;
                resetTabSelection();
                eat.setSelected(true);
                // Each tab is labelled with the category it searches; tabIndex keeps it in step
                // with the list-click handler.
                searchPois("","商务写字楼");
            } else if (v.getId() == R.id.leisure) {
                tabIndex = 2;
                resetTabSelection();
                leisure.setSelected(true);
                searchPois("","住宅区");
            } else if (v.getId() == R.id.trip) {
                tabIndex = 3;
                resetTabSelection();
                trip.setSelected(true);
                searchPois("","学校");
            } else if (v.getId() == R.id.btnSearch) {

                System.out.println("=====ivSearch======");
                Intent intent = new Intent(activity,
                        MapSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("locationCity", locationCity);
                intent.putExtras(bundle);
                // Request code 1 opens the search screen with the fix's city; onActivityResult
                // checks only the result code.
                startActivityForResult(intent, 1);

            } else if (v.getId() == R.id.tvSet) {
                SettingsNavigator.openAppSettings(activity);
            }else if (v.getId() == R.id.tvRetry) {
                // Retry asks for the permission again, and a grant starts a fresh fix.
                requestLocationPermission();
            }

        }

    }


    private class PoiItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            Log.d("in mOnItemClickListener", "" + position);

            // position indexes the current pois list, which the last successful search replaced.
            selectedPoi = pois.get(position);


            tvCurrentAddress.setText(selectedPoi.getTitle());
            tvCurrentAddressDetail.setText(selectedPoi.getSnippet());

            // -1 means no highlighted row.
            adapter.setSelectedPosition(-1);
            adapter.notifyDataSetChanged();

            addressMap.addProperty("prov",selectedPoi.getProvinceName());
            addressMap.addProperty("city",selectedPoi.getCityName());
            addressMap.addProperty("dist",selectedPoi.getAdName());
            addressMap.addProperty("getSnippet",selectedPoi.getSnippet());
            addressMap.addProperty("getTitle",selectedPoi.getSnippet());
            addressMap.addProperty("address",selectedPoi.getSnippet());
            addressMap.addProperty("latitude",selectedPoi.getLatLonPoint().getLatitude());
            addressMap.addProperty("longitude",selectedPoi.getLatLonPoint().getLongitude());



            latLng = new LatLng(selectedPoi.getLatLonPoint()
                    .getLatitude(), selectedPoi.getLatLonPoint()
                    .getLongitude());



            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,
                    17));

            // Reruns the search around the picked point, using the category of the current tab.
            if (tabIndex == 0) {
                searchPois("","");
            } else if (tabIndex == 1) {
                searchPois("","商务写字楼");
            } else if (tabIndex == 2) {
                searchPois("","住宅区");
            } else if (tabIndex == 3) {
                searchPois("","学校");
            }


        }

    }


    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The map view's state is saved together with the activity's state.
        super.onSaveInstanceState(outState);
        // 保存地图绘制的当前状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs the activity's lifecycle calls forwarded to it.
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
        mapView.onDestroy();
        // Releases the client if deactivate has not already done so.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled; data must then carry an ExtraTip Tip that has a point.
        if (resultCode == 1) {

            showLoading();
            Tip tip = data.getParcelableExtra("ExtraTip");
            latLng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
            String poiId = tip.getPoiID();
            // A lookup by POI id with no query. Its answer comes to onPoiItemSearched, which fills
            // the address, hides loading and starts a nearby search.
            PoiSearch poiSearch = new PoiSearch(this, null);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIIdAsyn(poiId);// 异步搜索
        }
    }

}
