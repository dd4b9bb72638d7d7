package com.bradenia.killdebug.baselib;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.bean.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Base of every page: inflates getLayoutId(), binds the views, then runs readArguments and
 * initViews. onVisibilityChanged tells when the page is shown or hidden, from the pager's
 * user-visible hint (the first page included) or from hide/show; pages load their data there.
 * Requests go through the hosting activity.
 */
public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();

    /**
     * The hosting activity.
     */
    protected BaseActivityPre mActivity;
    protected MApplication app;
    protected EventBus eventBus = EventBus.getDefault();

    private Unbinder unbinder;
    private boolean viewCreated;
    private boolean visibleBefore;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = (BaseActivityPre) getActivity();
        app = (MApplication) mActivity.getApplication();
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            readArguments(getArguments());
        }
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisibility(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewCreated) {
            dispatchVisibility(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (viewCreated) {
            dispatchVisibility(!hidden);
        }
    }

    private void dispatchVisibility(boolean visible) {
        boolean first = visible && !visibleBefore;
        if (visible) {
            visibleBefore = true;
        }
        onVisibilityChanged(visible, first);
    }

    protected abstract int getLayoutId();

    protected void readArguments(Bundle arguments) {
    }

    protected void initViews() {
    }

    /**
     * @param isVisible      whether the page is now shown
     * @param isFirstVisible whether it is shown for the first time
     */
    public void onVisibilityChanged(boolean isVisible, boolean isFirstVisible) {
    }

    /**
     * Frees what the page holds when its view goes away.
     */
    protected void releaseResources() {
    }

    /**
     * Sets up what a page's base needs before its data: its event subscriptions.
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
    public void onDestroyView() {
        releaseResources();
        viewCreated = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    public <T> void subscribe(Observable<ApiResponse<T>> observable, ResponseCallback<T> callback) {
        mActivity.subscribe(observable, callback);
    }

    public <R> void subscribe(Observable<R> observable, Consumer<? super R> onNext, Consumer<? super Throwable> onError) {
        mActivity.subscribe(observable, onNext, onError);
    }

    public void hideKeyboard(View view) {
        mActivity.hideKeyboard(view);
    }

    public void showToast(String msg) {
        mActivity.showToast(msg);
    }

    public void showLoading() {
        mActivity.showLoading();
    }

    public void hideLoading() {
        mActivity.hideLoading();
    }

    public int getResColor(int colorRes) {
        return ContextCompat.getColor(mActivity, colorRes);
    }
}
