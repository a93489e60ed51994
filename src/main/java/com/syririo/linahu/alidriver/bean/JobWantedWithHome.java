/*
 * Holds one driver's job-wanted entry as plain mutable fields: province, city and area, identity
 * and contact strings, driving age, expected job and area, an ability description, and a numeric
 * Id. Every getter returns its field unchanged and every setter stores its argument without
 * checks, so strings stay null and Id stays 0 until set. Numeric-looking values such as driving
 * age and create time are kept as strings, so the caller must do any parsing or formatting.
 */
package com.syririo.linahu.alidriver.bean;

public class JobWantedWithHome {

    private String area;
    private String create_time;
    private String city;
    /**
     * Driving age is text, not a number: sort or compare it only after parsing, because string
     * order puts "10" before "9".
     */
    private String driving_age;
    private String user_name;
    private String real_name;
    private String ability_describe;
    private String expect_job;
    private String user_head_image;
    private String province;
    private String phone_num;
    private String except_area;
    /**
     * Id is an int that starts at 0, so an entry with Id 0 cannot be told apart from one whose Id
     * was never set.
     */
    private int Id;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDriving_age() {
        return driving_age;
    }

    public void setDriving_age(String driving_age) {
        this.driving_age = driving_age;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getAbility_describe() {
        return ability_describe;
    }

    public void setAbility_describe(String ability_describe) {
        this.ability_describe = ability_describe;
    }

    public String getExpect_job() {
        return expect_job;
    }

    public void setExpect_job(String expect_job) {
        this.expect_job = expect_job;
    }

    public String getUser_head_image() {
        return user_head_image;
    }

    public void setUser_head_image(String user_head_image) {
        this.user_head_image = user_head_image;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getExcept_area() {
        return except_area;
    }

    public void setExcept_area(String except_area) {
        this.except_area = except_area;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
