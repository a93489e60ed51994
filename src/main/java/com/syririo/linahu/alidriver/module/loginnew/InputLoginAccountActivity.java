/*
 * Checks a typed mobile number and passes it on to SelectLoginWayActivity, or opens registration
 * instead. The activity registers with EventBus in onCreate and unregisters in onDestroy. Between
 * those calls it finishes itself when a MessageEvent whose message is "refresh" arrives on the
 * main thread, so another screen posting that event removes it from the back stack.
 */
package com.syririo.linahu.alidriver.module.loginnew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.login.RegisterNextActivity;
import com.syririo.linahu.alidriver.module.loginnew.selectLoginway.SelectLoginWayActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The login entry screen, opened by AppHelper2.startAuth and by "switch account": the user types
 * the account mobile, then SelectLoginWayActivity (extras "mobile" and "ACCOUNTTYPE" 0) offers the
 * login ways. Closes once a login has told the screens to "refresh".
 */
public class InputLoginAccountActivity extends BaseActivitySimple {

    EditText etMobile;
    Button btnNext;
    TextView tvRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_login_account);
        etMobile = findViewById(R.id.etMobile);
        btnNext = findViewById(R.id.btnNext);
        tvRegister = findViewById(R.id.tvRegister);
        // Registered before initView, so an event posted while this screen is alive can close it.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void initView() {
        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("登录")
                .setOnBackClickListener(view -> finish());
        btnNext.setOnClickListener(this::onNextClick);
        tvRegister.setOnClickListener(this::onRegisterClick);
    }

    private void onNextClick(View view) {
        String mobile = etMobile.getText().toString().trim();
        // Empty input and a malformed number get separate toasts. Only a number that
        // RegexUtils.isMobileExact accepts goes on.
        if (mobile.isEmpty()) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        if (!RegexUtils.isMobileExact(mobile)) {
            ToastUtil.show("请输入正确的手机号码");
            return;
        }
        Intent intent = new Intent(this, SelectLoginWayActivity.class);
        intent.putExtra("mobile", mobile);
        // Account type 0 is passed as an int extra under the key ACCOUNTTYPE.
        intent.putExtra("ACCOUNTTYPE", 0);
        startActivity(intent);
    }

    private void onRegisterClick(View view) {
        // Registration opens on top of this screen, which stays in the back stack.
        IntentHelper.newBuilder(this)
                .setTargetActivity(RegisterNextActivity.class)
                .start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Any other message is ignored. The literal comes first, so a null message doesn't throw.
        if ("refresh".equals(event.getMessage())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering to the finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
