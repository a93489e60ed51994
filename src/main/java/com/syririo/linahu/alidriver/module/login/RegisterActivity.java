/*
 * Lets the user choose one of two roles before registering, and passes the choice on. Tapping a
 * role card clears both cards and their check icons, then marks the tapped card and records its
 * role number. Next starts RegisterNextActivity with that number as its extra.
 */
package com.syririo.linahu.alidriver.module.login;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

public class RegisterActivity extends AppCompatActivity {


    /**
     * Set to 0 by the driver card and 1 by the car owner card. It stays 0 if neither card is
     * tapped.
     */
    private int selectedRole = 0;

    @BindView(R.id.cl_carowner)
    ConstraintLayout cl_carowner;

    @BindView(R.id.cl_driver)
    ConstraintLayout cl_driver;

    @BindView(R.id.iv_driver_check)
    ImageView iv_driver_check;

    @BindView(R.id.iv_carowner_check)
    ImageView iv_carowner_check;

    @BindView(R.id.btn_next)
    Button btn_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        ToolBarHelper.ToolBar toolBarHepler = ToolBarHelper.create(getWindow().getDecorView());
        toolBarHepler.setOnBackClickListener(view -> {
            onBackClick(view);
        }).setTitle("注册");

        cl_driver.setOnClickListener(view -> {
            onDriverClick(view);
        });
        cl_carowner.setOnClickListener(view -> {
            onCarOwnerClick(view);
        });

        btn_next.setOnClickListener(view -> {
            onNextClick(view);
        });

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onDriverClick(View view) {
        selectRole(cl_driver, iv_driver_check);
        selectedRole = 0;
    }

    private void onCarOwnerClick(View view) {
        selectRole(cl_carowner, iv_carowner_check);
        selectedRole = 1;
    }

    private void onNextClick(View view) {
        // Passes selectedRole to RegisterNextActivity as the single extra.
        IntentHelper.newBuilder(this)
                .putExtra(selectedRole)
                .setTargetActivity(RegisterNextActivity.class)
                .start();
    }

    /**
     * Resets first, so only the tapped card is selected and shows the ic_checkon icon.
     */
    public void selectRole(ConstraintLayout selectedLayout, ImageView imageView) {
        resetRoles();
        selectedLayout.setSelected(true);
        imageView.setImageResource(R.drawable.ic_checkon);
    }

    public void resetRoles() {
        cl_carowner.setSelected(false);
        cl_driver.setSelected(false);
        iv_driver_check.setImageResource(R.drawable.ic_checkoff);
        iv_carowner_check.setImageResource(R.drawable.ic_checkoff);
    }

}
