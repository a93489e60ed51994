/*
 * Lists pending salary payments, one Salary per row, and runs the agree and disagree flow for each
 * row. bind fills the name, formatted salary and grant date, and colours an agree or disagree
 * label by isExtend. It then builds three dialogs for that row. Tapping the label opens the
 * confirmation dialog when isExtend is 1; its tvCancel button leads to the reason-entry dialog.
 * For any other isExtend, the label opens the dialog showing the recorded refusal reason. The
 * detail link opens SalaryDetailActivity with type 0.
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
import com.syririo.linahu.alidriver.module.purse.salary.list.carowner.dialog.DisagreeReasonDialog;
import com.syririo.linahu.alidriver.module.purse.salary.list.carowner.dialog.DisagreeSendSalaryDialog;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.listener.ConfirmClickListener;

public class SalaryReadyAdapter extends BaseRecyclerAdapter {

    @Override
    protected SalaryReadyAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new SalaryReadyAdapterViewHolder(parent);
    }

    public static final class SalaryReadyAdapterViewHolder extends RecyclerItemDelegate<Salary> {

        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvSalary)
        TextView tvSalary;
        @BindView(R.id.tvIsAgree)
        TextView tvIsAgree;
        @BindView(R.id.tvDetail)
        TextView tvDetail;
        @BindView(R.id.tvSendDate)
        TextView tvSendDate;

        public SalaryReadyAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void bind(Salary salary, int position) {
            tvRealName.setText(salary.getName());
            tvSalary.setText(AppHelper.formatTwoDecimals(salary.getSalary()));
            tvSendDate.setText(salary.getGrantDate());
            // Only exactly 1 counts as agreed. A value of 0, or any other value, shows the
            // disagree label in red.
            if (salary.getIsExtend() == 1) {
                tvIsAgree.setText("同意");
                tvIsAgree.setTextColor(getContext().getResources().getColor(R.color.colorTheme));
            } else {
                tvIsAgree.setText("不同意");
                tvIsAgree.setTextColor(getContext().getResources().getColor(R.color.colorRed));
            }

            // All three dialogs are built anew on every bind, so each carries this row's id, name,
            // date and amounts. None of them is shown until one of the clicks below.
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "确定", "不同意", false);
            // The message uses getGrantSalary as it is. The row's amount column instead shows
            // getSalary passed through formatTwoDecimals.
            confirmDialog.setInfo("将于" + salary.getGrantDate() + "从贵账户自动 扣除" + salary.getGrantSalary() + "元用于发放驾驶员" + salary.getName() + "的薪资。");

            DisagreeSendSalaryDialog disagreeSendSalaryDialog = new DisagreeSendSalaryDialog(getContext());
            // The reason-entry dialog sends this id with the reason the owner types.
            disagreeSendSalaryDialog.setSalaryId(salary.getId());

            DisagreeReasonDialog disagreeReasonDialog = new DisagreeReasonDialog(getContext());
            disagreeReasonDialog.setInfo("您于执行了不同意 发放" + salary.getName() + "薪资的操作，请自行与驾驶员协商！");
            disagreeReasonDialog.setReason(salary.getRefuseReason());

            confirmDialog.setListener(new ConfirmClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a click on the tvCancel view opens the reason-entry dialog. Any other
                    // id falls through the switch and does nothing.
                    switch (v.getId()) {
                        case R.id.tvCancel:
                            disagreeSendSalaryDialog.show();
                            break;
                    }
                }
            });
            tvIsAgree.setOnClickListener(v -> {
                onAgreeClick(salary, confirmDialog, disagreeReasonDialog, v);
            });
            tvDetail.setOnClickListener(view -> openDetail(salary, view));

            // the totals row has no detail page and no agree action
            if (salary.getName().equals("总计")) {
                // GONE removes both views from the layout, unlike the history row's INVISIBLE. The
                // else branch brings them back for holders recycled from a totals row.
                tvDetail.setVisibility(View.GONE);
                tvIsAgree.setVisibility(View.GONE);
            } else {
                tvDetail.setVisibility(View.VISIBLE);
                tvIsAgree.setVisibility(View.VISIBLE);
            }

        }

        private static void onAgreeClick(Salary salary, ConfirmDialog confirmDialog, DisagreeReasonDialog disagreeReasonDialog, View v) {
            // This checks the same salary captured at bind, so the dialog chosen always matches
            // the label shown on the row.
            if (salary.getIsExtend() == 1) {
                confirmDialog.show();
            } else {
                disagreeReasonDialog.show();
            }
        }

        private void openDetail(Salary salary, View view) {
            JsonObject param = new JsonObject();
            param.addProperty("id", salary.getId());
            // Type 0 marks this list's detail request. The history holder sends 1 instead.
            param.addProperty("type", 0);
            IntentHelper.newBuilder(getContext())
                    .putExtra(param)
                    .setTargetActivity(SalaryDetailActivity.class)
                    .start();

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_salary_ready;
        }
    }


}
