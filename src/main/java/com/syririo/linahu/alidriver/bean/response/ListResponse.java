package com.syririo.linahu.alidriver.bean.response;

import java.util.List;

/**
 * One page of a paged list: the rows of this page, how many pages there are and how many rows in
 * all.
 */
public class ListResponse<T> {
    private List<T> list;
    private int totalPage;
    private int totalCount;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show here. It is null
     * if never set.
     */
    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
