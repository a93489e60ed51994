/*
 * One video entry: the uploader's head image and name, creation time, depiction, cover, a
 * collection int, id, url, and counters for comments and collections.
 */
package com.syririo.linahu.alidriver.bean;

public class Video {
    private String head_image;
    private String user_name;
    private String create_time;
    private String depict;
    private String cover;
    /**
     * collection is a separate int from coll_num; the setters below touch only coll_num.
     */
    private int collection;
    private int id;
    /**
     * isChecked, comm_num and coll_num are the only fields with setters, so they are the only ones
     * that can change after the object is filled; for example setComm_num(getComm_num() + 1) turns
     * a count of 4 into 5 in place.
     */
    private boolean isChecked;
    private int comm_num;
    private int coll_num;
    private String url;

    public String getHead_image() {
        return head_image;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDepict() {
        return depict;
    }

    public String getCover() {
        return cover;
    }

    public int getCollection() {
        return collection;
    }

    public int getId() {
        return id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public int getComm_num() {
        return comm_num;
    }

    public void setComm_num(int comm_num) {
        this.comm_num = comm_num;
    }

    public int getColl_num() {
        return coll_num;
    }

    public void setColl_num(int coll_num) {
        this.coll_num = coll_num;
    }

    public String getUrl() {
        return url;
    }
}
