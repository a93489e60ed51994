/*
 * Holds one voice command entry: its id and text, the vehicle type it belongs to (by both id and
 * name), and a learning count, all through plain accessors.
 */
package com.syririo.linahu.alidriver.bean;

public class VoiceLearning {
    private int commandId;
    /**
     * vehicleTypeId and vehicleType are stored separately, and nothing keeps the id and the name
     * in step.
     */
    private int vehicleTypeId;
    /**
     * Reads 0 until set; nothing here increments it.
     */
    private int learningNum;
    private String command;
    private String vehicleType;


    public int getCommandId() {
        return commandId;
    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public int getLearningNum() {
        return learningNum;
    }

    public void setLearningNum(int learningNum) {
        this.learningNum = learningNum;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
