/*
 * A single-choice staff picker popup built on SearchPopupBase, sharing the base's items list,
 * adapter and selectedItem fields. setupAdapter binds items to a list adapter that shows a check
 * icon on the selected row. Search results from dataService.searchStaff refill items. Tapping a
 * row clears every other row's flag, marks that row and keeps a copy in selectedStaff and
 * selectedItem. After each refill, restoreSelection re-marks the row whose id matches the held
 * copy, so the choice survives a new search.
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

import java.util.List;

import io.reactivex.functions.Consumer;

public class StaffSelectPopup extends SearchPopupBase<SelectItem> {
    // No initializers: the base constructor runs setupAdapter before this class's fields are set.
    CommonAdapter<SelectItem> staffAdapter;
    SelectItem selectedStaff;
    public StaffSelectPopup(Activity activity, int width, int height) {
        super(activity, width, height);
    }

    @Override
    public void setupAdapter() {
        setTitle("选择服务人员");
        setSearchHint("搜索");
        setSearchVisible(false);
        staffAdapter = new CommonAdapter<SelectItem>(activity, R.layout.item_popup_list_right, items) {
            @Override
            protected void convert(ViewHolder holder, SelectItem item, int position) {
                holder.setText(R.id.item_tv, item.getName());
                // The check icon is driven only by the row's selected flag, so a redraw after
                // changing flags is what updates the marks.
                holder.setVisible(R.id.iv_check,item.isSelected());

            }
        };
        // The base shows its own adapter field.
        adapter = staffAdapter;
        staffAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                StaffSelectPopup.this.selectItem(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }


    /**
     * Keeps at most one row flagged: all flags are cleared before the tapped row is set, and the
     * copy held for later searches is updated at the same time.
     */
    private void selectItem(int position) {
        SelectItem item = items.get(position);

        // Tapping the already selected row returns early, so a selection can't be toggled off by
        // tapping it again.
        if (item.isSelected()) return;

        for (SelectItem staff : items) {
            staff.setSelected(false);
        }
        item.setSelected(true);
        // This held value, not the row object, is what restoreSelection matches against after
        // items is refilled.
        selectedStaff = CollectionUtils.copy(item);
        selectedItem = selectedStaff;
        staffAdapter.notifyDataSetChanged();
    }

    /**
     * Matches by id rather than by object, because a refill brings in new row objects; only the
     * first matching row is marked, and if none matches, no row shows a check while selectedStaff
     * keeps its value.
     */
    private void restoreSelection() {
        if (selectedStaff == null) return;
        for (SelectItem staff : items) {
            if (staff.getId().equals(selectedStaff.getId())) {
                staff.setSelected(true);
                break;
            }
        }
    }

    @Override
    public void search(String token) {
        activity.subscribe(dataService.searchStaff(token),
                new ResponseCallback<List<SelectItem>>(app) {
                    @Override
                    public void onSuccess(ApiResponse<List<SelectItem>> response) {
                        // The list is cleared before adding, so earlier results never remain; a
                        // null or empty payload leaves the list empty.
                        items.clear();
                        List<SelectItem> members = response.getData();
                        if (members != null && members.size() > 0) {
                            items.addAll(members);
                        }


                        // Selection is restored before the adapter is notified, so the redraw
                        // already shows the check.
                        restoreSelection();
                        staffAdapter.notifyDataSetChanged();
                        showContent();
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the rows keep their previous contents; only the error state
                        // is shown.
                        showError();
                    }
                });
    }

    /**
     * The pre-selection is only applied to rows when the next search result arrives and
     * restoreSelection runs.
     */
    public void setSelectedStaff(SelectItem staff) {
        this.selectedStaff = CollectionUtils.copy(staff);
        selectedItem = selectedStaff;
    }

    public static class StaffSelectPopupBuilder extends SearchPopupBase.BaseBuilder {
        public StaffSelectPopupBuilder(Activity activity) {
            super(activity);
        }

        public StaffSelectPopup build() {
            // Size comes from the shared base builder, so this popup is sized like the other
            // search popups.
            return new StaffSelectPopup(activity, getPopupWidth(), getPopupHeight());
        }
    }

}
