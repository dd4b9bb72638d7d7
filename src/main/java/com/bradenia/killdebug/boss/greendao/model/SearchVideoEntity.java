/*
 * Plain data row for the SEARCH_VIDEO_ENTITY table: an auto-assigned id, a uid, a name stored in
 * the searchName column, and four spare text fields. The DAO uses the seven-argument constructor
 * when reading rows, while the empty constructor plus setters builds new rows.
 */
package com.bradenia.killdebug.boss.greendao.model;

public class SearchVideoEntity {

    /**
     * Stays null until insert, after which the DAO writes the generated row id back here.
     */
    private Long id;
    private String uid;

    private String name;

    private String str1;
    private String str2;

    private String str3;

    private String str4;

    public SearchVideoEntity(Long id, String uid, String name, String str1,
            String str2, String str3, String str4) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
        this.str4 = str4;
    }

    public SearchVideoEntity() {
    }



    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStr1() {
        return this.str1;
    }

    public String getStr2() {
        return this.str2;
    }

    public String getStr3() {
        return this.str3;
    }

    public String getStr4() {
        return this.str4;
    }
}
