/*
 * Starts the app the way a launcher would under Robolectric and saves a picture of its first
 * screen. The manifest's launcher activity is resolved through the package manager and must be
 * LoginActivity. It is then drawn at a fixed 480 by 800 pixels into a PNG that the test checks is
 * not empty.
 */
package com.bradenia.killdebug.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bradenia.killdebug.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.BindException;

/**
 * The start command (README.md): the host's part only. It starts the stand-in server, lets
 * Robolectric create the application from the manifest and launch the launcher activity, and
 * writes the first screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    /**
     * Relative to the working directory of the test run; its parent folder is created before
     * writing.
     */
    static final File SCREEN = new File("target/start-screen.png");

    @Test
    public void startsTheAppAndWritesItsFirstScreen() throws Exception {
        try {
            StandInServer.start(StandInServer.DEFAULT_PORT);
        } catch (BindException e) {
            // another test host in this JVM already serves the port
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest's launch intent rather than a fixed name, so
        // a change of launcher is caught by the class check that follows.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(LoginActivity.class, first.getClass());

        // The decor view is measured and laid out at exactly 480 by 800 pixels so the picture has
        // a fixed size; NATIVE graphics mode makes drawing produce real pixels.
        View screen = first.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        SCREEN.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(SCREEN)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-empty file shows that the PNG was written.
        assertTrue(SCREEN.length() > 0);
    }
}
