package com.bradenia.killdebug.baselib;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.bean.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every screen: sets the content view, binds the views, keeps the application's list of
 * live activities, then runs the hooks in order: handleIntent, registerWxApi, initViews,
 * initListeners, initData. Requests run off the main thread and answer on it.
 */
public abstract class BaseActivityPre extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();

    protected MApplication app;
    /**
     * This activity.
     */
    protected BaseActivityPre context;
    protected EventBus eventBus = EventBus.getDefault();

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MApplication) getApplication();
        context = this;
        app.addActivity(this);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            setContentView(createContentView());
        }
        unbinder = ButterKnife.bind(this);
        handleIntent(getIntent());
        registerWxApi();
        initViews();
        initListeners();
        initData();
    }

    protected abstract int getLayoutId();

    /**
     * The content view of a screen whose getLayoutId() is 0.
     */
    protected View createContentView() {
        return null;
    }

    protected void handleIntent(Intent intent) {
    }

    protected void registerWxApi() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    /**
     * Sets up what a screen's base needs before its data: its event subscriptions.
     */
    protected void initBase() {
        registerEventBus();
    }

    public void registerEventBus() {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        hideLoading();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        app.removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Runs a request: the answer goes to the callback, an error to its onFailure.
     */
    public <T> void subscribe(Observable<ApiResponse<T>> observable, final ResponseCallback<T> callback) {
        subscribe(observable, callback, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onFailure(throwable.getMessage());
            }
        });
    }

    /**
     * Runs a request: the answer goes to onNext, an error to onError.
     */
    public <R> void subscribe(Observable<R> observable, Consumer<? super R> onNext, Consumer<? super Throwable> onError) {
        if (onNext instanceof ResponseCallback) {
            ((ResponseCallback<?>) onNext).runOn(this);
        }
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError));
    }

    /**
     * Leaves this screen, as the back key does.
     */
    public void handleBack() {
        finish();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        showLoading("");
    }

    public void showLoading(int resId) {
        showLoading(getString(resId));
    }

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public int getResColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    public void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of the view that has the focus.
     */
    public void hideKeyboard() {
        hideKeyboard(getCurrentFocus());
    }
}
