/*
 * Single-select search popup for customers. search fills the shared items list from
 * searchByKeyword. Tapping a row unchecks all others, checks it and stores a copy as selectedItem.
 * After every search, restoreSelection re-checks the row with the same id. submit in the base
 * class validates and delivers selectedItem only when a select callback is set.
 */
package com.bradenia.killdebug.boss.view.choose;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.ListItem;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.data.CollectionUtils;
import com.bradenia.killdebug.boss.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import io.reactivex.functions.Consumer;

public class SingleChoosePopup extends SearchPopupBase<ListItem> {

    public SingleChoosePopup(Activity context, int width, int height) {
        super(context, width, height);
    }

    public static class Builder extends BaseBuilder {

        public Builder(Activity activity) {
            super(activity);
        }

        public SingleChoosePopup build() {
            return new SingleChoosePopup(activity, getPopupWidth(), getPopupHeight());
        }
    }

    @Override
    public void setupAdapter() {
        setTitle("选择客户");
        setSearchHint("搜索");
        setSearchVisible(false);
        adapter = new CommonAdapter<ListItem>(activity, R.layout.item_popup_list_right, items) {

            @Override
            protected void convert(ViewHolder holder, ListItem item, int position) {
                holder.setText(R.id.item_tv, item.getName());
                // The check icon is shown or hidden, not toggled as a checkbox.
                holder.setVisible(R.id.iv_check, item.isChecked());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                selectItem(position);
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Tapping the row that is already checked does nothing, so a choice can be changed but not
     * cleared. The stored copy is what submit returns, not the row object.
     */
    private void selectItem(int position) {
        ListItem item = items.get(position);
        if (item.isChecked()) return;
        for (ListItem li : items) {
            li.setChecked(false);
        }
        item.setChecked(true);
        selectedItem = CollectionUtils.copy(item);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the first row with a matching id is checked. Other rows keep whatever checked flag came
     * with the response, and ids must be non-null for equals to work.
     */
    private void restoreSelection() {
        if (selectedItem == null) return;
        for (ListItem li : items) {
            if (li.getId().equals(selectedItem.getId())) {
                li.setChecked(true);
                break;
            }
        }
    }

    @Override
    public void search(String keyword) {
        activity.subscribe(repository.searchByKeyword(keyword), new ResponseCallback<List<ListItem>>(app) {
            @Override
            public void onSuccess(ApiResponse<List<ListItem>> response) {
                // Cleared and refilled in place, since the adapter holds this same list.
                items.clear();
                List<ListItem> data = response.getData();
                if (data != null && data.size() > 0) {
                    items.addAll(data);
                }
                restoreSelection();
                adapter.notifyDataSetChanged();
                showContent();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the old rows stay and the error layout is shown.
                showError();
            }
        });
    }

    /**
     * Preselects by storing a copy. The matching row is checked when the next search response runs
     * restoreSelection.
     */
    public void setSelected(ListItem item) {
        selectedItem = CollectionUtils.copy(item);
    }
}
