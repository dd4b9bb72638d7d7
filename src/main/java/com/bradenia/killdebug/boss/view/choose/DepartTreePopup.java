package com.bradenia.killdebug.boss.view.choose;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.utils.ScreenUtils2;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.bean.TreeNode;
import com.bradenia.killdebug.boss.staff.NodeViewFactory;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.c;

/**
 * Department tree popup. It builds its nodes from the children of a TreeNode and returns the names
 * and codes of the selected nodes on confirm.
 */
public class DepartTreePopup extends c {

    private Activity activity;
    private ViewGroup treeContainer;
    private me.texy.treeview.a_2 rootNode;
    private me.texy.treeview.b_2 departTree;
    private TreeNode node;
    private OnConfirmListener confirmListener;
    private TextView cancelButton;
    private TextView okButton;

    public DepartTreePopup(Activity context, int width) {
        super(context, width, ViewGroup.LayoutParams.MATCH_PARENT);
        activity = context;
        b(true).d(false);

        e(5);
        a(R.style.RightAnimation);
        d(ContextCompat.getColor(context, R.color.color_4d000000));
        // layout views
        cancelButton = (TextView)c(R.id.tv_cancel);
        okButton = (TextView) c(R.id.tv_ok);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        treeContainer = (ViewGroup) c(R.id.fl_choose_depart);
        // Every bindNode call appends to this single root and adds another view to treeContainer.
        rootNode = me.texy.treeview.a_2.a();
    }

    public static class Builder {

        private Activity activity;
        private TreeNode node;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setNode(TreeNode node) {
            this.node = node;
            return this;
        }

        public DepartTreePopup build() {
            int width = (int) (ScreenUtils2.getScreenWidth(activity) * 0.6f);
            DepartTreePopup popup = new DepartTreePopup(activity, width);
            // setNode must be called before build. A null node throws NullPointerException in
            // addNodes.
            popup.bindNode(node);
            return popup;
        }
    }

    public void bindNode(TreeNode node) {
        this.node = node;
        // The root is filled before being passed to b_2.
        addNodes();
        departTree = new me.texy.treeview.b_2(rootNode, activity, new NodeViewFactory());
        View view = departTree.a();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        treeContainer.addView(view);
    }

    public void onConfirm() {
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        List<me.texy.treeview.a_2> selectedNodes = departTree.b();
        for (int i = 0; i < selectedNodes.size(); i++) {
            // The cast assumes every selected entry holds a TreeNode, or it throws
            // ClassCastException.
            TreeNode li = (TreeNode) selectedNodes.get(i).c();
            names.add(li.getName());
            // ids holds TreeNode codes. names and ids are parallel lists that share each index.
            ids.add(li.getCode());
        }
        // With nothing selected, the popup stays open. The activity must be a BaseActivityPre
        // here.
        if (names.size() == 0) {
            ((BaseActivityPre) activity).showToast("请先选择数据");
            return;
        }
        q();
        if (confirmListener != null) {
            confirmListener.onConfirm(names, ids);
        }
    }

    private void addNodes() {
        // Top-level children are used without a null check, unlike deeper levels. Each node keeps
        // its own level and checked state.
        for (TreeNode li : node.getChildren()) {
            me.texy.treeview.a_2 sgpNode = new me.texy.treeview.a_2(li);
            sgpNode.a(li.getLevel());
            sgpNode.a(li);
            sgpNode.b(li.isChecked());
            if (li.getChildren() != null && li.getChildren().size() > 0) {
                addChildNodes(sgpNode, li);
            }
            rootNode.a(sgpNode);
        }
    }

    /**
     * Walks subtrees depth-first. Recursion depth equals tree depth, and a child is attached
     * before its own children are added.
     */
    private void addChildNodes(me.texy.treeview.a_2 father, TreeNode level) {
        for (TreeNode li : level.getChildren()) {
            me.texy.treeview.a_2 node = new me.texy.treeview.a_2(li);
            node.a(li.getLevel());
            node.a(li);
            node.b(li.isChecked());
            father.a(node);
            if (li.getChildren() != null && li.getChildren().size() > 0) {
                addChildNodes(node, li);
            }
        }
    }

    @Override
    public View f_() {
        return b(R.layout.pop_choose_depart);
    }

    public interface OnConfirmListener {
        void onConfirm(List<String> names, List<String> ids);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }
}
