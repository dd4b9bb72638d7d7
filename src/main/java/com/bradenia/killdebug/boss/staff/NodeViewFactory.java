/*
 * Picks the row binder for a layout id: 0 gives the first-level binder, 200 the leaf binder, and
 * every other value the second-level binder.
 */
package com.bradenia.killdebug.boss.staff;

import android.view.View;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

public class NodeViewFactory extends BaseNodeViewFactory {

  @Override
  public BaseNodeViewBinder getNodeViewBinder(View view, int layoutId) {
    switch (layoutId) {
      case 0:
        return new FirstLevelViewHolder(view);
      case 200:
        return new LeafViewHolder(view);
      default:
        return new SecondLevelViewHolder(view);
    }
  }
}
