package com.syririo.linahu.alidriver.module.purse.trade;

/**
 * Shows one tax trade's detail (type 12), with the original and order numbers it belongs to: the
 * same screen as the ally-amount detail (layout, request and fields), so its views are bound
 * through that screen's binding.
 */
public class TradeDetailWithTaxActivity extends TradeDetailWithAllyAmountActivity {
}
