/*
 * Node of an in-memory tree with no Gson annotations, holding label, value, code, level, a parent
 * link, a children list and an expanded flag.
 */
package com.bradenia.killdebug.baselib.bean;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    private String label;
    private String value;
    private String code;
    private int level;
    /**
     * setParent and setChildren are independent: linking a child needs both calls, one on each
     * node.
     */
    private TreeNode parent;
    /**
     * children starts as an empty list, so getChildren returns a non-null list until setChildren
     * replaces it.
     */
    private List<TreeNode> children = new ArrayList<>();
    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public void setChildren(List<TreeNode> children) {
        this.children = children;
    }
}
