package com.syririo.linahu.alidriver.bean;

/**
 * A dispatch begin/end time inside OrderWithDriver.
 * No code in this tree reads its fields yet, so it declares none.
 */
public class DisTime {
}
