/*
 * Declares no fields or methods, so it can only serve as a type.
 */
package com.syririo.linahu.alidriver.bean;

public class CarOwner {
}
