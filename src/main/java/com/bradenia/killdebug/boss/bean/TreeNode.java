package com.bradenia.killdebug.boss.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A department of the tree the staff screens choose from, built in code from the department list:
 * name holds the department id and code its display name.
 */
public class TreeNode {
    private String name;
    private String code;
    private int level;
    private TreeNode parent;
    private List<TreeNode> children = new ArrayList<>();
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
