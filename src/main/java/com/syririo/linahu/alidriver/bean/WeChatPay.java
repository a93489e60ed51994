package com.syririo.linahu.alidriver.bean;

public class WeChatPay {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
