package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of a server call: the staff options, job and identity groups and the role rules.
 */
public class RuleConfig {
    @Expose
    @SerializedName("job")
    private JobGroup job;
    @Expose
    @SerializedName("identity")
    private IdentityGroup identity;
    @Expose
    @SerializedName("rules")
    private List<RuleItem> rules;

    public JobGroup getJob() {
        return job;
    }

    public IdentityGroup getIdentity() {
        return identity;
    }

    public List<RuleItem> getRules() {
        return rules;
    }
}
