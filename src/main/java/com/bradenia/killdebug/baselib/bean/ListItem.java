package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A customer to give a task to: its device items (tags) and the tasks it already has.
 */
public class ListItem {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("tags")
    private List<ServiceTag> tags;
    @Expose
    @SerializedName("tasks")
    private List<TaskItem> tasks;

    private transient boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ServiceTag> getTags() {
        return tags;
    }

    public void setTags(List<ServiceTag> tags) {
        this.tags = tags;
    }

    public List<TaskItem> getTasks() {
        return tasks;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
