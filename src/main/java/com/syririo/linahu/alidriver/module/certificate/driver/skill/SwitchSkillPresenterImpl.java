/*
 * Presenter for the skill-switch screen; the attached view is its only state. Both methods show
 * the loading indicator and run one request through handleResult and the scheduler transformer.
 * They hide the indicator on either outcome and register the Disposable with the view. attachView
 * must run before either method.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.skill;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.Skill;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class SwitchSkillPresenterImpl implements SwitchSkillContract.SwitchSkillPresenter {
    /**
     * Null until attachView runs.
     */
    SwitchSkillContract.SkillSwitchView view;
    @Override
    public void attachView(SwitchSkillContract.SkillSwitchView view) {
        this.view=view;
    }

    @Override
    public void loadSkills() {
        view.showLoading();
        Disposable disposable= ApiClient.getApi().getMySkills(AppSession.getToken())
          .compose(ResponseTransformer.handleResult())
          .compose(RxSchedulers.getInstance().schedulerTransformer())
          .subscribeWith(new BaseResourceObserver<List<Skill>>() {
              @Override
              public void onNext(List<Skill> dataList) {
                  view.hideLoading();
                  view.showSkills(dataList);
              }

              @Override
              public void onError(Throwable e) {
                  // Base error handling first, then the indicator is cleared so the screen is not
                  // left blocked.
                  super.onError(e);
                  view.hideLoading();
              }
          });
        view.addDisposable(disposable);
    }

    @Override
    public void switchSkill(int id) {
        JsonObject params=new JsonObject();
        params.addProperty("skill",id);
        view.showLoading();
        Disposable disposable=ApiClient.getApi().switchCurrentSkill(AppSession.getToken(),params)
          .compose(ResponseTransformer.handleResult())
          .compose(RxSchedulers.getInstance().schedulerTransformer())
          .subscribeWith(new BaseResourceObserver<String>() {
              @Override
              public void onNext(String data) {
                  view.hideLoading();
                  // On success the order is a toast, then an EventBus MessageEvent
                  // "switchSkillSuccess" for other subscribers, then onSwitchSuccess, which in
                  // SwitchSkillView finishes the screen. Posting before finishing lets subscribers
                  // hear of the switch as this screen closes.
                  ToastUtil.show("切换成功");
                  EventBus.getDefault().post(new MessageEvent("switchSkillSuccess"));
                  view.onSwitchSuccess();
              }


              @Override
              public void onError(Throwable e) {
                  super.onError(e);
                  view.hideLoading();
              }
          });
        view.addDisposable(disposable);
    }
}
