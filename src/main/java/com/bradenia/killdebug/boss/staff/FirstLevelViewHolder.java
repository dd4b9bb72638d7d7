/*
 * Binds a top-level tree row. The label shows the getCode() value of the node's TreeNode bean, and
 * the arrow image turns to 90 degrees when the node is expanded and back to 0 when it is
 * collapsed. The checkbox and layout ids tell the base binder which view toggles checking and
 * which layout to inflate.
 */
package com.bradenia.killdebug.boss.staff;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.bean.TreeNode;

import me.texy.treeview.base.CheckableNodeViewBinder;

public class FirstLevelViewHolder extends CheckableNodeViewBinder {

  TextView nameView;
  ImageView arrowView;

  public FirstLevelViewHolder(View itemView) {
    super(itemView);
    nameView = itemView.findViewById(R.id.node_name_view);
    arrowView = itemView.findViewById(R.id.arrow_img);
  }

  @Override
  public void bindView(me.texy.treeview.TreeNode node) {
    nameView.setText(((TreeNode) node.getValue()).getCode());
    // The angle is set from node.isExpanded() on every bind, so a reused row never keeps another node's
    // rotation.
    arrowView.setRotation(node.isExpanded() ? 90 : 0);
  }

  @Override
  public void onNodeToggled(me.texy.treeview.TreeNode node, boolean expand) {
    // The toggle animates the arrow over 200 ms, while bindView sets the same angle at once with
    // no animation.
    if (expand) {
      arrowView.animate().rotation(90).setDuration(200).start();
    } else {
      arrowView.animate().rotation(0).setDuration(200).start();
    }
  }

  @Override
  public int getCheckableViewId() {
    return R.id.checkBox;
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_first_level;
  }
}
