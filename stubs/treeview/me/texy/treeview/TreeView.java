/*
 * Stand-in for TreeView 1.0.4's me.texy.treeview.TreeView (the library is not served here).
 * getView() is a RecyclerView listing the visible nodes: the root's children, and under each
 * expanded node its children, depth first. Rows are binders from the factory for the node's level,
 * inflated from their getLayoutId() (learned from a binder made on a blank placeholder view).
 * Clicking a row expands or collapses its node and calls the binder's onNodeToggled. For a
 * CheckableNodeViewBinder, clicking the Checkable view (getCheckableViewId()) selects or unselects
 * the node together with all its descendants. getSelectedNodes() lists every selected node under
 * the root, depth first.
 */
package me.texy.treeview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;
import me.texy.treeview.base.CheckableNodeViewBinder;

public class TreeView {

    private TreeNode root;
    private Context context;
    private BaseNodeViewFactory baseNodeViewFactory;
    private List<TreeNode> visibleNodes = new ArrayList<>();
    private RecyclerView rootView;
    private TreeAdapter adapter = new TreeAdapter();

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory baseNodeViewFactory) {
        this.root = root;
        this.context = context;
        this.baseNodeViewFactory = baseNodeViewFactory;
        addVisibleNodes(visibleNodes, root);
        rootView = new RecyclerView(context);
        rootView.setLayoutManager(new LinearLayoutManager(context));
        rootView.setAdapter(adapter);
    }

    public View getView() {
        return rootView;
    }

    public List<TreeNode> getSelectedNodes() {
        List<TreeNode> selectedNodes = new ArrayList<>();
        addSelectedNodes(selectedNodes, root);
        return selectedNodes;
    }

    private void addSelectedNodes(List<TreeNode> selectedNodes, TreeNode parent) {
        for (TreeNode child : parent.getChildren()) {
            if (child.isSelected()) {
                selectedNodes.add(child);
            }
            addSelectedNodes(selectedNodes, child);
        }
    }

    /** Adds the children of parent and, under each expanded child, its visible nodes. */
    private void addVisibleNodes(List<TreeNode> nodes, TreeNode parent) {
        for (TreeNode child : parent.getChildren()) {
            nodes.add(child);
            if (child.isExpanded()) {
                addVisibleNodes(nodes, child);
            }
        }
    }

    private void toggleNode(BaseNodeViewBinder binder, TreeNode treeNode) {
        int position = visibleNodes.indexOf(treeNode);
        List<TreeNode> descendants = new ArrayList<>();
        boolean expand = !treeNode.isExpanded();
        if (expand) {
            treeNode.setExpanded(true);
            addVisibleNodes(descendants, treeNode);
            visibleNodes.addAll(position + 1, descendants);
            adapter.notifyItemRangeInserted(position + 1, descendants.size());
        } else {
            addVisibleNodes(descendants, treeNode);
            treeNode.setExpanded(false);
            visibleNodes.subList(position + 1, position + 1 + descendants.size()).clear();
            adapter.notifyItemRangeRemoved(position + 1, descendants.size());
        }
        binder.onNodeToggled(treeNode, expand);
    }

    private void selectNode(TreeNode treeNode, boolean selected) {
        treeNode.setSelected(selected);
        for (TreeNode child : treeNode.getChildren()) {
            selectNode(child, selected);
        }
    }

    private class TreeAdapter extends RecyclerView.Adapter<BaseNodeViewBinder> {

        @Override
        public int getItemViewType(int position) {
            return visibleNodes.get(position).getLevel();
        }

        @Override
        public BaseNodeViewBinder onCreateViewHolder(ViewGroup parent, int level) {
            int layoutId = baseNodeViewFactory.getNodeViewBinder(new View(context), level).getLayoutId();
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return baseNodeViewFactory.getNodeViewBinder(view, level);
        }

        @Override
        public void onBindViewHolder(final BaseNodeViewBinder binder, int position) {
            final TreeNode treeNode = visibleNodes.get(position);
            binder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleNode(binder, treeNode);
                }
            });
            if (binder instanceof CheckableNodeViewBinder) {
                View checkableView = binder.itemView.findViewById(
                        ((CheckableNodeViewBinder) binder).getCheckableViewId());
                ((Checkable) checkableView).setChecked(treeNode.isSelected());
                checkableView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectNode(treeNode, ((Checkable) v).isChecked());
                        notifyDataSetChanged();
                    }
                });
            }
            binder.bindView(treeNode);
        }

        @Override
        public int getItemCount() {
            return visibleNodes.size();
        }
    }
}
