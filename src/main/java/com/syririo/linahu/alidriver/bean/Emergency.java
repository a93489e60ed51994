/*
 * Read-only emergency record with vehicle type, plate, tonnage, sequence number, creation time,
 * coordinates and address. getAddress returns the raw field, which can be null, while
 * formatAddress maps null to an empty string; a blank but non-null address passes through
 * unchanged.
 */
package com.syririo.linahu.alidriver.bean;

public class Emergency {
    private int vehicle_type_id;
    private String license_plate;
    private String vehicle_tonnage;
    private String sequence_number;
    private String create_time;
    /**
     * Longitude and latitude are doubles that default to 0.0, so an unset location reads as 0,0
     * rather than as missing.
     */
    private double longitude;
    private double latitude;
    private String address;
    private int id;

    /**
     * The address for display, empty when the server sent none.
     */
    public String formatAddress() {
        return address == null ? "" : address;
    }

    public int getVehicle_type_id() {
        return vehicle_type_id;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public String getVehicle_tonnage() {
        return vehicle_tonnage;
    }

    public String getSequence_number() {
        return sequence_number;
    }

    public String getCreate_time() {
        return create_time;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getAddress() {
        return address;
    }

    public int getId() {
        return id;
    }
}
