package com.syririo.linahu.alidriver.module.complain.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.Complain;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

/**
 * One complaint as the list row hands it over: type 1 was sent by the user, type 0 received.
 */
public class ComplainDetailActivity extends BaseActivitySimple {
    @BindView(R.id.tvComplainType)
    TextView tvComplainType;
    @BindView(R.id.tvComplainRealName)
    TextView tvComplainRealName;
    @BindView(R.id.tvComplainDate)
    TextView tvComplainDate;
    @BindView(R.id.tvReason)
    TextView tvReason;

    Complain complain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_detail);
        ButterKnife.bind(this);
        ToolBarHelper.create(getWindow().getDecorView()).setOnBackClickListener(this::onBackClick).setTitle("投诉详情");
        complain = IntentHelper.newBuilder(this).getExtra(Complain.class);
        if (complain != null) {
            tvComplainType.setText(complain.getType() == 1 ? "我发起的投诉" : "我收到的投诉");
            tvComplainRealName.setText(complain.getComplainter());
            tvComplainDate.setText(complain.getComplaintDate());
            tvReason.setText("投诉原因：" + complain.getReason());
        }
    }

    private void onBackClick(View view) {
        finish();
    }
}
