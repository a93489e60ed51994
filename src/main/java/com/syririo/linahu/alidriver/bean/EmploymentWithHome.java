/*
 * Plain data record for one recruitment listing. It holds the job, the poster's user name, head
 * image, phone and real name, an int recruit type, an ability requirement, a company name, a
 * creation time, a province, city and area, a driving age and an int number. Every field is
 * private, with a getter and setter that store the value as given. All text, times and locations
 * are strings with no parsing or validation here.
 */
package com.syririo.linahu.alidriver.bean;

public class EmploymentWithHome {

    /**
     * Capitalised field name with getId and setId accessors, so field-name mapping sees Id while
     * bean-property mapping sees id.
     */
    private int Id;
    private String job;
    private String user_name;
    private String user_head_image;
    private String phone_num;
    private String real_name;
    /**
     * An int code whose values are not defined in this class; it reads 0 until set.
     */
    private int recruit_type;
    private String ability_require;
    private String co_name;

    private String create_time;
    /**
     * Location is split into separate area, city and province strings, and nothing here keeps them
     * consistent.
     */
    private String area;
    private String city;
    /**
     * Driving age is a String, not a number, so numeric comparison needs parsing by the caller.
     */
    private String driving_age;
    private String province;
    /**
     * A plain int that reads 0 until set, with no range check.
     */
    private int number;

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

    public int getRecruit_type() {
        return recruit_type;
    }

    public void setRecruit_type(int recruit_type) {
        this.recruit_type = recruit_type;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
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

    public String getAbility_require() {
        return ability_require;
    }

    public void setAbility_require(String ability_require) {
        this.ability_require = ability_require;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getCo_name() {
        return co_name;
    }

    public void setCo_name(String co_name) {
        this.co_name = co_name;
    }
}
