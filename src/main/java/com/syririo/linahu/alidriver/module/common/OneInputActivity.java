package com.syririo.linahu.alidriver.module.common;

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

/**
 * Asks for one line of text, titled and hinted by the "title" and "hint" extras, and returns it to
 * the caller under the "input" extra with result code 1.
 */
public class OneInputActivity extends BaseActivitySimple {
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.btnSure)
    Button btnSure;

    String hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_input);
        ButterKnife.bind(this);
        hint = getIntent().getStringExtra("hint");
        etInput.setHint(hint);

        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle(getIntent().getStringExtra("title"))
                .setOnBackClickListener(this::onBackClick);

        btnSure.setOnClickListener(this::onSureClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSureClick(View view) {
        String input = etInput.getText().toString().trim();
        if (input.isEmpty()) {
            ToastUtil.show(hint == null ? "请输入内容" : hint);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("input", input);
        setResult(1, intent);
        finish();
    }
}
