package com.quasanex.app.huov7.shop.model;

/**
 * Adds (operation "1") or removes (operation "2") a favourite of the given type.
 */
public class AccountOperationFavorRequestBean {
    private String id;
    private String operation;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setType(int type) {
        this.type = type;
    }
}
