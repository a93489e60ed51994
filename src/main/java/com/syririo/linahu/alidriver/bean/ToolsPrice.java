package com.syririo.linahu.alidriver.bean;

/**
 * One tool price inside PriceDetail.
 * No code in this tree reads its fields yet, so it declares none.
 */
public class ToolsPrice {
}
