package com.syririo.linahu.alidriver.module.customerservice;

import android.os.Bundle;
import android.view.View;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.util.ChatClientHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

/**
 * The customer-service screen opened from Mine: its entry logs in to the chat service and opens
 * the conversation with the agent.
 */
public class MyCustomerServiceActivity extends BaseActivitySimple {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_customer_service);
        ToolBarHelper.create(getWindow().getDecorView()).setTitle("我的客服")
                .setOnBackClickListener(v -> finish());
        // The layout must contain tvOnlineService, since the findViewById result is used without a
        // null check.
        findViewById(R.id.tvOnlineService).setOnClickListener(this::onOnlineServiceClick);
    }

    private void onOnlineServiceClick(View view) {
        // Each tap passes this activity to ChatClientHelper, which does both the chat login and
        // opening the conversation.
        ChatClientHelper.loginAndStartChat(this);
    }
}
