/*
 * Holds one record that ties an amount to an order: ids, a state, the order's number, money, type
 * and tonnage, text timestamps, a transfer user and a daily schedule split into morning and
 * afternoon spans. Fields are stored unchanged, except that three text getters return "" in place
 * of null and getWorkTime builds one display string from the schedule fields. isCheck is an extra
 * boolean flag with its own accessors.
 */
package com.syririo.linahu.alidriver.bean;

public class RedPacket {

    /**
     * id : 9
     * create_user : 1
     * state : 1
     * order_id : 3
     * order_money : 0
     * hire_type : 1
     * vehicle_type_id : 1
     * vehicle_tonnage : 8
     * amount : 0.1
     * receive_time : 2018-12-12 14:39:59
     * receive_way : 1
     * create_time : 2018-12-12 10:30:18
     * update_time : 2018-12-12 10:30:18
     * update_user : 1
     */

    private long Id;
    /**
     * create_user and update_user are long ids kept as given; both read 0 until set.
     */
    private long create_user;
    private int state;
    /**
     * Refers to an order by id. order_number holds that order's number as text, and nothing here
     * checks that the two agree.
     */
    private long order_id;
    private String order_number;
    private int order_pay_type;
    private int order_state;
    /**
     * A double like amount; both read 0.0 until set.
     */
    private double order_money;
    private int hire_type;
    private int vehicle_type_id;
    /**
     * vehicle_tonnage and order_tonnage are text, not numbers, so any numeric comparison needs
     * parsing first.
     */
    private String vehicle_tonnage;
    private double amount;
    /**
     * Timestamps are plain strings; no parsing or format check happens here.
     */
    private String create_time;
    private String receive_time;
    private int receive_way;
    /**
     * Its getter returns "" for null, as do the getters for trans_user_name and receive_time.
     */
    private String trans_user_mobile;
    private String trans_user_name;
    private String update_time;
    private long update_user;
    /**
     * Kept separately from order_state; neither setter changes the other.
     */
    private int original_order_state;
    /**
     * day_work_time : 2019-01-30
     * morning_begin_time : 08:00
     * morning_end_time : 12:00
     * afternoon_begin_time : 14:00
     * afternoon_end_time : 18:00
     */

    private String day_work_time;
    /**
     * The four span bounds feed getWorkTime, where only each begin time is checked for null.
     */
    private String morning_begin_time;
    private String morning_end_time;
    private String afternoon_begin_time;
    private String afternoon_end_time;
    private String license_plate;
    private String work_address;
    private String order_tonnage;
    private long trans_user_id;
    /**
     * An int code with no listed values; reads 0 until set.
     */
    private int is_ahead;

    public int getIs_ahead() {
        return is_ahead;
    }

    public void setIs_ahead(int is_ahead) {
        this.is_ahead = is_ahead;
    }

    public long getTrans_user_id() {
        return trans_user_id;
    }

