/*
 * Hosts two child fragments in a ViewPager: user commissions on page 0 and car-owner commissions
 * on page 1. The header's two tab labels are kept in step with the visible page. onCreateView
 * binds the views, and initViews then sizes the status-bar spacer, builds the fragment list, and
 * attaches the adapter and click listeners. A tab click resets both labels, selects its own and
 * moves the pager; a swipe reaches the same state through PageChangeListener. The back icon
 * finishes the hosting activity.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.commisssion;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.module.login.adapter.LoginPagerAdapter;
import com.syririo.linahu.alidriver.module.salesman.fragment.commisssion.carowner.CarOwnerCommissionFragment;
import com.syririo.linahu.alidriver.module.salesman.fragment.commisssion.user.UserCommissionFragment;
import com.syririo.linahu.alidriver.util.StatusBarUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class CommissionFragment extends Fragment {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvCarOwner)
    TextView tvCarOwner;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.viewHead)
    View viewHead;
    /**
     * List order fixes the page indices: 0 is the user page and 1 the car-owner page, and both the
     * tab handlers and onPageSelected hard-code those numbers.
     */
    List<Fragment> fragments = new ArrayList<>();
    LoginPagerAdapter pagerAdapter;
    FragmentManager fragmentManager;

    private BaseActivitySimple activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commission, container, false);
        // Binding has to come before initViews, which uses every bound field.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    public void initViews() {
        // The cast throws ClassCastException if the host activity is not a BaseActivitySimple;
        // onBack relies on this field.
        activity = (BaseActivitySimple) getActivity();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(new SoftReference<Context>(getContext()));
        // The cast assumes viewHead sits inside a LinearLayout; any other parent type would make
        // it throw.
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) viewHead.getLayoutParams();
        // Makes the spacer exactly as tall as the status bar, so the tab row starts below it.
        layoutParams.height = statusBarHeight;
        viewHead.setLayoutParams(layoutParams);
        tvUser.setSelected(true);
        // Child fragment manager, so the two pages are owned by this fragment rather than by the
        // activity.
        fragmentManager = getChildFragmentManager();
        // Has to run before the adapter is built, because the adapter is handed this list.
        initFragments();
        pagerAdapter = new LoginPagerAdapter(fragmentManager, fragments);
        setupViewPager();
        tvUser.setOnClickListener(this::showUserTab);
        tvCarOwner.setOnClickListener(this::showCarOwnerTab);
        ivBack.setOnClickListener(this::onBack);
    }

    private void showUserTab(View view) {
        resetTabs();
        tvUser.setSelected(true);
        mViewPager.setCurrentItem(0);
    }

    private void showCarOwnerTab(View view) {
        resetTabs();
        tvCarOwner.setSelected(true);
        mViewPager.setCurrentItem(1);
    }

    private void onBack(View view) {
        activity.finish();
    }

    public void setupViewPager() {

        // The listener is registered before the adapter is set, so later page changes update the
        // tab labels.
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
    }

    public void initFragments() {
        Fragment userFragment = new UserCommissionFragment();
        Fragment carOwnerFragment = new CarOwnerCommissionFragment();
        fragments.add(userFragment);
        fragments.add(carOwnerFragment);
    }


    /**
     * Clears both labels; every caller then selects exactly one, so only one tab shows as
     * selected.
     */
    public void resetTabs() {
        tvUser.setSelected(false);
        tvCarOwner.setSelected(false);
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            Log.d("TaskWithDriverFragment", "onPageSelected");
            System.out.println(position + "===========");
            // Only positions 0 and 1 exist in the adapter; any other value would leave the labels
            // unchanged.
            if (position == 0) {
                resetTabs();
                tvUser.setSelected(true);
            } else if (position == 1) {
                resetTabs();
                tvCarOwner.setSelected(true);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            Log.d("TaskWithDriverFragment", "onPageScrollStateChanged");
        }
    }
}
