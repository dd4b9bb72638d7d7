/*
 * Shows the department hierarchy as a selectable tree and returns the chosen department to the
 * activity that started it. handleIntent takes the root department from DataHolder, and initViews
 * mirrors its descendants into tree-view nodes through buildTree and the recursive addChildNodes.
 * buildTree reads rootDepartment, so handleIntent must have run before initViews. The confirm
 * button reads the selected nodes and finishes with RESULT_OK and two string extras.
 */
package com.bradenia.killdebug.boss.staff;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bradenia.killdebug.baselib.BaseActivity;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.bean.TreeNode;

import java.util.List;

public class ChooseDepartmentActivity extends BaseActivity {

    private me.texy.treeview.TreeView treeView;
    private me.texy.treeview.TreeNode rootNode;
    private ViewGroup container;

    /**
     * Set in handleIntent and walked by buildTree with no null check, so it must be present when
     * the views are built.
     */
    TreeNode rootDepartment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_department;
    }

    @Override
    protected void handleIntent(Intent intent) {
        rootDepartment = DataHolder.get(StaffAddActivity.class);
    }

    @Override
    protected void initViews() {
        initToolbar();
        setTitleText("选择部门");
        setRightText("确定");
        setRightVisible(true);
        container = (LinearLayout) findViewById(R.id.container_root);
        rootNode = me.texy.treeview.TreeNode.root();
        buildTree();

        treeView = new me.texy.treeview.TreeView(rootNode, this, new NodeViewFactory());

        View view = treeView.getView();
        // Stretches the tree view to fill the container it is added to.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(view);
    }

    @Override
    public void onRightClick() {
        // These stay null when nothing is selected, and the check below depends on that.
        String departmentId = null;
        String departmentName =null ;
        List<me.texy.treeview.TreeNode> chooseNodes = treeView.getSelectedNodes();
        // the last selected node wins
        for(int i = 0; i<chooseNodes.size(); i++){
            // Every node value is a department TreeNode, set by buildTree and addChildNodes; any other
            // value type would throw ClassCastException here.
            TreeNode node = (TreeNode) chooseNodes.get(i).getValue();
            departmentId = node.getName();
            departmentName = node.getCode();
        }
        // With an empty selection the activity shows a toast and stays open without setting a
        // result.
        if(departmentId == null){
            showToast("请先选择数据");
            return;
        }
        Intent intent = new Intent();
        // The caller reads the result under these two extra keys.
        intent.putExtra("departmentId",departmentId);
        intent.putExtra("departmentName",departmentName);
        setResult(RESULT_OK,intent);
        finish();
    }

    private void buildTree() {
        // Only the root's children become nodes; the root department itself gets none. Node levels
        // come from each department node, not from tree depth.
        for (TreeNode level1 : rootDepartment.getChildren()) {
            me.texy.treeview.TreeNode level1Item = new me.texy.treeview.TreeNode(level1);
            level1Item.setLevel(level1.getLevel());
            level1Item.setValue(level1);
            if (level1.getChildren() != null && level1.getChildren().size() > 0) {
                addChildNodes(level1Item, level1);
            }
            rootNode.addChild(level1Item);
        }
    }

    /**
     * Builds the tree depth-first, recursing only into children that are non-null and non-empty.
     * For example, if A holds B and C, and B holds D, then D is attached under B before C is added
     * to A.
     */
    private void addChildNodes(me.texy.treeview.TreeNode node, TreeNode parent) {
        for (TreeNode department : parent.getChildren()) {
            me.texy.treeview.TreeNode item = new me.texy.treeview.TreeNode(department);
            item.setLevel(department.getLevel());
            item.setValue(department);
            node.addChild(item);
            if (department.getChildren() != null && department.getChildren().size() > 0) {
                addChildNodes(item, department);
            }
        }
    }
}
