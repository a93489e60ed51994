/*
 * Hosts the job-centre screen: two tab labels over a two-page ViewPager whose pages are the
 * employment and job-wanted fragments. onCreate inflates the layout, binds the views and calls
 * initView. initView sets up the toolbar, builds the fragment list and adapter, wires the pager
 * and attaches the tab click handlers. Tab selection is kept in step from both directions: a tab
 * click clears both labels, selects itself and moves the pager, while a swipe reaches
 * onPageSelected, which does the same for the page shown.
 */
package com.syririo.linahu.alidriver.module.employ.home;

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
import com.syririo.linahu.alidriver.module.employ.home.fragment.employ.EmployFragment;
import com.syririo.linahu.alidriver.module.employ.home.fragment.jobwanted.JobWantedFragment;
import com.syririo.linahu.alidriver.module.login.adapter.LoginPagerAdapter;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.ArrayList;
import java.util.List;

public class JobCentreActivity extends BaseActivitySimple {


    @BindView(R.id.tvEmploy)
    TextView tvEmploy;
    @BindView(R.id.tvJobWanted)
    TextView tvJobWanted;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private  String tag="JobCentreActivity";
    List<Fragment> fragments=new ArrayList<>();
    LoginPagerAdapter pagerAdapter;
    FragmentManager fragmentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_centre);
        // Binding must come before initView, which dereferences the bound tab labels and pager.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        ToolBarHelper.create(getWindow().getDecorView()).setOnBackClickListener(view -> onBackClick(view)).setTitle("人才市场");

        // The first tab starts selected to match page 0, which setupViewPager shows.
        tvEmploy.setSelected(true);
        fragmentManager = getSupportFragmentManager();

        // The fragment list is filled before the adapter is built from it; the list order fixes
        // the page indices, 0 for employment and 1 for job-wanted, which the click handlers and
        // onPageSelected rely on.
        initFragments();
        pagerAdapter=new LoginPagerAdapter(fragmentManager,fragments);
        setupViewPager();
        tvEmploy.setOnClickListener(view -> onEmployClick(view));
        tvJobWanted.setOnClickListener(view -> onJobWantedClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onEmployClick(View view) {
        resetTabs();
        tvEmploy.setSelected(true);
        mViewPager.setCurrentItem(0);

    }

    private void onJobWantedClick(View view) {
        resetTabs();
        tvJobWanted.setSelected(true);
        mViewPager.setCurrentItem(1);
    }

    public void setupViewPager(){
        mViewPager.addOnPageChangeListener(new JobCentrePageListener());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
    }
    /**
     * One page per tab: the employment posts, then the job-wanted posts.
     */
    public void initFragments(){
        EmployFragment employFragment=new EmployFragment();
        JobWantedFragment jobWantedFragment=new JobWantedFragment();
        fragments.add(employFragment);
        fragments.add(jobWantedFragment);
    }

    /**
     * Clears both labels so that exactly one is selected once each caller selects its own.
     */
    public void resetTabs(){
        tvEmploy.setSelected(false);
        tvJobWanted.setSelected(false);
    }



    class JobCentrePageListener implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            Log.d(tag,"onPageSelected");
            System.out.println(i+"===========");
            // Index 0 selects the employment tab; any other index selects the job-wanted tab,
            // which with two pages means index 1.
            if(i==0){
                resetTabs();
                tvEmploy.setSelected(true);
            }else{
                resetTabs();
                tvJobWanted.setSelected(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            Log.d(tag,"onPageScrollStateChanged");
        }
    }
}
