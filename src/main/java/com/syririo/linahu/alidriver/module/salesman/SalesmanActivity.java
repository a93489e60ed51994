/*
 * Hosts three tab fragments in flContent and switches them with three TextView tabs. On a fresh
 * start the fragments are created and added under fixed tags with the one at currentIndex shown.
 * If the fragment manager already holds a fragment tagged "customerFragment", all three are looked
 * up by tag and reused instead. Each tab click clears all tab states, selects the clicked tab,
 * records its index and shows the fragment at that index while hiding the others. The list order,
 * 0 customer, 1 commission, 2 mine, must match both the tag array and the indexes in the click
 * handlers.
 */
package com.syririo.linahu.alidriver.module.salesman;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FragmentUtils;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.module.salesman.fragment.commisssion.CommissionFragment;
import com.syririo.linahu.alidriver.module.salesman.fragment.customer.CustomerFragment;
import com.syririo.linahu.alidriver.module.salesman.fragment.qrcode.MineQRCodeFragment;

import java.util.ArrayList;
import java.util.List;

public class SalesmanActivity extends BaseActivitySimple {
    @BindView(R.id.tvCustomer)
    TextView tvCustomer;
    @BindView(R.id.tvCommission)
    TextView tvCommission;
    @BindView(R.id.tvMine)
    TextView tvMine;

    private FragmentManager fragmentManager;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the shown fragment in fragments; it starts at 0 for each new activity instance.
     */
    private int currentIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesman);
        ButterKnife.bind(this);
        initTabs();
    }


    public void initTabs() {
        fragmentManager = getSupportFragmentManager();
        //按当前index初始化 fragments
        initFragments();
        bindTabListeners();
        // Marks the customer tab whatever currentIndex holds; at creation currentIndex is 0, so
        // the mark matches the shown fragment.
        tvCustomer.setSelected(true);
    }


    public void bindTabListeners() {
        tvCustomer.setOnClickListener(v -> onCustomerTabClick(v));
        tvCommission.setOnClickListener(v -> onCommissionTabClick(v));
        tvMine.setOnClickListener(v -> onMineTabClick(v));
    }

    private void onCustomerTabClick(View v) {
        resetTabSelection();
        tvCustomer.setSelected(true);
        currentIndex = 0;
        // Shows the fragment at index 0 and hides the rest of the list; the other two handlers do
        // the same with 1 and 2.
        FragmentUtils.showHide(0, fragments);
    }

    private void onCommissionTabClick(View v) {
        resetTabSelection();
        tvCommission.setSelected(true);
        currentIndex = 1;
        FragmentUtils.showHide(1, fragments);
    }

    private void onMineTabClick(View v) {
        resetTabSelection();
        tvMine.setSelected(true);
        currentIndex = 2;
        FragmentUtils.showHide(2, fragments);
    }

    private void initFragments() {
        // A non-null result means the fragment manager kept the fragments from an earlier
        // instance, so they are collected by tag instead of being added to flContent again.
        Fragment restoredCustomer = fragmentManager.findFragmentByTag("customerFragment");
        if (restoredCustomer != null) {
            fragments.clear();
            fragments.add(restoredCustomer);
            // These lookups expect all three tags to be present, and the list order has to stay
            // customer, commission, mine.
            fragments.add(fragmentManager.findFragmentByTag("commissionFragment"));
            fragments.add(fragmentManager.findFragmentByTag("mineFragment"));
            // All tab states are cleared here; initTabs marks the customer tab afterwards.
            resetTabSelection();
            FragmentUtils.showHide(currentIndex, fragments);
            return;
        }
        CustomerFragment customerFragment = new CustomerFragment();
        CommissionFragment commissionFragment = new CommissionFragment();
        MineQRCodeFragment mineFragment = new MineQRCodeFragment();
        fragments.clear();
        fragments.add(customerFragment);
        fragments.add(commissionFragment);
        fragments.add(mineFragment);
        resetTabSelection();
        // Adds all three fragments under the tags, in the same order as the list, and shows the
        // one at currentIndex, which is 0 here.
        FragmentUtils.add(
                fragmentManager,
                fragments,
                R.id.flContent,
                new String[]{"customerFragment", "commissionFragment", "mineFragment"},
                currentIndex);
    }

    public void resetTabSelection() {
        tvCustomer.setSelected(false);
        tvCommission.setSelected(false);
        tvMine.setSelected(false);
    }
}
