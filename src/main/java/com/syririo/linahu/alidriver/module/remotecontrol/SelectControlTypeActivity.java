/*
 * Lets the user choose a remote control mode. It binds its two buttons, sets a toolbar title and a
 * back action that closes the screen, and opens VoiceControlActivity when btnFree is tapped.
 */
package com.syririo.linahu.alidriver.module.remotecontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.module.remotecontrol.voice.control.VoiceControlActivity;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

public class SelectControlTypeActivity extends BaseActivitySimple {
    @BindView(R.id.btnFree)
    Button btnFree;
    @BindView(R.id.btnCylinderPin)
    Button btnCylinderPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_control_type);
        // Binding must come after setContentView so the ids exist, and before initToolbar, which
        // uses btnFree.
        ButterKnife.bind(this);
        initToolbar();
    }

    public void initToolbar(){
        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("远程操控")
                .setBackClickListener(view -> onBackClick(view));

        btnFree.setOnClickListener(v -> jumpToVoiceControl(v));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Needs no instance state, so it is static. This screen is not finished, so going back returns
     * to it.
     */
    private static void jumpToVoiceControl(View view) {
        ActivityUtils.startActivity(VoiceControlActivity.class);
    }
}
