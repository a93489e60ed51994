/*
 * Shows an order's leaders in a list inside a dialog placed at the top-left of the screen, as wide
 * as the screen, with nothing dimmed behind it. setLeaders only stores the list; it is read once,
 * when onCreate builds the adapter. setLeaders must therefore be called before the dialog is first
 * shown, and a list set after that never reaches the adapter.
 */
package com.syririo.linahu.alidriver.module.order.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.Leader;
import com.syririo.linahu.alidriver.module.main.fragment.order.driver.adapter.LeaderWithOrderAdapter;

import java.util.List;

public class MoreLeaderDialog extends Dialog{
    List<Leader> leaders;
    @BindView(R.id.rcv_leader)
    RecyclerView rcv_leader;

    LeaderWithOrderAdapter adapter;
    public MoreLeaderDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_more_leader);
        // The views must be bound before initAdapter runs, because it uses rcv_leader.
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(true);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        win.setGravity(Gravity.LEFT | Gravity.TOP);
        // With top gravity, y is an offset in pixels down from the top edge.
        lp.y = 180;
        lp.width = ScreenUtils.getScreenWidth();
        win.setAttributes(lp);
        initAdapter();

    }
    public void initAdapter(){
        adapter = new LeaderWithOrderAdapter();
        rcv_leader.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_leader.setAdapter(adapter);
        adapter.setData(leaders);
    }

    public void setLeaders(List<Leader> leaders) {
        this.leaders = leaders;
    }

}
