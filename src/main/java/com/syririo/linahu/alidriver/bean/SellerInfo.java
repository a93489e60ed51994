package com.syririo.linahu.alidriver.bean;

import java.util.List;

public class SellerInfo {
    private List<SaleCarNew> list;
    private String user_name;
    private int phone_num;
    private String contact_user;
    private int count;

    public List<SaleCarNew> getList() {
        return list;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getPhone_num() {
        return phone_num;
    }

    public String getContact_user() {
        return contact_user;
    }

    public int getCount() {
        return count;
    }
}
