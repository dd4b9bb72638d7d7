/*
 * Robolectric tests for PictureDetailActivity, opened with an intent that carries a picture list,
 * a start index and a delete flag. picture writes a solid-colour 40x40 PNG to the cache dir, so
 * the colour of the shown bitmap's centre pixel tells which file is displayed. open builds the
 * activity and runs it through setup. One test checks the first page's bitmap and the position
 * title; the other deletes through the menu, then checks the title and the list handed back as the
 * activity result.
 */
package com.bradenia.killdebug.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.bradenia.killdebug.baselib.bean.ImageBean;
import com.bradenia.killdebug.boss.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * NATIVE graphics make Bitmap encode and decode real pixels, which the centre-pixel assertion
 * depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureDetailActivityTest {

    private ImageBean picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoded pixel equals the erase colour exactly; the quality
            // argument of 100 has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // as the settings screen hands a just-changed avatar: its local path, also as the Uri
        return new ImageBean(Uri.parse(file.getPath()), file.getPath());
    }

    private PictureDetailActivity open(ArrayList<ImageBean> pictures, int currentItem, boolean deleteFlag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureDetailActivity.class)
                .putExtra("currentItem", currentItem)
                .putExtra("dataList", pictures)
                .putExtra("deleteFlag", deleteFlag);
        // setup() drives create, start, resume and makes the activity visible, so the pager exists
        // when the test looks it up.
        return Robolectric.buildActivity(PictureDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheHandedOverPicture() throws Exception {
        ArrayList<ImageBean> pictures = new ArrayList<>();
        pictures.add(picture("a.png", Color.BLUE));
        PictureDetailActivity activity = open(pictures, 0, false);
        final ViewPager pager = activity.findViewById(R.id.view_pager);
        // StandIn.waitFor is handed the check that the first page holds a BitmapDrawable before
        // the next line casts to one.
        StandIn.waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap();
        // The centre is 40/2 = 20 on both axes; reading BLUE there shows the bitmap came from
        // a.png.
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // The title is position over count: index 0 in a list of one reads 1/1.
        assertEquals("1/1", activity.getTitle().toString());
    }

    @Test
    public void deleteRemovesTheShownPictureAndAnswersTheRest() throws Exception {
        ArrayList<ImageBean> pictures = new ArrayList<>();
        pictures.add(picture("a.png", Color.RED));
        pictures.add(picture("b.png", Color.BLUE));
        PictureDetailActivity activity = open(pictures, 1, true);
        assertEquals("2/2", activity.getTitle().toString());
        // Opened at index 1 with deleteFlag true, clicking the item with id android.R.id.button1
        // removes b.png. The title falls from 2/2 to 1/1 and only a.png is left.
        shadowOf(activity).clickMenuItem(android.R.id.button1);
        assertEquals("1/1", activity.getTitle().toString());
        // The result is read while the activity is still open, so it must be set at deletion time.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<?> rest = (ArrayList<?>) result.getSerializableExtra("dataList");
        assertEquals(1, rest.size());
        assertTrue(((ImageBean) rest.get(0)).getPath().endsWith("a.png"));
    }
}
