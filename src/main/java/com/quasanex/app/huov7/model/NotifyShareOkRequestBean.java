package com.quasanex.app.huov7.model;

/**
 * Tells the server that a share completed.
 */
public class NotifyShareOkRequestBean {
    private String shareid;

    public void setShareid(String shareid) {
        this.shareid = shareid;
    }
}