    public void setTrans_user_id(long trans_user_id) {
        this.trans_user_id = trans_user_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public double getOrder_money() {
        return order_money;
    }

    public void setOrder_money(double order_money) {
        this.order_money = order_money;
    }

    /**
     * Read through isCheck() and written through setCheck(), following the usual boolean property
     * naming; false until set.
     */
    private boolean isCheck;

    /**
     * Returns "" for null so the name can be shown or concatenated directly; an explicit "" cannot
     * be told apart from a missing name.
     */
    public String getTrans_user_name() {
        return trans_user_name==null?"":trans_user_name;
    }

    public void setTrans_user_name(String trans_user_name) {
        this.trans_user_name = trans_user_name;
    }

    /**
     * An int code with no listed values; reads 0 until set.
     */
    private int vehicle_state;

    public int getVehicle_state() {
        return vehicle_state;
    }

    public void setVehicle_state(int vehicle_state) {
        this.vehicle_state = vehicle_state;
    }

    public String getAfternoon_begin_time() {
        return afternoon_begin_time;
    }

    public void setAfternoon_begin_time(String afternoon_begin_time) {
        this.afternoon_begin_time = afternoon_begin_time;
    }

    public String getDay_work_time() {
        return day_work_time;
    }

    public void setDay_work_time(String day_work_time) {
        this.day_work_time = day_work_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public long getUpdate_user() {
        return update_user;
    }

    public void setUpdate_user(long update_user) {
        this.update_user = update_user;
    }

    /**
     * Same null-to-"" fallback as the name getter.
     */
    public String getTrans_user_mobile() {
        return trans_user_mobile==null?"":trans_user_mobile;
    }

    public void setTrans_user_mobile(String trans_user_mobile) {
        this.trans_user_mobile = trans_user_mobile;
    }

    public String getMorning_begin_time() {
        return morning_begin_time;
    }

    public void setMorning_begin_time(String morning_begin_time) {
        this.morning_begin_time = morning_begin_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getHire_type() {
        return hire_type;
    }

    public void setHire_type(int hire_type) {
        this.hire_type = hire_type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getVehicle_tonnage() {
        return vehicle_tonnage;
    }

    public void setVehicle_tonnage(String vehicle_tonnage) {
        this.vehicle_tonnage = vehicle_tonnage;
    }

    /**
     * Unlike create_time and update_time, this getter never returns null; a record with no
     * receive_time yields "".
     */
    public String getReceive_time() {
        return receive_time==null?"":receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    public String getMorning_end_time() {
        return morning_end_time;
    }

    public void setMorning_end_time(String morning_end_time) {
        this.morning_end_time = morning_end_time;
    }

    public String getOrder_tonnage() {
        return order_tonnage;
    }

    public void setOrder_tonnage(String order_tonnage) {
        this.order_tonnage = order_tonnage;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getWork_address() {
        return work_address;
    }

    public void setWork_address(String work_address) {
        this.work_address = work_address;
    }

    public int getReceive_way() {
        return receive_way;
    }

    public void setReceive_way(int receive_way) {
        this.receive_way = receive_way;
    }

    public String getAfternoon_end_time() {
        return afternoon_end_time;
    }

    public void setAfternoon_end_time(String afternoon_end_time) {
        this.afternoon_end_time = afternoon_end_time;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public long getCreate_user() {
        return create_user;
    }

    public void setCreate_user(long create_user) {
        this.create_user = create_user;
    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public int getVehicle_type_id() {
        return vehicle_type_id;
    }

    public void setVehicle_type_id(int vehicle_type_id) {
        this.vehicle_type_id = vehicle_type_id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public int getOriginal_order_state() {
        return original_order_state;
    }

    public void setOriginal_order_state(int original_order_state) {
        this.original_order_state = original_order_state;
    }

    public int getOrder_pay_type() {
        return order_pay_type;
    }

    public void setOrder_pay_type(int order_pay_type) {
        this.order_pay_type = order_pay_type;
    }

    /**
     * Builds day_work_time, then a space and begin-end for the morning span if morning_begin_time
     * is set, then the same for the afternoon. For example, day D with 08:00 to 12:00 and 14:00 to
     * 18:00 gives "D 08:00-12:00 14:00-18:00", and with afternoon_begin_time null it gives "D
     * 08:00-12:00".
     */
    public String getWorkTime() {
        // Only the begin time is checked for null. An end time left null is concatenated as the
        // text "null", and a null day_work_time also becomes "null" at the start.
        String workTime = day_work_time + (morning_begin_time == null ? "" : (" " + morning_begin_time + "-" + morning_end_time));
        // Runs after the morning part, so the afternoon span always comes after it, separated by
        // one space.
        workTime = workTime + (afternoon_begin_time == null ? "" : (" " + afternoon_begin_time + "-" + afternoon_end_time));
        return workTime;
    }
}
