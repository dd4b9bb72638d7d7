/*
 * Stand-in for TreeView 1.0.4's me.texy.treeview.base.CheckableNodeViewBinder (the library is not
 * served here): a row binder with a Checkable view (getCheckableViewId()) that selects the node.
 */
package me.texy.treeview.base;

import android.view.View;

public abstract class CheckableNodeViewBinder extends BaseNodeViewBinder {

    public CheckableNodeViewBinder(View itemView) {
        super(itemView);
    }

    public abstract int getCheckableViewId();
}
