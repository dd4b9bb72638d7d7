/*
 * Drives AppUpdater inside HostActivity against the server's version record, which each test edits
 * in place before calling the updater. The LoginView callbacks are written into calls in the order
 * they happen, for example "finished(true,false)login(true,false)", so one string comparison
 * checks both which callbacks ran and their order. In these tests checkVersion reports through
 * onCheckFinished or a dialog, and start also ends in onPrepareLogin unless the update is forced.
 */
package com.bradenia.killdebug.boss.api2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.bradenia.killdebug.boss.BossApplication;
import com.bradenia.killdebug.boss.HostActivity;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.server.StandInServer;
import com.bradenia.killdebug.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
    private HostActivity activity;
    private Store.Version version;
    /** The callbacks the updater made, in order. */
    private final StringBuilder calls = new StringBuilder();
    private AppUpdater updater;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // This is the store's own version object, so fields set on it change what the next version
        // check returns.
        version = StandInServer.store().version;
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        updater = new AppUpdater(activity, new AppUpdater.LoginView() {
            @Override
            public void onPrepareLogin(boolean request, boolean isUpdate) {
                calls.append("login(").append(request).append(",").append(isUpdate).append(")");
            }

            @Override
            public void onCheckFinished(boolean success, boolean alreadyHas) {
                calls.append("finished(").append(success).append(",").append(alreadyHas).append(")");
            }
        });
    }

    @Test
    public void aNewerVersionShowsTheDialogAndItsApkGoesToTheInstaller() throws Exception {
        // A versionCode of 2 counts as newer, while the seed record matches the app's own version.
        version.versionCode = 2;
        updater.checkVersion(true);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(version.currentVersionDesc, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A dialog for an update that is not forced can be cancelled and makes no callback; the
        // newer version is kept on BossApplication.
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals("", calls.toString());
        assertEquals(2, ((BossApplication) activity.getApplication()).getLatestVersion().getVersionCode());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The download is not done when the click returns, so the test waits for the install
        // request.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The install request uses request code 503 and a FileProvider content URI for
        // cache/update.apk, whose bytes must equal the store's "app.apk" page.
        assertEquals(503, started.requestCode);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, started.intent.getAction());
        assertEquals("content://com.bradenia.killdebug.boss.fileprovider/cache/update.apk", started.intent.getDataString());
        assertArrayEquals(StandInServer.store().pages.get("app.apk").getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(new File(activity.getCacheDir(), "update.apk").toPath()));
    }

    @Test
    public void theSameVersionSaysAlreadyLatest() throws Exception {
        updater.checkVersion(true);
        StandIn.waitFor(() -> calls.length() > 0);
        // With the same version there is exactly one onCheckFinished(true,true) and no dialog.
        assertEquals("finished(true,true)", calls.toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void startEndsInPrepareLoginAlsoWhenANewerVersionIsNotForced() throws Exception {
        updater.start(false);
        StandIn.waitFor(() -> calls.toString().contains("login"));
        // start with the same version reports the finished check and then
        // onPrepareLogin(true,false).
        assertEquals("finished(true,false)login(true,false)", calls.toString());

        // Clears the record before the second run so only that run's callbacks are compared.
        calls.setLength(0);
        version.versionCode = 2;
        updater.start(false);
        StandIn.waitFor(() -> calls.length() > 0);
        // A newer version that is not forced shows no dialog from start and goes straight to
        // onPrepareLogin(true,true).
        assertEquals("login(true,true)", calls.toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aForcedUpdateStopsTheLoginAndCannotBeDismissed() throws Exception {
        version.versionCode = 2;
        version.forceUpdate = true;
        updater.start(false);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // forceUpdate makes the dialog non-cancelable and holds back every callback, so login is
        // never prepared.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        assertEquals("", calls.toString());
    }
}
