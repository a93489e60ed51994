package com.syririo.linahu.alidriver.bean;

/**
 * A history work address that getHistoryAddresses returns.
 * No code in this tree reads its fields yet, so it declares none.
 */
public class WorkAddress {
}
