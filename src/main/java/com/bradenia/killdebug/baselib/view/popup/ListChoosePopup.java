/*
 * Shows a list of id/name entries at the bottom of the screen and reports the user's choice
 * through one SelectCallback. A Builder collects the entries, the search-box visibility and the
 * callback holder. The constructor copies the callback out and wires the adapter to the shown
 * list. The search box rebuilds that list from the full list on each text change. Every action
 * first dismisses the popup and then calls the callback, if one is set.
 */
package com.bradenia.killdebug.baselib.view.popup;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bradenia.killdebug.baselib.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * A list to pick one entry from, at the bottom of the screen. Tapping an entry hands its id and
 * name to the callback; "不关联" calls onClear, "取消" onCancel. The search box narrows the list by
 * name.
 */
public class ListChoosePopup extends BasePopupWindow {

    /**
     * This is the Builder's own list, shared by reference; it is only read here and is never
     * filtered itself.
     */
    List<Item> items;
    /**
     * Holds the filtered subset that the adapter displays. The adapter holds this same list, so
     * filtering edits it in place rather than replacing it.
     */
    List<Item> shown = new ArrayList<>();
    SelectCallback callback;

    public interface SelectCallback {
        void onSelect(String id, String name);

        void onClear();

        void onCancel();
    }

    public static class Item {
        String id;
        String name;
        /**
         * This only draws a check mark and plays no part in what gets selected.
         */
        boolean checked;
    }

    ListChoosePopup(Builder builder) {
        super(builder.activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        items = builder.items;
        // The callback is read only once, here, so setCallback must be called before build; a
        // later call has no effect on this popup.
        callback = builder.callbacks.callback;
        // Outside taps do not close the popup; the user leaves it through an entry, the clear
        // button or the cancel button.
        setAllowDismissWhenTouchOutside(false);
        setBackgroundColor(ContextCompat.getColor(builder.activity, R.color.color_4d000000));
        setPopupGravity(Gravity.BOTTOM);

        shown.addAll(items);
        RecyclerView recyclerView = findViewById(R.id.rv_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(builder.activity));
        final CommonAdapter<Item> adapter = new CommonAdapter<Item>(builder.activity, R.layout.item_popup_list_right, shown) {
            @Override
            protected void convert(ViewHolder holder, Item item, int position) {
                holder.setText(R.id.item_tv, item.name);
                holder.setVisible(R.id.iv_check, item.checked);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                dismiss();
                if (callback != null) {
                    // Positions index the filtered list, so after a search the id comes from the
                    // entry on screen. For example, with entries A, B, C filtered down to C,
                    // position 0 yields C.
                    callback.onSelect(shown.get(position).id, shown.get(position).name);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        EditText searchEdit = findViewById(R.id.et_search_key);
        searchEdit.setVisibility(builder.searchVisible ? View.VISIBLE : View.GONE);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Matching is on the trimmed key and is case-sensitive. An empty key matches every
                // entry, because contains("") is true, which restores the full list. Every name
                // must be non-null.
                String key = text.toString().trim();
                shown.clear();
                for (Item item : items) {
                    if (item.name.contains(key)) {
                        shown.add(item);
                    }
                }
                // The whole list is refreshed, since its contents were rebuilt.
                adapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onClear();
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        // Supplies the layout holding rv_popup, et_search_key, tv_clear and tv_cancel, which the
        // constructor looks up after super returns.
        return createPopupById(R.layout.popup_list_choose);
    }

    public static class Builder {
        private Activity activity;
        private List<Item> items = new ArrayList<>();
        /**
         * The search box is shown unless a caller turns it off.
         */
        private boolean searchVisible = true;
        private Callbacks callbacks = new Callbacks();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addItem(String id, String name, boolean checked) {
            Item item = new Item();
            item.id = id;
            item.name = name;
            item.checked = checked;
            items.add(item);
            return this;
        }

        public Builder setSearchVisible(boolean visible) {
            searchVisible = visible;
            return this;
        }

        /**
         * Callers set the callback through this holder before calling build.
         */
        public Callbacks getCallbacks() {
            return callbacks;
        }

        public ListChoosePopup build() {
            return new ListChoosePopup(this);
        }
    }

    public static class Callbacks {
        private SelectCallback callback;

        public void setCallback(SelectCallback callback) {
            this.callback = callback;
        }
    }
}
