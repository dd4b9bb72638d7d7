package com.bradenia.killdebug.baselib.api;

import android.content.Context;
import android.widget.Toast;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.bean.ApiResponse;

import io.reactivex.functions.Consumer;

/**
 * Receives a request's answer: a successful response goes to onSuccess, any other to onFailure
 * with the server's message. By default onFailure hides the owner's loading dialog and shows the
 * message through it.
 */
public abstract class ResponseCallback<T> implements Consumer<ApiResponse<T>> {

    private Object owner;

    /**
     * @param owner the screen, context or event bus that the request belongs to
     */
    public ResponseCallback(Object owner) {
        this.owner = owner;
    }

    /**
     * The screen that runs the request stands in for an owner that is no screen or context (an
     * event bus), so that a failure still reaches the user.
     */
    public void runOn(BaseActivityPre screen) {
        if (!(owner instanceof Context)) {
            owner = screen;
        }
    }

    @Override
    public void accept(ApiResponse<T> response) throws Exception {
        if (response != null && response.isSuccess()) {
            onSuccess(response);
        } else {
            onFailure(response == null ? "" : response.getMsg());
        }
    }

    public abstract void onSuccess(ApiResponse<T> response);

    public void onFailure(String msg) {
        if (owner instanceof BaseActivityPre) {
            ((BaseActivityPre) owner).hideLoading();
            ((BaseActivityPre) owner).showToast(msg);
        } else if (owner instanceof Context) {
            Toast.makeText((Context) owner, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
