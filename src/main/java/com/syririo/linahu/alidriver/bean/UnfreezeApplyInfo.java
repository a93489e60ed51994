/*
 * Read-only unfreeze application: its id, the reason given, an int audit state, one evidence
 * picture string and a refusal reason string. With no setters, each field stays null or 0 unless
 * filled by reflection.
 */
package com.syririo.linahu.alidriver.bean;

public class UnfreezeApplyInfo {
    private int id;
    private String reason;
    private int audit_state;
    private String evidence_picture;
    private String refuse_reason;

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public int getAudit_state() {
        return audit_state;
    }

    public String getEvidence_picture() {
        return evidence_picture;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }
}
