/*
 * Declares no fields or methods, so an instance carries no data and can only stand for a type.
 */
package com.syririo.linahu.alidriver.bean;

public class Empty {

}
