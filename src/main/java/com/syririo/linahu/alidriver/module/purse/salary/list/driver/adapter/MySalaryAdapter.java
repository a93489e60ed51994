/*
 * Shows one driver's salary rows in a RecyclerView through the project's base adapter, which asks
 * onCreateViewHolder for a holder and has it bind each Salary item. The holder fills in the name,
 * amount and grant date. A row whose isExtend is 0 gets a red amount that opens a refusal dialog
 * when tapped, and tapping the detail view on any row opens the salary detail screen for that
 * item.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.driver.adapter;

import android.content.res.ColorStateList;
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
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.IntentHelper;

public class MySalaryAdapter extends BaseRecyclerAdapter {

    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    /**
     * Subclasses can override this to return a different holder.
     */
    protected MySalaryAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new MySalaryAdapterViewHolder(parent);
    }

    public static final class MySalaryAdapterViewHolder extends RecyclerItemDelegate<Salary> {

        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvRealSalary)
        TextView tvRealSalary;
        @BindView(R.id.tvSendDate)
        TextView tvSendDate;
        @BindView(R.id.tvDetail)
        TextView tvDetail;

        /**
         * The amount view's text colors are captured on the first bind, before this code ever
         * paints it red, so a reused row can be put back to its layout color.
         */
        private ColorStateList defaultSalaryColors;

        public MySalaryAdapterViewHolder(ViewGroup viewGroup) {
            super(viewGroup);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_salary_driver;
        }

        @Override
        public void bindItem(Salary item, int position) {
            tvRealName.setText(item.getName());
            if (defaultSalaryColors == null) {
                defaultSalaryColors = tvRealSalary.getTextColors();
            }
            // The dialog is built on every bind with the refusal time and reason, but it is shown
            // only when a red amount is tapped.
            DisagreeReasonDialog dialog = new DisagreeReasonDialog(getContext());
            dialog.setInfo("车主于" + item.getRefuseTime() + "对您执行了不同意发放薪资的操作，请自行与车主协商！");
            dialog.setReason(item.getRefuseReason());
            // Only isExtend 1 shows the granted salary formatted to two decimals; every other
            // value shows "0.00".
            tvRealSalary.setText(item.getIsExtend() == 1 ? AppHelper.formatTwoDecimals(item.getGrantSalary()): "0.00");
            tvSendDate.setText(item.getGrantDate());
            // Both branches set the color and the click listener because holders are reused:
            // without the else branch, a row that was last bound to a refused item would stay red
            // and clickable.
            if (item.getIsExtend() == 0) {
                tvRealSalary.setTextColor(getContext().getResources().getColor(R.color.colorRed));
                tvRealSalary.setOnClickListener(v -> showDisagreeDialog(dialog, v));
            } else {
                tvRealSalary.setTextColor(defaultSalaryColors);
                tvRealSalary.setOnClickListener(null);
            }
            tvDetail.setOnClickListener(v -> {
                openSalaryDetail(item, v);
            });
        }

        private static void showDisagreeDialog(DisagreeReasonDialog dialog, View v) {
            dialog.show();
        }

        /**
         * Passes the salary id and a type of 1 to SalaryDetailActivity as a JSON extra.
         */
        private void openSalaryDetail(Salary item, View v) {
            JsonObject bundle = new JsonObject();
            bundle.addProperty("id", item.getId());
            bundle.addProperty("type", 1);
            IntentHelper.newBuilder(getContext())
                    .putExtra(bundle)
                    .setTargetActivity(SalaryDetailActivity.class)
                    .start();
        }
    }
}
