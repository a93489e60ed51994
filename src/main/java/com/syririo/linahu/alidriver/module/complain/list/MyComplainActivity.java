package com.syririo.linahu.alidriver.module.complain.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.module.complain.list.fragment.accept.AcceptComplainFragment;
import com.syririo.linahu.alidriver.module.complain.list.fragment.send.SendComplainFragment;
import com.syririo.linahu.alidriver.module.login.adapter.LoginPagerAdapter;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * My complaints: the sent (page 0) and received (page 1) lists under two tabs.
 */
public class MyComplainActivity extends BaseActivitySimple {
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvAccept)
    TextView tvAccept;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_complain);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        ToolBarHelper.create(getWindow().getDecorView()).setOnBackClickListener(this::onBackClick).setTitle("我的投诉");
        tvSend.setSelected(true);
        fragments.add(new SendComplainFragment());
        fragments.add(new AcceptComplainFragment());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        mViewPager.setAdapter(new LoginPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.setCurrentItem(0);
        tvSend.setOnClickListener(v -> mViewPager.setCurrentItem(0));
        tvAccept.setOnClickListener(v -> mViewPager.setCurrentItem(1));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void selectTab(int position) {
        tvSend.setSelected(position == 0);
        tvAccept.setSelected(position != 0);
    }
}
