/*
 * Holds one rental cart entry as plain mutable fields, with a getter and setter for each field and
 * two nested holder types: one for vehicle and partner id pairs, one for tool lines. The only
 * declared constructor takes the boolean selection flag isCheck and sets nothing else, so every
 * other field keeps its Java default (0, false, 0.0 or null) until its setter runs. Only
 * getLocation and getStandard_name turn a stored null into an empty string; every other getter of
 * a reference type can return null. No method checks ranges or keeps fields consistent with each
 * other.
 */
package com.syririo.linahu.alidriver.bean;

import java.util.List;

public class RentCart {

    private int Id;
    private int vehicle_type_id;
    private String vehicle_type_name;
    private String tonnage_model;
    private int hire_type;
    private String city;
    private String area;
    private String address;
    private double longitude;
    private double latitude;
    /**
     * Like the other boolean is_ flags below, its getter is named isIs_ followed by the rest of
     * the field name, and it reads false until set.
     */
    private boolean is_commander;
    private int distance_range;
    private String month_begin_time;
    private String month_end_time;
    private String work_time;
    private int vehicle_num;
    private boolean driver_need;
    private int height;
    private int state;
    private String create_time;
    /**
     * Null until setTools runs. getTools returns the same list reference that was stored, so a
     * caller that changes the list also changes this cart's tools.
     */
    private List<ToolsBean> tools;
    private String other_demand;
    private boolean is_superlift;
    private boolean is_takuang;
    private boolean is_broken;
    private boolean is_night;
    private int effluent_discharge_standard;
    /**
     * Public and the only field the constructor sets. Writing it directly and calling setCheck
     * change the same value.
     */
    public boolean isCheck;

    private int create_user;
    /**
     * The single hire_time below and the list hire_times are separate fields, and nothing here
     * keeps them in step.
     */
    private Price price_detail;
    private List<HireTime> hire_times;
    private String province;
    private List<VehicleIds> vehicle_ids;
    private HireTime hire_time;

    private boolean showNoCar;
    private boolean showPrice;
    /**
     * setLocation stores null as given, but getLocation hides it as an empty string.
     */
    private String location;
    /**
     * An int, unlike the boolean is_ flags around it, so it can hold more than two states. The
     * allowed values are not defined here.
     */
    private int is_invoice;
    private double agent_bonus_point;
    private String standard_name;
    /**
     * A long, while VehicleIds.vehicle_id is an int. Copying an int id into this field widens
     * without loss, but copying it back needs a narrowing cast.
     */
    private long vehicle_id;//车辆ID

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getVehicle_type_id() {
        return vehicle_type_id;
    }

    public void setVehicle_type_id(int vehicle_type_id) {
        this.vehicle_type_id = vehicle_type_id;
    }

    public String getVehicle_type_name() {
        return vehicle_type_name;
    }

    public void setVehicle_type_name(String vehicle_type_name) {
        this.vehicle_type_name = vehicle_type_name;
    }

    public String getTonnage_model() {
        return tonnage_model;
    }

    public void setTonnage_model(String tonnage_model) {
        this.tonnage_model = tonnage_model;
    }

    public int getHire_type() {
        return hire_type;
    }

