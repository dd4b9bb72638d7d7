/*
 * Shows a map, asks for location permission, takes one high-accuracy fix, moves the camera there
 * and puts a single marker on it. After that, each camera move the user finishes reverse-geocodes
 * the map centre and bounces the centre icon. The fields cameraReady, lastLocation and zoomLevel
 * tie the location, camera and marker callbacks together. initViews creates aMap and must run
 * before initListeners, which registers the map callbacks and starts the permission request.
 * onDestroy releases the map, the location client and the listeners.
 */
package com.bradenia.killdebug.boss.customer;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bradenia.killdebug.baselib.BaseActivity;
import com.bradenia.killdebug.baselib.permission.RuntimeRationale;
import com.bradenia.killdebug.baselib.util.ReflectUtils;
import com.bradenia.killdebug.boss.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * <p/>
 * desc:客户分布
 */
public class CustomerRangeActivity extends BaseActivity {
    @BindView(R.id.map_view)
    MapView mapView; // 地图视图
    @BindView(R.id.iv_center_location)
    ImageView mIvCenterLocation;
    /**
     * Weak reference to this activity; every callback returns early once get() yields null.
     */
    private WeakReference<CustomerRangeActivity> activityRef;
    private AMap aMap;

    private Marker centerMarker;
    private AMapLocationClient locationClient;
    private ObjectAnimator bounceAnimator;
    private AMapLocationClientOption locationOption;
    private GeocodeSearch geocodeSearch;
    private GeocodeSearch.OnGeocodeSearchListener geocodeListener;
    private UiSettings uiSettings;
    // 存储当前地图缩放级别
    private float zoomLevel = 14f; // 默认缩放级别
    // 最后成功获取的定位
    private AMapLocation lastLocation;
    private AMapLocationListener locationListener;
    /**
     * False means the next finished camera move is one the code started itself, so it must not
     * trigger geocoding. onLocationFound clears it, and onCameraChangeFinish or a map click sets
     * it again.
     */
    private boolean cameraReady = false;
    /**
     * The state onCreate was given, kept for onCreateMap, which runs once the views are bound.
     */
    private Bundle mapState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the field is already set whenever initViews passes it
        // to onCreateMap.
        mapState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    protected void onCreateMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState); // 重要：地图必须绑定生命周期
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The persistable variant also forwards to the map, as the one-argument override does.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_range;
    }

    @Override
    protected void initViews() {
        initToolbar();
        setTitleText("客户分布");
        // mapView.onCreate has to run before getMap is used on the next lines.
        onCreateMap(mapState);
        activityRef = new WeakReference<>(this);
        // 初始化地图
        aMap = mapView.getMap();
        uiSettings = aMap.getUiSettings();
        geocodeSearch = new GeocodeSearch(context);
        // Moves the centre icon 80 px up and back down over 800 ms.
        bounceAnimator = ObjectAnimator.ofFloat(mIvCenterLocation, "translationY", 0, -80f, 0);
        bounceAnimator.setDuration(800);
        uiSettings.setCompassEnabled(true);
        uiSettings.setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        uiSettings.setScrollGesturesEnabled(true); // 支持手势滑动
        uiSettings.setZoomGesturesEnabled(true);   // 支持手势缩放
    }

    @Override
    protected void initListeners() {
        // 监听地图移动事件
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Example: after a fix, onLocationFound clears cameraReady and animates the
                // camera. That move finishes here with cameraReady false, so geocoding is skipped
                // and the flag is set. The user's next drag finishes with the flag true and
                // lastLocation set, so the new centre is geocoded.
                Log.e(TAG, "onCameraChangeFinish fucking=======");
                if (activityRef.get() == null) {
                    return;
                }
                // 只有当定位已经成功且地图准备就绪时才执行
                if (lastLocation != null && cameraPosition != null && cameraReady) {
                    // 保存当前缩放级别
                    zoomLevel = cameraPosition.zoom;
                    // 获取地图中心点经纬度
                    LatLng center = cameraPosition.target;
                    // 执行逆地理编码
                    searchAddress(center.latitude, center.longitude);

                    // 中心点变化动画
                    startBounceAnimation();
                }
                if (!cameraReady) {
                    cameraReady = true;
                }
            }

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                Log.e(TAG, "onCameraChange fucking=======");
                if (activityRef.get() == null) {
                    return;
                }
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Log.e(TAG, "onMapClick fucking=======");
                if (activityRef.get() == null) {
                    return;
                }
                // A tap also re-arms geocoding, covering a programmatic move that was interrupted
                // before it finished.
                cameraReady = true;
            }
        });
        // 逆地理编码监听器
        geocodeListener = new GeocodeListener();
        // 定位监听器
        locationListener = new LocationListener();
        // 点击中心标记切换信息窗口
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (activityRef.get() == null) {
                    return false;
                }
                // Only the single centre marker is handled here. Returning true consumes the
                // click, so the map's default marker behaviour does not also toggle the info
                // window.
                if (marker.equals(centerMarker)) {
                    if (centerMarker.isInfoWindowShown()) {
                        centerMarker.hideInfoWindow();
                    } else {
                        centerMarker.showInfoWindow();
                    }
                    return true;
                }
                return false;
            }
        });
        // Started last, because the location listener created just above must exist before
        // initLocation registers it.
        requestLocationPermission();
    }

    /**
     * Runs after the first location callback, so at most one fix is ever processed. The try block
     * keeps a failure here from aborting the caller.
     */
    private void stopLocationUpdates() {
        if (locationClient != null) {
            try {
                locationClient.unRegisterLocationListener(locationListener);
                locationClient.stopLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onLocationFound() {
        // Cleared before moveCamera so the camera move about to start is treated as code-driven.
        cameraReady = false;
        // 移动相机到定位点
        moveCamera(lastLocation.getLatitude(), lastLocation.getLongitude());
        // 更新中心标记位置
        updateMarker(lastLocation.getLatitude(), lastLocation.getLongitude());
    }

    private void updateMarker(double lat, double lng) {
        // The marker is built once with the drawable icon; later calls only move it.
        if (centerMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(lat, lng))
                    .title("自定义剪切板")
                    .snippet("当前页面含有未经证实的信息或资质存在瑕疵,请您谨慎访问")
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_blue))) // 自定义图标
                    .draggable(false); // 禁止拖拽

            centerMarker = aMap.addMarker(markerOptions);
        }
        centerMarker.setPosition(new LatLng(lat, lng));
        aMap.invalidate(); // 刷新地图
    }

    private void moveCamera(double lat, double lng) {
        if (aMap != null) {
            // 使用保存的缩放级别
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(lat, lng),
                    zoomLevel
            );
            // Animated, so onCameraChangeFinish fires when the animation ends.
            aMap.animateCamera(cameraUpdate);
        }
    }

    private void startBounceAnimation() {
        // A call while a bounce is running is ignored rather than restarting it.
        if (bounceAnimator != null && !bounceAnimator.isRunning()) {
            bounceAnimator.start();
        }
    }

    private void searchAddress(double latitude, double longitude) {
        // 创建经纬度点
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // 创建逆地理编码查询对象
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 3000, GeocodeSearch.AMAP);
        // 异步执行查询
        geocodeSearch.getFromLocationAsyn(query);
        // 设置监听器
        geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
    }

    private void initLocation() {
        // Guarded so a repeated grant, such as one after returning from settings, does not create
        // a second client.
        if (locationClient == null) {
            MyLocationStyle locationStyle = new MyLocationStyle();
            // Hides the built-in location dot; the custom centre marker marks the fix instead.
            locationStyle.showMyLocation(false); // 隐藏定位图层
            locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            // 初始化定位客户端
            locationClient = new AMapLocationClient(context);
            locationOption = new AMapLocationClientOption();
            aMap.setMyLocationStyle(locationStyle);
            aMap.setMyLocationEnabled(true);
            // 添加监听器
            locationClient.setLocationListener(locationListener);
            // 设置定位模式为高精度
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Combined with the stop in LocationListener, this yields one fix rather than
            // continuous tracking.
            locationOption.setOnceLocationLatest(true);
            // 应用定位选项
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    private void requestLocationPermission() {
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Both outcomes go to handlePermissionResult with the same permission array the lambdas
        // captured.
        AndPermission.with(context).runtime().permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissionNames) {
                        handlePermissionResult(true, permissions);
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissionNames) {
                handlePermissionResult(false, permissions);
            }
        }).start();
    }

    /**
     * A grant starts location only if AndPermission.hasPermissions is true, otherwise the settings
     * dialog is shown. A denial shows the dialog only when AndPermission.hasAlwaysDeniedPermission
     * is true, otherwise nothing happens.
     */
    private void handlePermissionResult(boolean granted, String[] permissions) {
        if (granted) {
            if (AndPermission.hasPermissions(context, permissions)) {
                initLocation();
            } else {
                showPermissionDialog(context, permissions);
            }
        } else if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
            showPermissionDialog(context, permissions);
        }
    }

    // 权限被拒绝时提示前往设置
    private void showPermissionDialog(Context context, String[] permissions) {
        // Lists the permissions as readable names, one per line, inside the localised message.
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", Permission.transformText(context, permissions)));
        // Not cancelable, so the user must choose settings or cancel; cancel does nothing and
        // leaves location off.
        new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.title_dialog).setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openAppSettings();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).show();
    }

    private void openAppSettings() {
        // On returning from system settings the request runs again, so a new grant can reach
        // initLocation.
        AndPermission.with(context).runtime().setting().onComeback(new Setting.Action() {
            @Override
            public void onAction() {
                requestLocationPermission();
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    public void releaseResources() {
        try {
            // The map view is destroyed first, then its parent and context fields are nulled by
            // reflection.
            mapView.onDestroy();
            ReflectUtils.setFieldValue(mapView, "mParent", null);
            ReflectUtils.setFieldValue(mapView, "mContext", null);

            stopLocationUpdates();
            // The null check skips destruction when permission was never granted and initLocation
            // never ran.
            if (locationClient != null) locationClient.onDestroy();
            aMap.setOnCameraChangeListener(null);
            aMap.setOnMapClickListener(null);
            aMap.setOnMarkerClickListener(null);
            locationOption = null;
            locationClient = null;
            uiSettings = null;
            geocodeListener = null;
            locationListener = null;
            aMap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class LocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            Log.e(TAG, "onLocationChanged fucking=======");
            if (activityRef.get() == null) {
                return;
            }
            if (amapLocation != null) {
                // 停止定位，释放资源
                try {
                    // Updates stop on any non-null result, successful or not, so a failure is only
                    // logged and not retried.
                    stopLocationUpdates();
                    if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) { // 定位成功
                        // 保存定位结果
                        lastLocation = amapLocation;
                        onLocationFound();
                    } else {
                        String errorMessage = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                        Log.e(TAG, errorMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
            Log.e(TAG, "onRegeocodeSearched fucking=======");
            if (activityRef.get() == null) {
                return;
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            Log.e(TAG, "onGeocodeSearched fucking=======");
        }
    }
}
