/*
 * Stand-in for TreeView 1.0.4's me.texy.treeview.base.BaseNodeViewBinder (the library is not served
 * here): the RecyclerView holder of one tree row, inflated from getLayoutId().
 */
package me.texy.treeview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.texy.treeview.TreeNode;

public abstract class BaseNodeViewBinder extends RecyclerView.ViewHolder {

    public BaseNodeViewBinder(View itemView) {
        super(itemView);
    }

    public abstract int getLayoutId();

    public abstract void bindView(TreeNode treeNode);

    /** Called when a click on the row expands or collapses the node. */
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
    }
}
