/*
 * Immutable option pairing an int type code with its display name; the constructor takes the code
 * first, then the name.
 */
package com.syririo.linahu.alidriver.bean.other;

public class VehicleTypeWithNewOrOld {
    private String typeName;
    private int type;

    public VehicleTypeWithNewOrOld(int type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getType() {
        return type;
    }
}
