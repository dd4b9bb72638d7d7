/*
 * Stand-in for FlowLayout 1.1.x's com.zhy.view.flowlayout.TagAdapter (the library is not served
 * here): gives a TagFlowLayout its items and tag views, and hears when a tag is selected or
 * unselected. setSelectedList sets the selected positions; the layout then rebuilds its tags and
 * calls onSelected for each of them.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private List<T> datas;
    private Set<Integer> preCheckedList = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    public void setSelectedList(Set<Integer> set) {
        preCheckedList.clear();
        if (set != null) {
            preCheckedList.addAll(set);
        }
        if (layout != null) {
            layout.changeAdapter();
        }
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    Set<Integer> getPreCheckedList() {
        return preCheckedList;
    }

    void setLayout(TagFlowLayout layout) {
        this.layout = layout;
    }
}
