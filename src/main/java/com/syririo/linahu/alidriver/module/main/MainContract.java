/*
 * Declares what the main screen's view and presenter offer each other: the view shows a message
 * badge and a version prompt and keeps Rx disposables; the presenter loads counts, uploads
 * addresses and checks versions.
 */
package com.syririo.linahu.alidriver.module.main;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Version;

public class MainContract {
  interface View extends BaseView {
    void showNewMessageBadge(int count);
    void addDisposable(io.reactivex.disposables.Disposable disposable);

    void showVersion(Version version);
  }


  interface Presenter extends BasePresenter<View> {

    void loadMessageCount();

    void uploadAddressInfo(JsonObject addressInfo);
    void checkVersion(String version, String key);

  }
}
