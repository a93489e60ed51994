/*
 * Hosts two login pages in a ViewPager, with a password page at index 0 and a verification-code
 * page at index 1, and a tab label for each above them. Tapping a tab selects it and moves the
 * pager. Swiping reaches onPageSelected, which selects the matching tab, so the tabs follow the
 * page either way. The activity listens on the default EventBus from onCreate to onDestroy and
 * closes when a safeLoginSuccess message arrives. Every close plays a downward transition.
 */
package com.syririo.linahu.alidriver.module.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.login.adapter.LoginPagerAdapter;
import com.syririo.linahu.alidriver.module.login.fragment.LoginByPwdFragment;
import com.syririo.linahu.alidriver.module.login.fragment.LoginByYZCodeFragment;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivitySimple {
    String TAG = "LoginActivity";
    @BindView(R.id.tvPwd)
    TextView tvPwd;

    @BindView(R.id.tvYZCode)
    TextView tvYZCode;


    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    FragmentManager fragmentManager;

    LoginPagerAdapter pagerAdapter;
    /**
     * Filled by initFragments. The list order is the page order, so it must be filled before the
     * adapter is built from it.
     */
    List<Fragment> fragments=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. Registration relies on this class having
        // the @Subscribe method onEvent.
        EventBus.getDefault().register(this);
        initView();
    }

    public void initView() {
        ToolBarHelper.ToolBar toolBarHepler = ToolBarHelper.create(getWindow().getDecorView());
        toolBarHepler.setOnBackClickListener(view -> {
            onBackClick(view);
        }).setTitle("登录");

        // The password tab starts selected, matching page 0, which setupViewPager shows first.
        tvPwd.setSelected(true);
        fragmentManager=getSupportFragmentManager();
        initFragments();
        pagerAdapter=new LoginPagerAdapter(fragmentManager,fragments);
        setupViewPager();

        tvPwd.setOnClickListener(view -> {
            onPwdTabClick(view);
        });

        tvYZCode.setOnClickListener(view -> {
            onYzCodeTabClick(view);
        });

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onPwdTabClick(View view) {
        resetTabs();
        tvPwd.setSelected(true);
        mViewPager.setCurrentItem(0);
    }

    private void onYzCodeTabClick(View view) {
        resetTabs();
        tvYZCode.setSelected(true);
        mViewPager.setCurrentItem(1);
    }

    /**
     * Attaches the page listener, sets the adapter over fragments and shows page 0.
     */
    public void setupViewPager(){
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
    }

    /**
     * The order of adding sets each fragment's pager index: the password fragment is page 0 and
     * the YZCode fragment is page 1, as the tabs are.
     */
    public void initFragments(){
        LoginByYZCodeFragment loginByYZCodeFragment= new LoginByYZCodeFragment();
        LoginByPwdFragment loginByPwdFragment=new LoginByPwdFragment();
        fragments.add(loginByPwdFragment);
        fragments.add(loginByYZCodeFragment);
    }

    /**
     * Both selection paths call this before selecting one label, so only one tab appears selected.
     */
    public void resetTabs(){
        tvPwd.setSelected(false);
        tvYZCode.setSelected(false);
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            Log.d(TAG, "onPageScrollStateChanged");
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, "onPageSelected");
            System.out.println(position+"===========");
            // Any position other than 0 selects the code tab; with two pages, that is page 1.
            if (position == 0){
              resetTabs();
              tvPwd.setSelected(true);
            }
            else {
                resetTabs();
                tvYZCode.setSelected(true);
            }
        }
    }

    /**
     * Each finish, whether from the back button or from the event, uses the activity_down_in and
     * activity_down_out animations.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_down_in,R.anim.activity_down_out);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Any other message is ignored.
        if (event.getMessage().equals("safeLoginSuccess")) {
            finish();
        }
    }
}
