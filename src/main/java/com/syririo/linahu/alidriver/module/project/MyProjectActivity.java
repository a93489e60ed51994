/*
 * Shows a two-tab screen with a send tab and an accept tab over a ViewPager that holds one
 * fragment per tab. initViews sets up the toolbar and marks the send tab as selected. It then
 * fills the fragment list, wraps the list in a pager adapter, attaches the adapter, and installs
 * the tab click handlers. Tab selection is kept in step with the pager in two directions: a tab
 * click selects the tab and moves the pager, and a swipe reaches PageChangeListener, which selects
 * the matching tab. Page index 0 is the send fragment and index 1 is the accept fragment, fixed by
 * the order in initFragments.
 */
package com.syririo.linahu.alidriver.module.project;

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
import com.syririo.linahu.alidriver.module.project.fragment.accept.AcceptFragment;
import com.syririo.linahu.alidriver.module.project.fragment.send.SendProjectFragment;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.ArrayList;
import java.util.List;

public class MyProjectActivity extends BaseActivitySimple {
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvAccept)
    TextView tvAccept;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    LoginPagerAdapter pagerAdapter;
    FragmentManager fragmentManager;
    /**
     * Page list in display order. It must be filled before the pager adapter is built from it.
     */
    List<Fragment> fragments = new ArrayList<>();
    private String TAG = "MyProjectActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_project);
        ButterKnife.bind(this);
        initViews();
    }
    public void initViews(){
        // The back arrow finishes the activity.
        ToolBarHelper.create(getWindow().getDecorView()).setOnBackClickListener(this::onBackClick).setTitle("我的工程");
        // Matches the pager's starting page 0.
        tvSend.setSelected(true);
        fragmentManager = getSupportFragmentManager();
        // Must run before the adapter is created on the next line, which receives this list.
        initFragments();
        pagerAdapter = new LoginPagerAdapter(fragmentManager,fragments);
        setupViewPager();
        tvSend.setOnClickListener(this::onSendClick);
        tvAccept.setOnClickListener(this::onAcceptClick);
    }
    private void onBackClick(View view) {
        finish();
    }
    private void onSendClick(View view) {
        resetTabs();
        tvSend.setSelected(true);
        // If this changes the page, PageChangeListener.onPageSelected runs as well and repeats the
        // same tab update, which gives the same result.
        mViewPager.setCurrentItem(0);
    }

    private void onAcceptClick(View view) {
        resetTabs();
        tvAccept.setSelected(true);
        mViewPager.setCurrentItem(1);
    }

    public void setupViewPager() {


        // The listener is added before the adapter is set, so page selections that follow are
        // reported.
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        mViewPager.setAdapter(pagerAdapter);

        mViewPager.setCurrentItem(0);
    }

    /**
     * 添加fragment到集合
     */
    public void initFragments() {

        SendProjectFragment sendFragment = new SendProjectFragment();
        AcceptFragment acceptFragment = new AcceptFragment();
        fragments.add(sendFragment);
        fragments.add(acceptFragment);

    }
    /**
     * Clears both tabs so that the caller can then select exactly one.
     */
    public void resetTabs(){

        tvSend.setSelected(false);
        tvAccept.setSelected(false);

    }
    /**
     * Keeps the tab highlight in line with pages reached by swiping.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.d(TAG, "onPageScrollStateChanged");
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            Log.d(TAG, "onPageSelected");
            System.out.println(arg0+"===========");
            // Page 0 selects the send tab, and any other index selects the accept tab.
            if (arg0==0){
                resetTabs();
                tvSend.setSelected(true);
            }else {
                resetTabs();
                tvAccept.setSelected(true);
            }


        }

    }
}
