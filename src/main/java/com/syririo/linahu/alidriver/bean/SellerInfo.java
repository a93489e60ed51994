/*
 * Read-only seller profile: user name, phone, contact user, a count and a ListResponse of
 * SaleCarNew listings. count is a separate field, so nothing here ties it to the size of the list.
 */
package com.syririo.linahu.alidriver.bean;

import com.syririo.linahu.alidriver.bean.response.ListResponse;

public class SellerInfo {
    private ListResponse<SaleCarNew> list;
    private String user_name;
    private String phone_num;
    private String contact_user;
    private int count;

    public ListResponse<SaleCarNew> getList() {
        return list;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getContact_user() {
        return contact_user;
    }

    public int getCount() {
        return count;
    }
}
