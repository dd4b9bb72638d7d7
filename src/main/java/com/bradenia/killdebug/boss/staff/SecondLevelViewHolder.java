/*
 * Each bind sets the indent, label and arrow angle from the node alone, so a reused row carries
 * nothing over. onNodeToggled then animates the arrow between 0 and 90 degrees over 200 ms. It
 * shares the row layout, checkbox id and label source with the other binders and differs from the
 * first-level one by its indent.
 */
package com.bradenia.killdebug.boss.staff;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.util.DensityUtils;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.bean.TreeNode;

import me.texy.treeview.base.CheckableNodeViewBinder;

/**
 * Row holder for nested tree nodes. The indent is set from node.getLevel() and the arrow rotates on
 * expand.
 */
public class SecondLevelViewHolder extends CheckableNodeViewBinder {

  TextView nameView;
  ImageView arrowView;
  LinearLayout containerLayout;

  public SecondLevelViewHolder(View itemView) {
    super(itemView);
    containerLayout = itemView.findViewById(R.id.node_container);
    nameView = itemView.findViewById(R.id.node_name_view);
    arrowView = itemView.findViewById(R.id.arrow_img);
  }

  @Override
  public void bindView(me.texy.treeview.TreeNode node) {
    // The indent is (node.getLevel() + 1) × 15 dp. For node.getLevel() of 2 that is 3 × 15 = 45 dp.
    int leftMargin = (node.getLevel()+1)* DensityUtils.dp2px(itemView.getContext(), 15);
    // The margin is written into the container's existing RelativeLayout params object; the cast
    // fails if the container's parent layout type changes.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
    params.leftMargin = leftMargin;
    nameView.setText(((TreeNode) node.getValue()).getCode());
    // The angle is set directly rather than animated, so a reused row shows the right angle at
    // once.
    arrowView.setRotation(node.isExpanded() ? 90 : 0);
  }

  @Override
  public void onNodeToggled(me.texy.treeview.TreeNode node, boolean expand) {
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
