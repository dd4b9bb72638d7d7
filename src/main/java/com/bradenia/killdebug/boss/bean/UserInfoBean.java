package com.bradenia.killdebug.boss.bean;

/**
 * Reply of UserApi.getUserInfo. Only logo has a setter, so it is the one field app code can
 * replace after loading.
 */
public class UserInfoBean {
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "logo")
    private String logo;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "username")
    private String username;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "department")
    private String department;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "mobile")
    private String mobile;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "company")
    private String company;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "introduceUrl")
    private String introduceUrl;
    /**
     * showVideo is an int, not a boolean, so callers compare it against the server's numeric
     * values.
     */
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "showVideo")
    private int showVideo;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUsername() {
        return username;
    }

    public String getDepartment() {
        return department;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompany() {
        return company;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public int getShowVideo() {
        return showVideo;
    }
}
