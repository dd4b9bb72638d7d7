/*
 * Stand-in for the load-state library's LoadStateHelper (the library is not served here).
 * It puts a FrameLayout in the content view's place (same index and LayoutParams) that holds the
 * content view and three views made in code: loading (a ProgressBar), empty and error (tap to
 * retry). It starts with the content view alone; each show method shows one of the four and
 * hides the others.
 */
package com.loadstate.view.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loadstate.view.listener.OnRetryListener;

public class LoadStateHelper {

    private View contentView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private FrameLayout container;
    private OnRetryListener onRetryListener;

    public LoadStateHelper(View contentView) {
        this.contentView = contentView;
        Context context = contentView.getContext();

        loadingView = new ProgressBar(context);
        loadingView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView.setVisibility(View.GONE);

        emptyView = createTextView(context, "暂无数据");

        errorView = createTextView(context, "加载失败,点击重试");
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryListener != null) {
                    onRetryListener.onRetry();
                }
            }
        });

        attach();
    }

    private static TextView createTextView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(View.GONE);
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * Swaps the container in for the content view once the content view has a parent.
     */
    private void attach() {
        if (container != null || !(contentView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) contentView.getParent();
        int index = parent.indexOfChild(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        parent.removeViewAt(index);

        container = new FrameLayout(contentView.getContext());
        container.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(loadingView);
        container.addView(emptyView);
        container.addView(errorView);
        parent.addView(container, index, params);
    }

    private void show(View shown) {
        attach();
        contentView.setVisibility(shown == contentView ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(shown == loadingView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(shown == emptyView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(shown == errorView ? View.VISIBLE : View.GONE);
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(contentView);
    }

    public void showError() {
        show(errorView);
    }

    public void showEmpty() {
        show(emptyView);
    }
}
