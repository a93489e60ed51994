/*
 * Holds an id and a text value; the one-argument constructor sets only the text, which leaves id
 * at 0.
 */
package com.syririo.linahu.alidriver.bean;

public class CommandVague {
    private int id;
    private String commandVague;

    public CommandVague() {
    }

    public CommandVague(String commandVague) {
        this.commandVague = commandVague;
    }

    public int getId() {
        return id;
    }

    public String getCommandVague() {
        return commandVague;
    }
}
