/*
 * Butter Knife binding for ArgsSettingActivity: the constructor finds the root container and the
 * three SwitchButtons in the source view and assigns them to the activity's fields, throwing if an
 * id is absent or a view has the wrong type. unbind sets those fields back to null so the activity
 * no longer holds its views.
 */
package com.bradenia.killdebug.boss.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.bradenia.killdebug.boss.R;

public class ArgsSettingActivity_ViewBinding implements Unbinder {
    private ArgsSettingActivity target;

    @UiThread
    public ArgsSettingActivity_ViewBinding(ArgsSettingActivity target, View source) {
        this.target = target;

        target.container_root = Utils.findRequiredView(source, R.id.container_root, "field 'container_root'");
        target.sb_staff_video = Utils.findRequiredViewAsType(source, R.id.sb_staff_video, "field 'sb_staff_video'", SwitchButton.class);
        target.sb_boss_video = Utils.findRequiredViewAsType(source, R.id.sb_boss_video, "field 'sb_boss_video'", SwitchButton.class);
        target.sb_service_mask = Utils.findRequiredViewAsType(source, R.id.sb_service_mask, "field 'sb_service_mask'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArgsSettingActivity target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container_root = null;
        target.sb_staff_video = null;
        target.sb_boss_video = null;
        target.sb_service_mask = null;
    }
}
