/*
 * Hosts the message list screen by supplying a MessagePresenter and a MessageListView delegate
 * built around it. createViewDelegate casts getPresenter to MessageContract.Presenter, which
 * matches the object createPresenter builds.
 */
package com.syririo.linahu.alidriver.module.message;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class MessageListActivity extends BaseActivity {
  @Override
  protected BasePresenter providePresenter() {
    return createPresenter();
  }

  @Override
  protected ActivityDelegate<MessageContract.View2> createViewDelegate() {
    return new MessageListView(this, (MessageContract.Presenter) getPresenter());
  }

  protected MessageContract.Presenter createPresenter() {
    return new MessagePresenter();
  }
}
