/*
 * Checks ArgsSettingActivity's three switches against the first config in StandInServer's store.
 * setUp fixes the flags before opening the screen, so the expected switch states are known, then
 * waits until they have loaded. One test shows that a toggle is stored by the server without
 * changing the other flags. The other shows that a refused toggle puts the switch back and shows a
 * toast.
 */
package com.bradenia.killdebug.boss.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.server.StandInServer;
import com.bradenia.killdebug.server.Store;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArgsSettingActivityTest {
    private Store.Config config;
    private SwitchButton staffVideo;
    private SwitchButton bossVideo;
    private SwitchButton serviceMask;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        // The config is held by reference, so the server's changes to it can be read here
        // directly.
        config = StandInServer.store().config.values().iterator().next();
        config.showVideoStaff = 1;
        config.showVideoBoss = 0;
        config.watermark = 1;
        ArgsSettingActivity activity = Robolectric.buildActivity(ArgsSettingActivity.class).setup().get();
        staffVideo = activity.findViewById(R.id.sb_staff_video);
        bossVideo = activity.findViewById(R.id.sb_boss_video);
        serviceMask = activity.findViewById(R.id.sb_service_mask);
        // The loaded state is staff video on, boss video off and watermark on. The screen has
        // loaded once both checked switches show it.
        StandIn.waitFor(() -> staffVideo.isChecked() && serviceMask.isChecked());
    }

    @Test
    public void showsTheFlagsAndAToggleIsKeptByTheServer() throws Exception {
        assertEquals(false, bossVideo.isChecked());
        bossVideo.toggle();
        // Only the toggled flag changes, and the other two keep their values from setUp.
        StandIn.waitFor(() -> config.showVideoBoss == 1);
        assertEquals(1, config.showVideoStaff);
        assertEquals(1, config.watermark);
    }

    @Test
    public void aRefusedToggleGoesBackAndSaysSo() throws Exception {
        // Clearing the tokens makes the server refuse the update that the toggle sends.
        StandInServer.store().tokens.clear();
        serviceMask.toggle();
        StandIn.waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the switch returns to its earlier checked state, and the stored
        // watermark stays 1.
        StandIn.waitFor(() -> serviceMask.isChecked());
        assertEquals(1, config.watermark);
        assertTrue(staffVideo.isChecked());
    }
}
