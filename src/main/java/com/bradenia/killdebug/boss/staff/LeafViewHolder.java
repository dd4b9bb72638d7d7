/*
 * Binds a leaf row of the tree using the same row layout as the other levels. The container is
 * indented by node level, the label shows the bean's getCode() value, and the arrow is hidden
 * because a leaf has nothing to expand.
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

public class LeafViewHolder extends CheckableNodeViewBinder {

    LinearLayout containerLayout;
    TextView nameView;
    ImageView arrowView;

    public LeafViewHolder(View itemView) {
        super(itemView);
        containerLayout = itemView.findViewById(R.id.node_container);
        nameView = itemView.findViewById(R.id.node_name_view);
        arrowView = itemView.findViewById(R.id.arrow_img);
    }

    @Override
    public void bindView(me.texy.treeview.TreeNode node) {
        // Same indent as SecondLevelViewHolder. For node.getLevel() of 1 the margin is 2 × 15 = 30 dp.
        int leftMargin = (node.getLevel()+1)* DensityUtils.dp2px(itemView.getContext(), 15);
        // The cast needs the container's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
        params.leftMargin = leftMargin;
        nameView.setText(((TreeNode) node.getValue()).getCode());
        // INVISIBLE rather than GONE keeps the arrow's space in the layout, so the label stays
        // where it would sit beside an arrow.
        arrowView.setVisibility(View.INVISIBLE);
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
