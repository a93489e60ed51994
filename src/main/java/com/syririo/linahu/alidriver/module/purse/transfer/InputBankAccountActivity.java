/*
 * Shows a transfer screen whose toolbar back button closes it and whose next button opens
 * TransferActivity.
 */
package com.syririo.linahu.alidriver.module.purse.transfer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

public class InputBankAccountActivity extends AppCompatActivity {

    @BindView(R.id.btnNext)
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_bank_account);
        // Binds btnNext before initView sets its click listener.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        ToolBarHelper.create(getWindow().getDecorView())
                .setBackClick(this::onBackClick)
                .setTitle("转账");
        btnNext.setOnClickListener(this::onNextClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onNextClick(View view) {
        // Starts TransferActivity with no extras, so nothing from this screen is passed along.
        IntentHelper.newBuilder(this)
                .setTargetActivity(TransferActivity.class)
                .start();
    }
}
