package com.bradenia.killdebug.baselib.bean;

/**
 * A row of the report's brief tab: a title and its text.
 */
public class ReportBriefItem {
    private String title;
    private String content;

    public ReportBriefItem(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
