/*
 * Supplies rows for a RecyclerView list of accepted complaints. Each row shows the complaint date,
 * the complainant's name, the reason and a detail link. The base adapter asks createViewHolder for
 * each row holder, and bind fills that holder's views from one Complain. A click on the detail
 * link opens the detail screen with that complain as an extra.
 */
package com.syririo.linahu.alidriver.module.complain.list.fragment.accept.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.Complain;
import com.syririo.linahu.alidriver.module.complain.detail.ComplainDetailActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.view.ExpandableTextView;

public class AcceptComplainAdapter extends BaseRecyclerAdapter {

    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        // Delegates to createHolder, so a subclass can return another holder type without changing
        // this override.
        return createHolder(parent);
    }

    protected AcceptComplainAdapterViewHolder createHolder(ViewGroup parent) {
        return new AcceptComplainAdapterViewHolder(parent);
    }

    public static final class AcceptComplainAdapterViewHolder extends RecyclerItemDelegate<Complain> {

        @BindView(R.id.tvContent)
        ExpandableTextView tvContent;
        @BindView(R.id.tvComplainDate)
        TextView tvComplainDate;
        @BindView(R.id.tvDetail)
        TextView tvDetail;
        @BindView(R.id.tvComplainRealName)
        TextView tvComplainRealName;

        public AcceptComplainAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void bind(Complain complain, int position) {
            tvComplainDate.setText(complain.getComplaintDate());
            tvComplainRealName.setText(complain.getComplainter());
            tvContent.setText("投诉原因：" + complain.getReason());
            // Sets type 0 on the complain before the click listener captures it, so the object
            // passed to the detail screen carries 0; the sent-complaints adapter sets 1 instead.
            complain.setType(0);
            // Each bind installs a new listener that replaces the old one, so a recycled row opens
            // the complain it currently shows and not the one bound to it earlier.
            tvDetail.setOnClickListener(v -> onDetailClick(complain, v));
        }

        private void onDetailClick(Complain complain, View v) {
            // Builds the intent from the holder's context, attaches the complain as an extra and
            // starts the detail activity.
            IntentHelper.newBuilder(getContext()).putExtra(complain).setTargetActivity(ComplainDetailActivity.class).start();
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_accept_complain;
        }
    }

}
