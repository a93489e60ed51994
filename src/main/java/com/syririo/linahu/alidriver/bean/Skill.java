/*
 * Named skill with an id and a state string.
 */
package com.syririo.linahu.alidriver.bean;

public class Skill {
    private int id;
    private String skillName;
    private String state;

    public Skill() {
    }

    public Skill(String skillName) {
        this.skillName = skillName;
    }

    public int getId() {
        return id;
    }

    public String getSkillName() {
        return skillName;
    }

    public String getState() {
        return state;
    }

    /**
     * Returns the bare skill name, so a list or picker that shows items by toString displays just
     * the name; null after the no-arg constructor.
     */
    @Override
    public String toString() {
        return skillName;
    }
}
