/*
 * Hosts the driver's task screen: three tab labels over a ViewPager of three child fragments for
 * orders, emergency and repair. onCreateView binds the views with ButterKnife, then initView
 * builds the pages, the adapter, the popup menu and the click listeners, so initView needs the
 * bound fields. Label and page stay in step both ways: a tab click selects the page, and the page
 * listener selects the label when the user swipes. The search icon opens the search activity, and
 * the more icon opens a one-item menu that starts the make-up order activity.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.module.login.adapter.LoginPagerAdapter;
import com.syririo.linahu.alidriver.module.main.fragment.order.driver.emergency.EmergencyFragment;
import com.syririo.linahu.alidriver.module.main.fragment.order.driver.repair.RepairFragment;
import com.syririo.linahu.alidriver.module.order.makeup.MakeUpOrderActivity;
import com.syririo.linahu.alidriver.module.order.search.driver.OrderSearchWithDriverActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;

import java.util.ArrayList;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.PopupMenuView;

public class TaskWithDriverFragment extends Fragment {

    @BindView(R.id.tvOrder)
    TextView tvOrder;

    @BindView(R.id.tvEmergency)
    TextView tvEmergency;

    @BindView(R.id.tvRepair)
    TextView tvRepair;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.ivSearch)
    ImageView ivSearch;

    @BindView(R.id.ivMore)
    ImageView ivMore;

    /**
     * Built in initView from the fragments list over the child fragment manager.
     */
    LoginPagerAdapter pagerAdapter;

    /**
     * List index equals tab index: 0 orders, 1 emergency, 2 repair.
     */
    List<Fragment> fragments = new ArrayList<>();
    FragmentManager fragmentManager;


    PopupMenuView moreMenu;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_task_with_driver, container, false);
        // Binding has to come before initView, which reads every bound field.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        // The first label is selected up front to match the setCurrentItem(0) in initPager.
        tvOrder.setSelected(true);
        // The child fragment manager nests the three pages inside this fragment.
        fragmentManager = getChildFragmentManager();
        initFragments();
        // initFragments must run first, because the adapter is given the filled list.
        pagerAdapter = new LoginPagerAdapter(fragmentManager, fragments);
        initPager();


        // 显示菜单
        moreMenu = new PopupMenuView(getContext());
        List<OptionMenu> items = new ArrayList<>();
        items.add(new OptionMenu("我要补单"));
        moreMenu.setMenuItems(items);
        moreMenu.setOrientation(1);

        tvOrder.setOnClickListener(this::onOrderClick);
        tvEmergency.setOnClickListener(this::onEmergencyClick);
        tvRepair.setOnClickListener(this::onRepairClick);
        ivSearch.setOnClickListener(this::onSearchClick);
        ivMore.setOnClickListener(this::onMoreClick);

        // Menu clicks are forwarded to onMenuItemSelected with the item's position.
        moreMenu.setOnMenuClickListener((position, item) -> onMenuItemSelected(position, item));
    }

    /**
     * The label is set directly as well, because the page listener does not fire when the pager
     * already shows that page.
     */
    private void onOrderClick(View view) {
        resetTabs();
        tvOrder.setSelected(true);
        mViewPager.setCurrentItem(0);
    }


    private void onEmergencyClick(View view) {
        resetTabs();
        tvEmergency.setSelected(true);
        mViewPager.setCurrentItem(1);
    }

    private void onRepairClick(View view) {
        resetTabs();
        tvRepair.setSelected(true);
        mViewPager.setCurrentItem(2);
    }

    private void onSearchClick(View view) {
        IntentHelper.newBuilder(getContext())
                .setTargetActivity(OrderSearchWithDriverActivity.class)
                .start();
    }

    private void onMoreClick(View view) {
        moreMenu.show(ivMore);
    }

    /**
     * Static because it uses no fragment state; the menu has one item, so only position 0 acts,
     * and true is returned for every position.
     */
    private static boolean onMenuItemSelected(int position, OptionMenu item) {
        if (position == 0) {
            com.blankj.utilcode.util.ActivityUtils.startActivity(MakeUpOrderActivity.class);
        }
        return true;
    }


    // 初始化ViewPager
    public void initPager() {
        // The listener is registered before the adapter is set, so every later page change updates
        // the labels.
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Add order must match tab indices 0, 1, 2; the list is cleared first so every onCreateView
     * starts from exactly three pages.
     */
    public void initFragments() {
        fragments.clear();
        OrderDriverFragment orderFragment = new OrderDriverFragment();
        EmergencyFragment emergencyFragment = new EmergencyFragment();
        RepairFragment repairFragment = new RepairFragment();
        fragments.add(orderFragment);
        fragments.add(emergencyFragment);
        fragments.add(repairFragment);
    }

    /**
     * Clears all three labels so that exactly one is selected once the caller sets its own.
     */
    public void resetTabs() {
        tvEmergency.setSelected(false);
        tvRepair.setSelected(false);
        tvOrder.setSelected(false);
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Log.d("TaskWithDriverFragment", "onPageSelected");
            // Besides the log line, the position is printed to standard output on each page
            // change.
            System.out.println(position + "===========");
            // Any position other than 0 and 1 selects the repair label; with three pages that is
            // only position 2.
            if (position == 0) {
                resetTabs();
                tvOrder.setSelected(true);
            } else if (position == 1) {
                resetTabs();
                tvEmergency.setSelected(true);
            } else {
                resetTabs();
                tvRepair.setSelected(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.d("TaskWithDriverFragment", "onPageScrollStateChanged");
        }
    }
}
