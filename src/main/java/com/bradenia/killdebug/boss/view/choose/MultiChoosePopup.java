/*
 * Multi-select search popup for collaborators. search loads results into the shared items list.
 * Tapping a row toggles its flag and mirrors the change into selectedItems, matching items by id.
 * After each search, restoreSelection re-marks rows whose id is already in selectedItems, so
 * choices survive new result sets. The base class's submit later delivers selectedItems through
 * the result callback.
 */
package com.bradenia.killdebug.boss.view.choose;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.SelectItem;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.data.CollectionUtils;
import com.bradenia.killdebug.boss.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class MultiChoosePopup extends SearchPopupBase<SelectItem> {

    public MultiChoosePopup(Activity context, int width, int height) {
        super(context, width, height);
    }

    public static class Builder extends BaseBuilder {

        public Builder(Activity activity) {
            super(activity);
        }

        public MultiChoosePopup build() {
            return new MultiChoosePopup(activity, getPopupWidth(), getPopupHeight());
        }
    }

    @Override
    public void setupAdapter() {
        setTitle("选择协作人员");
        setSearchHint("搜索");
        setSearchVisible(false);
        adapter = new CommonAdapter<SelectItem>(activity, R.layout.item_choose_service_combine,
                items) {

            @Override
            protected void convert(ViewHolder holder, SelectItem item, int position) {
                holder.setText(R.id.item_tv, item.getName());
                holder.setChecked(R.id.iv_check, item.isSelected());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // NO_POSITION is a row with no current position.
                if (position == RecyclerView.NO_POSITION) return;
                selectItem(position);
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Stores a copy as the current selection. Rows show it only once the next search result runs
     * restoreSelection.
     */
    public void setItems(List<SelectItem> items) {
        selectedItems = CollectionUtils.copy(items);
    }

    /**
     * Flips the row's flag in place, syncs selectedItems and redraws the list.
     */
    private void selectItem(int position) {
        SelectItem item = items.get(position);
        item.setSelected(!item.isSelected());
        updateSelection(item);
        adapter.notifyDataSetChanged();
    }

    /**
     * Looks for the item's id in selectedItems. Deselecting a present id removes it, and selecting
     * an absent id adds a copy. For example, selecting id 7 when it is absent appends it, and
     * unselecting it when it sits at index 2 removes index 2. The index check prevents duplicates,
     * and ids must be non-null for equals to work.
     */
    private void updateSelection(SelectItem item) {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        int selectedIndex = -1;
        int size = selectedItems.size();
        for (int i = 0; i < size; i++) {
            SelectItem selectedItem = selectedItems.get(i);
            if (selectedItem.getId().equals(item.getId())) {
                selectedIndex = i;
                break;
            }
        }
        if (!item.isSelected() && selectedIndex != -1) {
            selectedItems.remove(selectedIndex);
        }
        if (item.isSelected() && selectedIndex == -1) {
            selectedItems.add(CollectionUtils.copy(item));
        }
    }

    /**
     * Returns whether li's id is among the selected items. On a match it also copies li's current
     * name onto the stored item, so the returned selection carries the latest name from the
     * server.
     */
    private boolean mergeSelection(SelectItem li) {
        if (selectedItems == null || selectedItems.size() == 0) return false;

        boolean selected = false;
        for (SelectItem selectedItem : selectedItems) {
            if (selectedItem.getId().equals(li.getId())) {
                selected = true;
                selectedItem.setName(li.getName());
                break;
            }
        }
        return selected;
    }

    /**
     * Every row's flag is overwritten, with false wherever no id matches. When no selection
     * exists, rows keep the flags the server sent.
     */
    private void restoreSelection() {
        if (selectedItems == null) return;
        for (SelectItem li : items) {
            li.setSelected(mergeSelection(li));
        }
    }

    @Override
    public void search(String keyword) {
        // The keyword is forwarded as is; the base class calls this with "" to load the full list.
        activity.subscribe(dataService.searchCollaborators(keyword), new ResponseCallback<List<SelectItem>>(app) {
            @Override
            public void onSuccess(ApiResponse<List<SelectItem>> response) {
                // The list is refilled in place because the adapter was built over this same list
                // object.
                items.clear();
                List<SelectItem> data = response.getData();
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
                // A failed request leaves the previous rows in place and shows the error layout
                // over them.
                showError();
            }
        });
    }
}
