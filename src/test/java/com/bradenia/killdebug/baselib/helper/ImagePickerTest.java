/*
 * Robolectric tests for ImagePicker driven from HostActivity. Two tests post a file through upload
 * and inspect StandInServer's store; two walk the avatar dialog's camera and gallery items through
 * startActivityForResult. StandIn.start and StandIn.login run before each test, and the upload
 * tests rely on that login: clearing the store's tokens turns success into a failure. Results
 * arrive through a callback, so upload collects them in a one-element array and hands
 * StandIn.waitFor the check that it is filled.
 */
package com.bradenia.killdebug.baselib.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.bradenia.killdebug.baselib.MApplication;
import com.bradenia.killdebug.baselib.bean.ImageBean;
import com.bradenia.killdebug.boss.HostActivity;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    private HostActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    /**
     * Writes the bytes to avatar.jpg in the cache dir, wraps the file as one ImageBean, and
     * returns the callback's message. Failures get a "failed: " prefix, so a single string shows
     * which callback ran.
     */
    private String upload(byte[] bytes) throws Exception {
        File file = new File(activity.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        ArrayList<ImageBean> images = new ArrayList<>();
        images.add(new ImageBean(Uri.fromFile(file), file.getPath()));
        // A one-element array lets the anonymous callback assign through a final reference. null
        // means no callback has run yet.
        final String[] answer = new String[1];
        new ImagePicker(activity).upload(((MApplication) activity.getApplication()).getUploadUrl(), images,
                new ImagePicker.UploadCallback() {
                    @Override
                    public void onSuccess(String message) {
                        answer[0] = message;
                    }

                    @Override
                    public void onFailure(String message) {
                        answer[0] = "failed: " + message;
                    }
                });
        StandIn.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void uploadPostsTheFileAndTheServerKeepsItAtTheAddressItAnswers() throws Exception {
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        // On success the message is the address the server reports, ending in upload/1.jpg, which
        // is also the key under which the store holds exactly the bytes sent.
        assertEquals("http://127.0.0.1:18080/files/upload/1.jpg", upload(bytes));
        assertArrayEquals(bytes, StandInServer.store().uploads.get("upload/1.jpg"));
    }

    @Test
    public void anUploadWithoutALiveLoginFails() throws Exception {
        // With every token cleared, the login from setUp is unknown to the server, so the upload
        // is refused and the uploads map stays empty.
        StandInServer.store().tokens.clear();
        assertEquals("failed: 登录已失效,请重新登录", upload(new byte[]{1}));
        assertTrue(StandInServer.store().uploads.isEmpty());
    }

    private void choose(int item) {
        // The dialog opened here must be the latest one for getLatestDialog to return it. The
        // click passes item as both position and id, and idling the main looper lets posted work
        // run before the test reads the started activity.
        activity.showAvatarDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPhotoGoesToOnImagePicked() {
        // The permission is granted before choosing, and the next started activity is then
        // expected to be the capture intent with request code 1.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        choose(0);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        // The camera answers RESULT_OK with no data intent, so the path has to come from the
        // picker's own file, which is why pickedPath must lie under the cache dir.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(activity.pickedPath.startsWith(activity.getCacheDir().getPath()));
    }

    @Test
    public void aGalleryPictureGoesToTheCropWithRequestCode3() {
        choose(1);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // Request codes in use are 1 for camera, 2 for gallery and 3 for crop.
        assertEquals(2, gallery.requestCode);
        Uri picked = Uri.fromFile(new File(activity.getCacheDir(), "picked.jpg"));
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, crop.requestCode);
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.intent.getComponent().getClassName());
        // A gallery pick alone hands no path to the activity; it only starts the crop, so
        // pickedPath is still null.
        assertEquals(null, activity.pickedPath);
    }
}
