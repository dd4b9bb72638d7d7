package com.bradenia.killdebug.boss.staff;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.util.DensityUtils;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.bean.TreeNode;

import me.texy.treeview.a_2;
import me.texy.treeview.b.c;

/**
 * Row holder for leaf nodes. It uses the same layout as the other levels, with the arrow hidden.
 */
public class LeafViewHolder extends c {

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
    public void a(a_2 node) {
        // Same indent as SecondLevelViewHolder. For node.b() of 1 the margin is 2 × 15 = 30 dp.
        int leftMargin = (node.b()+1)* DensityUtils.dp2px(itemView.getContext(), 15);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
        params.leftMargin = leftMargin;
        nameView.setText(((TreeNode) node.c()).getCode());
        // INVISIBLE rather than GONE keeps the arrow's space in the layout.
        arrowView.setVisibility(View.INVISIBLE);
    }

    @Override
    public int a() {
        return R.id.checkBox;
    }

    @Override
    public int b() {
        return R.layout.item_first_level;
    }
}
