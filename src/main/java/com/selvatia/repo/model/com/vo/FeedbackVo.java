/*
 * Mutable holder for a feedback submission: client and contact strings, the feedback text and an
 * integer type. Each field has one getter and one setter, with no checks.
 */
package com.selvatia.repo.model.com.vo;

public class FeedbackVo {
    
    private String client;
    private String contact;
    private String feedback;
    /**
     * Because type is a primitive int, an unset type reads as 0 rather than null.
     */
    private int type;

    public String getClient() {
        return this.client;
    }

    public String getContact() {
        return this.contact;
    }

    public String getFeedback() {
        return this.feedback;
    }

    public int getType() {
        return this.type;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setType(int type) {
        this.type = type;
    }
}
