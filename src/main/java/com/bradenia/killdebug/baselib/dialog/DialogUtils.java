package com.bradenia.killdebug.baselib.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.bradenia.killdebug.baselib.view.dialog.CommonDialog;

/**
 * The app's dialogs: a message with a cancel button on the left and a confirm button on the right.
 */
public class DialogUtils {

    /**
     * "取消" closes the dialog; "确定" (in confirmColor) runs the confirm action.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, int confirmColor,
                                                final CommonDialog.ConfirmListener confirmListener) {
        return showChooseDialog(context, title, message, "取消", "确定", 0, confirmColor, confirmListener, null);
    }

    /**
     * The left button shows cancelText and runs the cancel action, the right one shows confirmText
     * and runs the confirm action; a colour of 0 keeps the button's own.
     */
    public static AlertDialog showChooseDialog(Context context, String title, String message, String cancelText,
                                               String confirmText, int cancelColor, int confirmColor,
                                               final CommonDialog.ConfirmListener confirmListener,
                                               final CommonDialog.CancelListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                    }
                })
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                    }
                })
                .show();
        if (cancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
        if (confirmColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(confirmColor);
        }
        return dialog;
    }
}
