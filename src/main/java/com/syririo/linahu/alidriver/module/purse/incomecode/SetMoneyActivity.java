/*
 * Lets the user type an amount and returns it to the caller as the double extra "money" with
 * result code 1, the code IncomeCodeActivity checks for. Empty input and text that does not parse
 * both show a toast and keep the screen open. The back action finishes without setting a result.
 */
package com.syririo.linahu.alidriver.module.purse.incomecode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

public class SetMoneyActivity extends BaseActivitySimple {
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.btnSure)
    Button btnSure;

    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_money);
        ButterKnife.bind(this);
        // The launching intent is reused as the result intent, so any extras it already carries go
        // back together with "money".
        intent = getIntent();

        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("设置金额")
                .setOnBackClickListener(this::onBackClick);

        btnSure.setOnClickListener(this::onSureClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSureClick(View view) {
        submitAmount();
    }

    public void submitAmount() {
        // Trimmed first, so input made only of whitespace counts as empty.
        String amount = etAmount.getText().toString().trim();
        if (amount.isEmpty()) {
            ToastUtil.show("请输入金额");
            return;
        }
        Bundle bundle=new Bundle();
        // Text that is not a number is rejected in the same way as empty input.
        double money;
        try {
            // parseDouble also accepts forms such as "1e3", which arrives as 1000.0, and signed
            // values such as "-5".
            money = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            ToastUtil.show("请输入金额");
            return;
        }
        bundle.putDouble("money",money);
        intent.putExtras(bundle);
        // 1 is a custom result code, not RESULT_OK; the caller compares the result code against 1.
        setResult(1,intent);
        finish();

    }

}
