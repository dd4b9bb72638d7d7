package com.bradenia.killdebug.boss.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Marker;
import com.bradenia.killdebug.boss.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.List;

/**
 * The AMap 2D map runs under Robolectric (its tiles and key check need AMap's servers and fail
 * quietly); the location client's GPS part listens on Robolectric's LocationManager, so a fix
 * delivered there reaches the screen. The network part (APSService) and the reverse geocode after
 * a pan need AMap's servers and are not reached.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerRangeActivityTest {

    @Test
    public void afterTheGrantOneGpsFixCentresTheMapWithAMarker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager gps = shadowOf(manager);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CustomerRangeActivity activity = Robolectric.buildActivity(CustomerRangeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("客户分布", activity.getTitle().toString());
        StandIn.waitFor(() -> gps.getLocationRequests(LocationManager.GPS_PROVIDER).size() == 1);

        AMap map = activity.mapView.getMap();
        List<Marker> markers = map.getMapScreenMarkers();
        for (int i = 0; i < 20 && markers.isEmpty(); i++) {
            gps.simulateLocation(fix(30.25, 120.16));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            markers = map.getMapScreenMarkers();
        }
        assertEquals(1, markers.size());
        CameraPosition camera = map.getCameraPosition();
        assertEquals(14f, camera.zoom, 0.01f);
        assertEquals(markers.get(0).getPosition().latitude, camera.target.latitude, 0.0001);
        assertEquals(markers.get(0).getPosition().longitude, camera.target.longitude, 0.0001);
        // AMap shifts the GPS fix into its own coordinates (GCJ-02), a few hundred metres at most.
        assertEquals(30.25, camera.target.latitude, 0.01);
        assertEquals(120.16, camera.target.longitude, 0.01);
        // one fix only: the screen stops listening
        assertEquals(0, gps.getLocationRequests(LocationManager.GPS_PROVIDER).size());
    }

    /** A GPS fix as a receiver gives it: satellites, altitude and speed (AMap drops fixes that look mocked). */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(12);
        location.setSpeed(0.5f);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        location.setExtras(extras);
        return location;
    }
}
