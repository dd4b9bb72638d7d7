package com.bradenia.killdebug.boss.staff;

import android.view.View;

import me.texy.treeview.b.a_2;
import me.texy.treeview.b.b_2;

public class NodeViewFactory extends b_2 {

  @Override
  public a_2 a(View view, int layoutId) {
    // Any layoutId other than 0 or 200 gets a SecondLevelViewHolder.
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
