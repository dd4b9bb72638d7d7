/*
 * Stand-in for TreeView 1.0.4's me.texy.treeview.base.BaseNodeViewFactory (the library is not
 * served here): makes the row binder for a node level. The TreeView first calls it with a blank
 * placeholder view to learn the level's getLayoutId(), so a binder's constructor may look views up
 * in itemView but must not use them.
 */
package me.texy.treeview.base;

import android.view.View;

public abstract class BaseNodeViewFactory {

    public abstract BaseNodeViewBinder getNodeViewBinder(View view, int level);
}
