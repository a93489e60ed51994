/*
 * Hosts the sent-projects screen by pairing a SendProjectPresenter with a SendProjectView built on
 * that same presenter.
 */
package com.syririo.linahu.alidriver.module.project.fragment.send;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class SendProjectFragment extends BaseFragment {

  @Override
  protected BasePresenter createPresenter() {
     return newPresenter();
  }

  @Override
  protected FragmentDelegate<SendProjectContract.View2> createViewDelegate(Context context) {
    // The cast holds as long as the presenter comes from newPresenter, which returns a
    // SendProjectContract.Presenter.
    return new SendProjectView(context, (SendProjectContract.Presenter) getPresenter());
  }

  protected SendProjectContract.Presenter newPresenter(){
    return new SendProjectPresenter();
  }

}
