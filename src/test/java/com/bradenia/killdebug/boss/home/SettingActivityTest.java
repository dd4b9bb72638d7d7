/*
 * Tests SettingActivity against StandInServer: the profile it shows, logout through a confirm
 * dialog, and an avatar change. The avatar change goes from picking an image, through cropping and
 * uploading, to the new address being loaded again. Activity results are fed back through the
 * Robolectric shadow, with small files written to the cache directory. setUp waits until the
 * profile name has loaded, because the fields fill asynchronously.
 */
package com.bradenia.killdebug.boss.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.util.AppConstants;
import com.bradenia.killdebug.boss.LoginActivity;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.server.StandInServer;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        StandIn.waitFor(() -> "王建国".equals(text(R.id.tv_of_user_name)));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheProfileAndLogoutReturnsToLogin() throws Exception {
        assertEquals("总经理办公室", text(R.id.tv_of_job));
        assertEquals("示例有害生物防治有限公司", text(R.id.tv_of_user_address));
        // The token is read before logout, because logout clears AppConstants.token and the
        // server's copy is checked by this value afterwards.
        String token = AppConstants.token;

        activity.findViewById(R.id.btn_logout).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> activity.isFinishing());
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppConstants.token);
        assertFalse(StandInServer.store().tokens.containsKey(token));
    }

    /**
     * Writes a four-byte file so that the returned URI points at a file that exists.
     */
    private static Uri file(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        return Uri.fromFile(file);
    }

    @Test
    public void aPickedAvatarIsCroppedUploadedAndShown() throws Exception {
        activity.findViewById(R.id.iv_avatar_change).performClick();
        idle();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing item 1 of the chooser starts an activity for a result, which is answered below
        // with a picked file as its data.
        chooser.getListView().performItemClick(null, 1, 1);
        idle();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(file(activity.getCacheDir(), "picked.jpg")));
        idle();

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // The crop is started with request code 3, and its output is read from
        // UCrop.EXTRA_OUTPUT_URI.
        assertEquals(3, crop.requestCode);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, file(activity.getCacheDir(), "cropped.jpg")));
        StandIn.waitFor(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file reaches the server, and the address it gives back is stored in the user
        // info.
        assertEquals(1, StandInServer.store().uploads.size());
        assertEquals(activity.avatarPath, activity.userInfo.getAvatar());

        // A fresh screen loads the profile from the server again, so the new avatar address is the
        // one that was kept, not only the one in memory.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        StandIn.waitFor(() -> again.userInfo != null);
        assertEquals("http://127.0.0.1:18080/files/upload/1.jpg", again.userInfo.getAvatar());
    }
}
