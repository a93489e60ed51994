/*
 * Shows the consultation history of an order as a list, one row per ConsultativeHistory entry.
 * Each createViewHolder call returns a new holder through newViewHolder, which a subclass can
 * override. bind then fills that holder for one entry, choosing the row's description and which of
 * four label/value lines appear from the entry's numeric type. Because rows are reused, the
 * visibility of every line must be set for each entry.
 */
package com.syririo.linahu.alidriver.module.order.consultative.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.ConsultativeHistory;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.GlideUtil;

public class ConsultativeHistoryAdapter extends BaseRecyclerAdapter{
    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup viewGroup) {
        return newViewHolder(viewGroup);
    }


    /**
     * Kept apart from createViewHolder so a subclass can return its own holder while the base hook
     * stays unchanged.
     */
    protected ConsultativeHistoryAdapterViewHolder newViewHolder(ViewGroup viewGroup){
        return new ConsultativeHistoryAdapterViewHolder(viewGroup);
    }

    /**
     * Row holder whose fields are filled from the row layout by the matching view binding. Each
     * content line is a LinearLayout holding a label TextView (the …Pre field) and a value
     * TextView.
     */
    public static final class ConsultativeHistoryAdapterViewHolder extends RecyclerItemDelegate<ConsultativeHistory> {
//        type 0,创建顺延，1，同意顺延，2，拒绝顺延，3，创建退款，4，同意退款，5，拒绝退款
        @BindView(R.id.ivHeadImg)
        ImageView ivHeadImg;
        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvConsultDesc)
        TextView tvConsultDesc;
        @BindView(R.id.tvCreatedOn)
        TextView tvCreatedOn;
        @BindView(R.id.tvContentOnePre)
        TextView tvContentOnePre;
        @BindView(R.id.tvContentOne)
        TextView tvContentOne;
        @BindView(R.id.llContentOne)
        LinearLayout llContentOne;
        @BindView(R.id.llContentTwo)
        LinearLayout llContentTwo;
        @BindView(R.id.tvContentTwoPre)
        TextView tvContentTwoPre;
        @BindView(R.id.tvContentTwo)
        TextView tvContentTwo;
        @BindView(R.id.llContentThree)
        LinearLayout llContentThree;
        @BindView(R.id.tvContentThreePre)
        TextView tvContentThreePre;
        @BindView(R.id.tvContentThree)
        TextView tvContentThree;
        @BindView(R.id.llContentFour)
        LinearLayout llContentFour;
        @BindView(R.id.tvContentFourPre)
        TextView tvContentFourPre;
        @BindView(R.id.tvContentFour)
        TextView tvContentFour;

        /**
         * The parent is only handed to the base delegate; no view lookup happens here.
         */
        public ConsultativeHistoryAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }


        /**
         * Lines three and four get their visibility before the branches for every type, and each
         * branch sets lines one and two itself, so a reused row does not keep an earlier entry's
         * layout.
         */
        @Override
        public void bind(ConsultativeHistory data, int position) {
            // A null head image skips the load and clears the avatar of an earlier entry.
            if (data.getHead_image()!=null){
                GlideUtil.loadCircleUrl(getContext(),data.getHead_image(),ivHeadImg);
            }else{
                ivHeadImg.setImageDrawable(null);
            }
            tvRealName.setText(data.getUser_name());
            tvCreatedOn.setText(data.getCreate_time());
            // Line three appears only for types 3 and 4, and line four only for type 4. For
            // example, type 3 shows lines one, two and three; type 4 shows lines one, three and
            // four; types 0, 1, 2 and 5 show only line one.
            llContentThree.setVisibility(data.getType()==3||data.getType()==4 ? View.VISIBLE:View.GONE);
            llContentFour.setVisibility(data.getType()==4 ?View.VISIBLE:View.GONE);
            // A type outside 0 to 5 matches no branch, so the description, lines one and two and
            // their texts stay as an earlier bind left them.
            if (data.getType()==0){
                tvConsultDesc.setText("用车单位（"+data.getUser_name()+")于"+data.getCreate_time()+"创建了顺延申请");
                llContentTwo.setVisibility(View.GONE);
                llContentOne.setVisibility(View.VISIBLE);
                tvContentOnePre.setText("顺延原因：");
                tvContentOne.setText(data.getConsult_reason());
            }else if (data.getType()==1){
                tvConsultDesc.setText("车主（"+data.getUser_name()+")同意顺延");
                llContentTwo.setVisibility(View.GONE);
                llContentOne.setVisibility(View.VISIBLE);
                tvContentOnePre.setText("顺延时长：");
                // The duration value is always this fixed one-hour text; no field of the entry is
                // read for it.
                tvContentOne.setText("1小时");
            }else if (data.getType()==2){
                tvConsultDesc.setText("车主（"+data.getUser_name()+")拒绝顺延");
                llContentTwo.setVisibility(View.GONE);
                llContentOne.setVisibility(View.VISIBLE);
                tvContentOnePre.setText("拒绝理由：");
                tvContentOne.setText(data.getConsult_reason());
            }else if (data.getType()==3){
                tvConsultDesc.setText("用车单位（"+data.getUser_name()+")于"+data.getCreate_time()+"创建了退款申请");
                tvContentOnePre.setText("申请退款金额：");
                // Money values are passed through formatTwoDecimals and prefixed with the yuan
                // sign. Line three was already made visible above, so only its texts are set here.
                tvContentOne.setText("￥"+ AppHelper.formatTwoDecimals(data.getRefund_money()));
                llContentTwo.setVisibility(View.VISIBLE);
                llContentOne.setVisibility(View.VISIBLE);
                tvContentTwoPre.setText("退款原因：");
                tvContentTwo.setText(data.getConsult_reason());
                tvContentThreePre.setText("订单总额：");
                tvContentThree.setText("￥"+AppHelper.formatTwoDecimals(data.getMoney_total()));
            }else if (data.getType()==4){
                tvConsultDesc.setText("车主（"+data.getUser_name()+")同意退款");
                llContentOne.setVisibility(View.VISIBLE);
                // Line two is hidden for this type, while lines three and four show the order
                // total and the deducted amount.
                llContentTwo.setVisibility(View.GONE);
                tvContentOnePre.setText("退款金额：");
                tvContentOne.setText("￥"+AppHelper.formatTwoDecimals(data.getRefund_money()));
                tvContentThreePre.setText("订单总额：");
                tvContentThree.setText("￥"+AppHelper.formatTwoDecimals(data.getMoney_total()));
                tvContentFourPre.setText("扣款金额：");
                tvContentFour.setText("￥"+AppHelper.formatTwoDecimals(data.getDeduct_money()));
            }else if (data.getType()==5){
                tvConsultDesc.setText("车主（"+data.getUser_name()+")拒绝退款");
                llContentTwo.setVisibility(View.GONE);
                llContentOne.setVisibility(View.VISIBLE);
                tvContentOnePre.setText("拒绝理由：");
                // Unlike type 2, the refusal text comes from getRefuse_reason rather than
                // getConsult_reason.
                tvContentOne.setText(data.getRefuse_reason());
            }
        }

        @Override
        public int getLayoutId() {
            // Row layout for each entry; it must contain every id the binding looks up, or binding
            // fails.
            return R.layout.item_consultative_history;
        }
    }

}
