/*
 * A launch screen shows a start image, holds startup until the usage agreement is accepted, and
 * then moves on to MainActivity. initSplash checks the stored first-run flag. When it is unset,
 * AgreementDialog is shown: its yes button stores the flag and onAgreementClick then starts the
 * SDKs and goes on, while its no button finishes the activity. When the flag is already set, the
 * SDKs start at once. goToMain waits one second before starting MainActivity and forwards any
 * "extras" bundle from the launching intent.
 */
package com.syririo.linahu.alidriver.module.splashad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.BleManager;
import com.iflytek.cloud.SpeechUtility;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.module.main.MainActivity;
import com.syririo.linahu.alidriver.module.splashad.dialog.AgreementDialog;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.BadgeUtils;
import com.syririo.linahu.alidriver.util.ChatClientHelper;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.SharedPrefsUtil;
import com.syririo.linahu.alidriver.util.StatusBarUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.SoftReference;

public class WelcomeActivity extends AppCompatActivity {
    @BindView(R.id.ivStart)
    ImageView ivStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        StatusBarUtil.hideStatusBar(new SoftReference<>(getWindow()),
                new SoftReference<>(true));
        initSplash();
    }

    private void initSplash() {
        GlideUtil.loadResource(this, R.drawable.start_page, ivStart);
        // A null flag means the agreement has not been accepted yet, and AgreementDialog stores
        // "1" when the user taps yes.
        if (AppSession.getFirstFlag() == null) {
            AgreementDialog agreementDialog = new AgreementDialog(this);
            agreementDialog.setListener(view -> onAgreementClick(view));
            agreementDialog.show();
        } else {
            initSdks();
            goToMain();
        }
    }

    private void onAgreementClick(View view) {
        if (view.getId() == R.id.tvYes) {
            initSdks();
            goToMain();
        } else if (view.getId() == R.id.tvNo) {
            finish();
        }
    }

    /**
     * This runs only after the agreement has been accepted, either earlier or in the dialog just
     * shown, so none of these SDKs start before the user agrees.
     */
    public void initSdks() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        ChatClientHelper.getInstance().init(getApplicationContext());

        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");

        // 蓝牙初始化
        BleManager.getInstance().init(getApplication());
        // This allows one reconnect attempt after 5000 ms and a 5000 ms timeout for each BLE
        // operation.
        BleManager.getInstance()
                .enableLog(true).setReConnectCount(1, 5000)
                .setOperateTimeout(5000);
        // The Xposed check runs last, after the crash reporting, chat, speech and BLE setup above.
        if (com.lahm.library.EasyProtectorLib.checkIsXposedExist())
            com.lahm.library.EasyProtectorLib.checkXposedExistAndDisableIt();
    }

    private void goToMain() {
        // The 1000 ms delay keeps the start image on screen, and finishing afterwards removes the
        // splash from the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                // The "extras" bundle is copied only when the launching intent carries one.
                if (getIntent().getBundleExtra("extras") != null) {
                    intent.putExtra("extras",
                            getIntent().getBundleExtra("extras"));
                }
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including while the agreement dialog is still open, and
        // resets both the stored badge count and the launcher badge to zero.
        SharedPrefsUtil.put(this, "badgeCount", 0);
        BadgeUtils.setBadgeCount(0, this, null);
    }
}
