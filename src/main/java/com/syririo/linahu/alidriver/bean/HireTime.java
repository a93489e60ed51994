package com.syririo.linahu.alidriver.bean;

/**
 * A hire period inside RentCart.
 * No code in this tree reads its fields yet, so it declares none.
 */
public class HireTime {
}
