/*
 * Stand-in for FlowLayout 1.1.x's com.zhy.view.flowlayout.TagFlowLayout (the library is not served
 * here). Each tag view from the adapter is wrapped in a Checkable FrameLayout, the layout's direct
 * child, whose checked state the tag view duplicates (so a state_checked selector shows it).
 * Clicking a wrapper toggles that tag: selecting calls adapter.onSelected, unselecting calls
 * adapter.unSelected. With setMaxSelectCount(1) selecting another tag unselects the old one; with
 * a larger count a tag beyond the limit is not selected; -1 (the default) means no limit.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;
    private int maxSelectCount = -1;
    private Set<Integer> selectedList = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setLayout(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    /**
     * The library also clears its selection when more than count tags are already selected; this
     * stub only stores the limit and keeps the current selection.
     */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedList);
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        selectedList.clear();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            TagView tagViewContainer = new TagView(getContext());
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                tagViewContainer.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) lp));
            } else {
                // A tag view without LayoutParams gets a wrapper with no margins here, while the
                // library gives it WRAP_CONTENT params with 5dp margins on every side.
                tagViewContainer.setLayoutParams(generateDefaultLayoutParams());
            }
            tagView.setDuplicateParentStateEnabled(true);
            tagView.setClickable(false);
            tagViewContainer.addView(tagView, new FrameLayout.LayoutParams(
                    lp == null ? LayoutParams.WRAP_CONTENT : lp.width,
                    lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            addView(tagViewContainer);
            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(position);
                }
            });
        }
        Set<Integer> preCheckedList = tagAdapter.getPreCheckedList();
        for (Integer position : preCheckedList) {
            setChildChecked(position, true);
        }
    }

    private void doSelect(int position) {
        if (selectedList.contains(position)) {
            setChildChecked(position, false);
        } else if (maxSelectCount == 1 && selectedList.size() == 1) {
            setChildChecked(selectedList.iterator().next(), false);
            setChildChecked(position, true);
        } else if (maxSelectCount < 0 || selectedList.size() < maxSelectCount) {
            setChildChecked(position, true);
        }
    }

    @SuppressWarnings("unchecked")
    private void setChildChecked(int position, boolean checked) {
        TagView tagViewContainer = (TagView) getChildAt(position);
        tagViewContainer.setChecked(checked);
        if (checked) {
            selectedList.add(position);
            tagAdapter.onSelected(position, tagViewContainer.getChildAt(0));
        } else {
            selectedList.remove(position);
            tagAdapter.unSelected(position, tagViewContainer.getChildAt(0));
        }
    }

    private static class TagView extends FrameLayout implements Checkable {

        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(states, CHECKED_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
