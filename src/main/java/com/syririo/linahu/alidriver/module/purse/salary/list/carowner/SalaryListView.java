/*
 * View delegate for the car owner's salary screen, holding two tabs backed by a ViewPager. Once
 * the views are bound, it fills the fragment list, wraps it in a pager adapter and sets up the
 * pager. It then wires the tab clicks, the tip dialog and the back button. Tab clicks move the
 * pager, and the page-change listener updates the tab highlight when the user swipes. Both paths
 * clear both tabs and then select one, so exactly one tab is highlighted.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.module.login.adapter.LoginPagerAdapter;
import com.syririo.linahu.alidriver.module.purse.salary.list.carowner.fragment.history.SalaryHistoryFragment;
import com.syririo.linahu.alidriver.module.purse.salary.list.carowner.fragment.ready.SalaryReadyFragment;
import com.syririo.linahu.alidriver.widget.WarnDialog;

import java.util.ArrayList;
import java.util.List;

public class SalaryListView extends ActivityDelegate implements SalaryListContract.View2 {


    @BindView(R.id.ivTip)
    ImageView ivTip;
    @BindView(R.id.tvSalaryReady)
    TextView tvSalaryReady;
    @BindView(R.id.tvSalaryHistory)
    TextView tvSalaryHistory;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    LoginPagerAdapter pagerAdapter;
    FragmentManager fragmentManager;
    WarnDialog warnDialog;


    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Log tag used by the page-change listener.
     */
    private String tag = "SalaryListView";
    @Override
    public BaseView getViewContract() {
        return asView();
    }


    List<Fragment> fragments = new ArrayList<>();
    SalaryListContract.Presenter presenter;

    public SalaryListView(Activity activity, SalaryListContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // The ready tab starts highlighted to match page 0, which setupViewPager selects.
        tvSalaryReady.setSelected(true);
        fragmentManager = getActivity().getSupportFragmentManager();

        // The fragments must be in the list before the pager adapter is built from it, and the
        // adapter must exist before setupViewPager attaches it.
        initFragments();
        pagerAdapter = new LoginPagerAdapter(fragmentManager, fragments);
        setupViewPager();
        tvSalaryReady.setOnClickListener(this::onReadyClick);
        tvSalaryHistory.setOnClickListener(this::onHistoryClick);

        warnDialog = new WarnDialog(getActivity(), false);
        // The tip explains that approving driver salaries means the amount is deducted
        // automatically from the owner's account each month.
        warnDialog.setInfo("凡同意发放驾驶员薪资，即默认于每月十号从贵账户自动扣除相 应金额用于发放薪资。");
        ivTip.setOnClickListener(this::onTipClick);
        ivBack.setOnClickListener(this::onBackClick);
    }

    private void onReadyClick(View view) {
        resetTabs();
        tvSalaryReady.setSelected(true);
        // Setting the item also fires onPageSelected, which repeats the same tab selection, so the
        // highlight stays correct either way.
        mViewPager.setCurrentItem(0);
    }

    private void onHistoryClick(View view) {
        resetTabs();
        tvSalaryHistory.setSelected(true);
        mViewPager.setCurrentItem(1);
    }


    private void onTipClick(View view) {
        warnDialog.show();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    public void setupViewPager() {
        // The listener is attached before the adapter, so any page selection that follows already
        // updates the tabs.
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);

    }

    /**
     * The list order sets the page indices: index 0 is the ready fragment and index 1 is the
     * history fragment, matching the tab handlers and onPageSelected.
     */
    public void initFragments() {

        Fragment readyFragment = new SalaryReadyFragment();
        SalaryHistoryFragment historyFragment = new SalaryHistoryFragment();
        fragments.add(readyFragment);
        fragments.add(historyFragment);
    }


    /**
     * Clears both tab highlights so that the caller can then select exactly one.
     */
    public void resetTabs() {
        tvSalaryReady.setSelected(false);
        tvSalaryHistory.setSelected(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_salary_list;
    }

    public SalaryListContract.View2 asView() {
        return this;
    }

    /**
     * 页面切换时更新标签的选中状态
     *
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.d(tag, "onPageScrollStateChanged");
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            Log.d(tag, "onPageSelected");
            System.out.println(position+"===========");
            // Only position 0 selects the ready tab; any other position selects history, which
            // covers the two-page pager.
            if (position == 0) {
                resetTabs();
                tvSalaryReady.setSelected(true);
            } else {
                resetTabs();
                tvSalaryHistory.setSelected(true);
            }
        }
    }
}
