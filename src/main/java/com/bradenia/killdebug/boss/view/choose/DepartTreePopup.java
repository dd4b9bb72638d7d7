/*
 * Right-side popup showing a department tree whose nodes can be selected. Builder sizes it to 60%
 * of the screen width and calls bindNode. bindNode mirrors the app's TreeNode hierarchy into the
 * tree library's nodes under a fresh root and adds the resulting view to the container. The OK
 * button collects the selected nodes' names and codes and hands them to the listener after
 * dismissing. bindNode must run before OK is pressed, since onConfirm reads the tree it creates.
 */
package com.bradenia.killdebug.boss.view.choose;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.util.ScreenUtils;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.bean.TreeNode;
import com.bradenia.killdebug.boss.staff.NodeViewFactory;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeView;
import razerdp.basepopup.BasePopupWindow;

public class DepartTreePopup extends BasePopupWindow {

    private Activity activity;
    private ViewGroup treeContainer;
    /**
     * Library-side root made once in the constructor; the children of the bound node are attached
     * here.
     */
    private me.texy.treeview.TreeNode rootNode;
    private TreeView departTree;
    /**
     * App-side node whose children become the top level of the tree; the node itself gets no row.
     */
    private TreeNode node;
    private OnConfirmListener confirmListener;
    private TextView cancelButton;
    private TextView okButton;

    public DepartTreePopup(Activity context, int width) {
        super(context, width, ViewGroup.LayoutParams.MATCH_PARENT);
        activity = context;
        // Back press dismisses the popup, but touching outside does not.
        setBackPressEnable(true).setAllowDismissWhenTouchOutside(false);

        setPopupGravity(Gravity.RIGHT);
        setPopupAnimationStyle(R.style.RightAnimation);
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_4d000000));
        // layout views
        cancelButton = findViewById(R.id.tv_cancel);
        okButton = findViewById(R.id.tv_ok);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        // The popup's views are looked up here, from the layout supplied by onCreateContentView.
        treeContainer = findViewById(R.id.fl_choose_depart);
        rootNode = me.texy.treeview.TreeNode.root();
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
            // For a 1080 px wide screen the popup is 648 px wide, and it fills the full height.
            int width = (int) (ScreenUtils.getScreenWidth(activity) * 0.6f);
            DepartTreePopup popup = new DepartTreePopup(activity, width);
            popup.bindNode(node);
            return popup;
        }
    }

    /**
     * The bound node and its child list must be non-null, because addNodes iterates them without a
     * check.
     */
    public void bindNode(TreeNode node) {
        this.node = node;
        // The root is filled before being passed to the TreeView.
        addNodes();
        departTree = new TreeView(rootNode, activity, new NodeViewFactory());
        View view = departTree.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        treeContainer.addView(view);
    }

    public void onConfirm() {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<me.texy.treeview.TreeNode> selectedNodes = departTree.getSelectedNodes();
        for (int i = 0; i < selectedNodes.size(); i++) {
            // The cast holds because every library node built by addNodes and addChildNodes
            // carries the app TreeNode as its value.
            TreeNode li = (TreeNode) selectedNodes.get(i).getValue();
            ids.add(li.getName());
            // names holds TreeNode codes. ids and names are parallel lists that share each index.
            names.add(li.getCode());
        }
        // With nothing selected, only a toast is shown: the popup stays open and the listener is
        // not called.
        if (ids.size() == 0) {
            ((BaseActivityPre) activity).showToast("请先选择数据");
            return;
        }
        // The popup closes before the listener runs, so the listener sees it already dismissed.
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm(ids, names);
        }
    }

    /**
     * Copies each top-level child, keeping its level and seeding the selection from isChecked, and
     * recurses only when the child has a non-empty child list.
     */
    private void addNodes() {
        for (TreeNode li : node.getChildren()) {
            me.texy.treeview.TreeNode topNode = new me.texy.treeview.TreeNode(li);
            topNode.setLevel(li.getLevel());
            topNode.setValue(li);
            topNode.setSelected(li.isChecked());
            if (li.getChildren() != null && li.getChildren().size() > 0) {
                addChildNodes(topNode, li);
            }
            rootNode.addChild(topNode);
        }
    }

    /**
     * Depth-first copy of a subtree: each child is attached to its library parent before its own
     * children are added. Levels come from the app nodes, not from the recursion depth.
     */
    private void addChildNodes(me.texy.treeview.TreeNode father, TreeNode parent) {
        for (TreeNode li : parent.getChildren()) {
            me.texy.treeview.TreeNode node = new me.texy.treeview.TreeNode(li);
            node.setLevel(li.getLevel());
            node.setValue(li);
            node.setSelected(li.isChecked());
            father.addChild(node);
            if (li.getChildren() != null && li.getChildren().size() > 0) {
                addChildNodes(node, li);
            }
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_choose_depart);
    }

    /**
     * Receives two parallel lists with one entry per selected node, in the order the tree returns
     * them.
     */
    public interface OnConfirmListener {
        void onConfirm(List<String> ids, List<String> names);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }
}
