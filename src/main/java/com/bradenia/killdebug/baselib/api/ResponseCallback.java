package com.bradenia.killdebug.baselib.api;

import com.bradenia.killdebug.baselib.bean.ApiResponse;

import io.reactivex.functions.Consumer;

/**
 * Receives a request's answer: a successful response goes to onSuccess, any other to onFailure
 * with the server's message.
 */
public abstract class ResponseCallback<T> implements Consumer<ApiResponse<T>> {

    /**
     * @param owner the screen, context or event bus that the request belongs to
     */
    public ResponseCallback(Object owner) {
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
    }
}