    public void setHire_type(int hire_type) {
        this.hire_type = hire_type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public boolean isIs_commander() {
        return is_commander;
    }

    public void setIs_commander(boolean is_commander) {
        this.is_commander = is_commander;
    }

    public int getDistance_range() {
        return distance_range;
    }

    public void setDistance_range(int distance_range) {
        this.distance_range = distance_range;
    }

    public int getVehicle_num() {
        return vehicle_num;
    }

    public void setVehicle_num(int vehicle_num) {
        this.vehicle_num = vehicle_num;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getCreate_user() {
        return create_user;
    }

    public void setCreate_user(int create_user) {
        this.create_user = create_user;
    }

    public Price getPrice_detail() {
        return price_detail;
    }

    public void setPrice_detail(Price price_detail) {
        this.price_detail = price_detail;
    }

    public List<HireTime> getHire_times() {
        return hire_times;
    }

    public void setHire_times(List<HireTime> hire_times) {
        this.hire_times = hire_times;
    }

    public String getMonth_begin_time() {
        return month_begin_time;
    }

    public void setMonth_begin_time(String month_begin_time) {
        this.month_begin_time = month_begin_time;
    }

    public String getMonth_end_time() {
        return month_end_time;
    }

    public void setMonth_end_time(String month_end_time) {
        this.month_end_time = month_end_time;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public boolean isIs_broken() {
        return is_broken;
    }

    public void setIs_broken(boolean is_broken) {
        this.is_broken = is_broken;
    }

    public boolean isIs_night() {
        return is_night;
    }

    public void setIs_night(boolean is_night) {
        this.is_night = is_night;
    }

    public boolean isIs_superlift() {
        return is_superlift;
    }

    public void setIs_superlift(boolean is_superlift) {
        this.is_superlift = is_superlift;
    }

    public boolean isIs_takuang() {
        return is_takuang;
    }

    public void setIs_takuang(boolean is_takuang) {
        this.is_takuang = is_takuang;
    }

    public String getOther_demand() {
        return other_demand;
    }

    public void setOther_demand(String other_demand) {
        this.other_demand = other_demand;
    }

    /**
     * Example: new RentCart(true) starts with isCheck true, Id 0, tools null and location null, so
     * getLocation() returns "".
     */
    public RentCart(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public List<VehicleIds> getVehicle_ids() {
        return vehicle_ids;
    }

    public void setVehicle_ids(List<VehicleIds> vehicle_ids) {
        this.vehicle_ids = vehicle_ids;
    }

    public HireTime getHire_time() {
        return hire_time;
    }

    public void setHire_time(HireTime hire_time) {
        this.hire_time = hire_time;
    }

    public boolean isShowNoCar() {
        return showNoCar;
    }

    public void setShowNoCar(boolean showNoCar) {
        this.showNoCar = showNoCar;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isDriver_need() {
        return driver_need;
    }

    public void setDriver_need(boolean driver_need) {
        this.driver_need = driver_need;
    }

    public String getLocation() {
        // The null check runs before the value is returned. After setLocation(null) the result is
        // "", and after setLocation("x") it is "x".
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getIs_invoice() {
        return is_invoice;
    }

    public void setIs_invoice(int is_invoice) {
        this.is_invoice = is_invoice;
    }

    public double getAgent_bonus_point() {
        return agent_bonus_point;
    }

    public void setAgent_bonus_point(double agent_bonus_point) {
        this.agent_bonus_point = agent_bonus_point;
    }

    public List<ToolsBean> getTools() {
        return tools;
    }

    public void setTools(List<ToolsBean> tools) {
        this.tools = tools;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public String getStandard_name() {
        // Same null-to-empty rule as getLocation: a cart whose standard_name was never set yields
        // "", not null.
        return standard_name == null ? "" : standard_name;
    }

    public void setStandard_name(String standard_name) {
        this.standard_name = standard_name;
    }

    public int getEffluent_discharge_standard() {
        return effluent_discharge_standard;
    }

    public void setEffluent_discharge_standard(int effluent_discharge_standard) {
        this.effluent_discharge_standard = effluent_discharge_standard;
    }

    public long getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(long vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    /**
     * Pairs one vehicle id with one partner id. The only constructor needs both values, so neither
     * can be left out at creation (0 is accepted). Either value can still be changed later through
     * its setter.
     */
    public static class VehicleIds {

        private int vehicle_id;
        private int partner_id;

        public VehicleIds(int vehicle_id, int partner_id) {
            this.vehicle_id = vehicle_id;
            this.partner_id = partner_id;
        }

        public int getVehicle_id() {
            return vehicle_id;
        }

        public void setVehicle_id(int vehicle_id) {
            this.vehicle_id = vehicle_id;
        }

        public int getPartner_id() {
            return partner_id;
        }

        public void setPartner_id(int partner_id) {
            this.partner_id = partner_id;
        }
    }

    /**
     * One tool line holding an id, a name and a count. It declares no constructor, so the default
     * one leaves tools_id and count at 0 and tools_name null until set.
     */
    public static class ToolsBean {

        private int tools_id;
        private int count;
        private String tools_name;

        public int getTools_id() {
            return tools_id;
        }

        public void setTools_id(int tools_id) {
            this.tools_id = tools_id;
        }

        public int getCount() {
            return count;
        }

        /**
         * No check on the value: zero or negative counts are stored as given.
         */
        public void setCount(int count) {
            this.count = count;
        }

        public String getTools_name() {
            return tools_name;
        }

        public void setTools_name(String tools_name) {
            this.tools_name = tools_name;
        }
    }
}
