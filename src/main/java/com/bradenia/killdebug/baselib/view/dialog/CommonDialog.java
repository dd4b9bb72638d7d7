package com.bradenia.killdebug.baselib.view.dialog;

/**
 * The two actions of the app's dialogs (DialogUtils): the confirm button and the cancel button.
 */
public class CommonDialog {

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }
}
