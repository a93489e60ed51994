/*
 * Shows the red packets in two swipeable pages, unreceived first and received second, with a
 * TextView tab above each page. onCreate binds the views and then calls initView. initView sets up
 * the toolbar, builds the fragment list, wraps it in the pager adapter, attaches the adapter to
 * the pager and wires the tab clicks. A tab click moves the pager, and a swipe reaches
 * PageChangeListener, which updates the tabs. Both paths call resetTabState before selecting one
 * tab, so only one tab is highlighted at a time.
 */
package com.syririo.linahu.alidriver.module.order.redpacket;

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
import com.syririo.linahu.alidriver.module.login.adapter.LoginPagerAdapter;
import com.syririo.linahu.alidriver.module.order.redpacket.fragment.received.ReceivedFragment;
import com.syririo.linahu.alidriver.module.order.redpacket.fragment.unreceive.RedPacketUnReceiveFragment;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.ArrayList;
import java.util.List;

public class RedPacketActivity extends BaseActivitySimple {
    private String tag = "RedPacketActivity";
    // 未领取
    @BindView(R.id.tvUnReceive)
    TextView tvUnReceive;
    // 已领取
    @BindView(R.id.tvReceived)
    TextView tvReceived;
    // viewPager
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    LoginPagerAdapter pagerAdapter;
    FragmentManager fragmentManager;
    /**
     * The order of this list fixes the pager indices: 0 is the unreceived page and 1 is the
     * received page, as used by the tab clicks and onPageSelected.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        // Binding has to happen before initView, because initView uses tvUnReceive, tvReceived and
        // mViewPager right away.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        ToolBarHelper.from(getWindow().getDecorView())
                .setTitle("红包管理")
                .setOnBackClickListener(this::onBackClick);
        // The pager opens on page 0, so the first tab is marked selected here instead of waiting
        // for a page callback.
        tvUnReceive.setSelected(true);
        fragmentManager = getSupportFragmentManager();
        // The fragments must be in the list before the adapter is built from it.
        initFragments();
        // The pager adapter class comes from the login module and takes the fragment manager and
        // the list built above.
        pagerAdapter = new LoginPagerAdapter(fragmentManager, fragments);
        setupViewPager();
        bindListeners();
    }

    private void onBackClick(View view) {
        finish();
    }

    public void bindListeners() {
        tvUnReceive.setOnClickListener(this::onUnReceiveClick);
        tvReceived.setOnClickListener(this::onReceivedClick);
    }

    private void onUnReceiveClick(View view) {
        resetTabState();
        tvUnReceive.setSelected(true);
        // Moving the pager also fires onPageSelected, which sets the same tab state again.
        mViewPager.setCurrentItem(0);
    }

    private void onReceivedClick(View view) {
        resetTabState();
        tvReceived.setSelected(true);
        mViewPager.setCurrentItem(1);
    }

    public void setupViewPager() {
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
    }

    public void initFragments() {
        RedPacketUnReceiveFragment unReceiveFragment = new RedPacketUnReceiveFragment();
        ReceivedFragment receivedFragment = new ReceivedFragment();
        fragments.add(unReceiveFragment);
        fragments.add(receivedFragment);
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            Log.d(tag, "onPageSelected");
            System.out.println(i + "===========");
            // Any index other than 0 selects the received tab, which matches a pager with exactly
            // two pages.
            if (i == 0) {
                resetTabState();
                tvUnReceive.setSelected(true);

            } else {
                resetTabState();
                tvReceived.setSelected(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            Log.d(tag, "onPageScrollStateChanged");
        }

    }

    /**
     * Clears both tabs so the caller can then select exactly one.
     */
    public void resetTabState() {
        tvUnReceive.setSelected(false);
        tvReceived.setSelected(false);
    }


}
