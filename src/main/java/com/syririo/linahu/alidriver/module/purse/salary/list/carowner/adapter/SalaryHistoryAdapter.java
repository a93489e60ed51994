/*
 * Lists past salary payments as recycler rows, one Salary per row. Each row shows the name, the
 * salary and granted amounts at two decimals, and the grant date. The adapter only creates
 * holders, and each holder fills its views in bind. Tapping a row's detail link opens
 * SalaryDetailActivity with the salary id and a type of 1. The totals row keeps its layout but
 * hides that link.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.Salary;
import com.syririo.linahu.alidriver.module.purse.salary.detail.SalaryDetailActivity;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.IntentHelper;

public class SalaryHistoryAdapter extends BaseRecyclerAdapter {

    @Override
    protected SalaryHistoryAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new SalaryHistoryAdapterViewHolder(parent);
    }


    public static final class SalaryHistoryAdapterViewHolder extends RecyclerItemDelegate<Salary> {

        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvSalary)
        TextView tvSalary;
        @BindView(R.id.tvRealSalary)
        TextView tvRealSalary;
        @BindView(R.id.tvSendDate)
        TextView tvSendDate;
        @BindView(R.id.tvDetail)
        TextView tvDetail;

        public SalaryHistoryAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void bind(Salary salary, int position) {
            tvRealName.setText(salary.getName());
            tvSalary.setText(AppHelper.formatTwoDecimals(salary.getSalary()));
            tvRealSalary.setText(AppHelper.formatTwoDecimals(salary.getGrantSalary()));
            tvSendDate.setText(salary.getGrantDate());
            // The listener is set again on every bind, so a recycled holder opens the salary it
            // now shows rather than one it showed before.
            tvDetail.setOnClickListener(view -> openDetail(salary, view));
            // the totals row has no detail page
            if (salary.getName().equals("总计")) {
                // INVISIBLE keeps the link's space, so the totals row's columns stay in line with
                // the other rows. The else branch is needed because a holder reused from a totals
                // row would otherwise stay hidden.
                tvDetail.setVisibility(View.INVISIBLE);
            } else {
                tvDetail.setVisibility(View.VISIBLE);
            }

        }

        private void openDetail(Salary salary, View view) {
            JsonObject param = new JsonObject();
            param.addProperty("id", salary.getId());
            // The ready-list holder sends 0 here. This value is the only difference between the
            // two lists' detail requests.
            param.addProperty("type", 1);
            IntentHelper.newBuilder(getContext())
                    .putExtra(param)
                    .setTargetActivity(SalaryDetailActivity.class)
                    .start();
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_salary_history;
        }
    }

}
