package com.syririo.linahu.alidriver.module.map;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Showing a location on the served AMap 2D SDK (its tiles need AMap's servers, which the test
 * cannot reach): the address and marker are set up, and the map-app dialog hands the route to the
 * AMap app when it is installed (the host's edge) or says it is not.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void locationIsShownAndHandedToTheMapApp() {
        JsonObject place = new JsonObject();
        place.addProperty("latitude", 39.99);
        place.addProperty("longitude", 116.48);
        place.addProperty("address", "望京SOHO");
        JsonObject extras = new JsonObject();
        // The place goes under JsonObject's class name inside a JSON string keyed IntentHelpKey,
        // the form in which the screen reads its extras.
        extras.addProperty(JsonObject.class.getName(), place.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationMapActivity.class)
                .putExtra("IntentHelpKey", extras.toString());
        Activity screen = Robolectric.buildActivity(LocationMapActivity.class, intent).setup().get();
        assertEquals("望京SOHO", ((TextView) screen.findViewById(R.id.tvAddress)).getText().toString());

        screen.findViewById(R.id.ivNavigation).performClick();
        // With no AMap package installed, the choice only toasts.
        ShadowDialog.getLatestDialog().findViewById(R.id.llGaoDe).performClick();
        assertEquals("高德地图未安装", ShadowToast.getTextOfLatestToast());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // The route intent is addressed to this package name.
        shadowOf(screen.getPackageManager()).installPackage(amap);
        // The dialog is opened afresh for the second try.
        screen.findViewById(R.id.ivNavigation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llGaoDe).performClick();
        // Lets a posted start run before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The destination is built from the place's latitude, longitude and address, in that
        // order.
        assertTrue(route.getDataString().contains("dlat=39.99&dlon=116.48&dname=望京SOHO"));
    }
}
