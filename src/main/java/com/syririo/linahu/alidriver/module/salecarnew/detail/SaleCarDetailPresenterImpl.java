package com.syririo.linahu.alidriver.module.salecarnew.detail;

/**
 * The presenter SaleCarDetailNewActivity pairs with its view: it loads the detail and changes the
 * shelf state as SaleCarDetailPresenter does.
 */
public class SaleCarDetailPresenterImpl extends SaleCarDetailPresenter {
}
