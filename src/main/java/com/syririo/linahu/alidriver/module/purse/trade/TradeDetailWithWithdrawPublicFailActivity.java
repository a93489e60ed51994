package com.syririo.linahu.alidriver.module.purse.trade;

import com.syririo.linahu.alidriver.bean.TradeDetail;

/**
 * Shows one failed withdrawal to a company bank account (type 10): the same detail as the
 * withdrawal screen, the amount returned to the balance and the reason, with the state "failed".
 * Its views are bound through the withdrawal screen's binding.
 */
public class TradeDetailWithWithdrawPublicFailActivity extends TradeDetailWithWithdrawInPublicActivity {

    /**
     * Ignores data.getState(): every record on this screen reads "提现失败", whatever state the server
     * sends.
     */
    @Override
    protected String stateText(TradeDetail data) {
        return "提现失败";
    }
}
