/*
 * Screen that pairs AddSaleCarNewView with the presenter returned by providePresenter.
 */
package com.syririo.linahu.alidriver.module.salecarnew.add;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class AddSaleCarNewActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected ActivityDelegate<AddSaleCarNewContract.AddSaleCarNewContractView> createView() {
        return new AddSaleCarNewView(this, (AddSaleCarNewContract.AddSaleCarNewPresenter) getPresenter());
    }

    /**
     * Subclasses may override this; createView casts getPresenter() to this contract's presenter
     * type.
     */
    protected AddSaleCarNewContract.AddSaleCarNewPresenter providePresenter(){
        return new AddSaleCarNewPresenterImpl();
    }
}
