/*
 * Lets a logged-in user flip between the owner and driver roles. setupViews reads the session
 * user, labels the screen for the current role and stores the opposite role in targetRole. Tapping
 * the button sends that role with the session token through switchRole. On success,
 * onSwitchSuccess reloads the user before it hides the loading view, posts a "refresh"
 * MessageEvent on the default EventBus and closes the screen. Both requests share the one
 * CompositeDisposable created in setupViews.
 */
package com.syririo.linahu.alidriver.module.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.UserInfoLoader;

import org.greenrobot.eventbus.EventBus;

public class SwitchIdentityActivity extends BaseActivitySimple {

    User user;

    @BindView(R.id.btnSwitch)
    Button btnSwitch;
    @BindView(R.id.tvIdentity)
    TextView tvIdentity;
    @BindView(R.id.tvBack)
    TextView tvBack;

    /**
     * Created in setupViews and shared by the switchRole request and the user reload in
     * onSwitchSuccess, so neither may run before setupViews.
     */
    CompositeDisposable disposables;
    /**
     * Role string sent to the server: the opposite of the role shown, set once in setupViews.
     */
    String targetRole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_identity);
        // Binding must come first, because setupViews writes to the bound views.
        ButterKnife.bind(this);

        setupViews();

    }

    public void setupViews() {

        disposables = new CompositeDisposable();
        user = AppSession.getUser();

        // Only an exact match on the owner string takes this branch. Any other role name,
        // including the driver one, falls to else, so the screen offers a switch to owner.
        if (user.getRoleName().equals("车主")) {
            tvIdentity.setText("您当前的身份是“车主”");
            btnSwitch.setText("切换为“驾驶员”身份");
            targetRole = "驾驶员";

        }else{
            tvIdentity.setText("您当前的身份是“驾驶员”");
            btnSwitch.setText("切换为“车主”身份");
            targetRole = "车主";
        }

        tvBack.setOnClickListener(this::onBackClick);

        btnSwitch.setOnClickListener(this::onSwitchClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSwitchClick(View view) {
        switchIdentity();
    }

    public void switchIdentity() {
        JsonObject params = new JsonObject();
        params.addProperty("role", targetRole);

        // The loading view stays up through both the switch request and the user reload. It is
        // hidden either in onError or in the reload callback.
        showLoading();

        Disposable disposable = ApiClient.getApi().switchRole(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The emitted item is cast to String but never read; reaching onNext alone
                        // triggers the reload.
                        onSuccess((String) o);
                    }

                    public void onSuccess(String result) {
                        SwitchIdentityActivity.this.onSwitchSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Base error handling runs first, then the loading view opened in
                        // switchIdentity is closed.
                        super.onError(throwable);
                        SwitchIdentityActivity.this.hideLoading();
                    }
                });

        disposables.add(disposable);

    }

    public void onSwitchSuccess() {

        // Refreshes the stored user from the server after the role change, reusing the shared
        // disposables. Only after this completes does the screen report success, post the refresh
        // event and finish.
        UserInfoLoader.loadUserSimple(this, disposables, new UserInfoLoader.Callback2() {
            @Override
            public void onComplete() {
                SwitchIdentityActivity.this.hideLoading();
                ToastUtil.show("切换成功");
                EventBus.getDefault().post(new MessageEvent("refresh"));
                SwitchIdentityActivity.this.finish();
            }
        });
    }
}
