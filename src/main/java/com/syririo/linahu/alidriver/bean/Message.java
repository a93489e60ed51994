/*
 * Message entry with id, type, creation time, content, order id and an orderDeleted code.
 * isChecked is the only field with a setter, so a selection flag can be toggled in place while
 * everything else stays as filled.
 */
package com.syririo.linahu.alidriver.bean;

public class Message {
    private int id;
    /**
     * Defaults to false until setChecked runs.
     */
    private boolean isChecked;
    private int type;
    private String createTime;
    private String content;
    private int orderDeleted;
    private String orderId;

    public int getId() {
        return id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public int getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public int getOrderDeleted() {
        return orderDeleted;
    }

    public String getOrderId() {
        return orderId;
    }
}
