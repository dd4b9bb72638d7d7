/*
 * Shows a modal explanation before a denied permission request is retried, and hands the user's
 * choice back to the permission library's RequestExecutor: the positive button resumes the request
 * and the negative one ends it.
 */
package com.bradenia.killdebug.baselib.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.bradenia.killdebug.baselib.R;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * Tells the user, before the system asks again, why the screen needs permissions that were
 * denied once: "继续" asks for them, "取消" gives up the request.
 */
public class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // Permission.transformText turns the raw permission strings into readable names, which are
        // put one per line into the rationale message template.
        String message = context.getString(R.string.message_permission_rationale, TextUtils.join("\n", Permission.transformText(context, permissions)));
        // The dialog is not cancelable, so it closes only through one of the two buttons, and each
        // button settles the executor by either executing or cancelling it.
        new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.title_dialog).setMessage(message)
                .setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                executor.cancel();
            }
        }).show();
    }
}
