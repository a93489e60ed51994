/*
 * Fills one row of the item_red_packet layout from a RedPacket for a BaseQuickAdapter list.
 * convert only forwards to bindItem, so a subclass can change how a row is bound by overriding
 * bindItem.
 */
package com.syririo.linahu.alidriver.module.order.redpacket.fragment.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.RedPacket;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppHelper2;

public class RedPacketAdapter extends BaseQuickAdapter<RedPacket, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, RedPacket item) {
        // The library calls convert for each visible row. All the work is in bindItem.
        bindItem(baseViewHolder, item);
    }

    public RedPacketAdapter() {
        super(R.layout.item_red_packet);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, RedPacket redPacket) {
        // A hire type of 0 shows "日租" and any other value shows "月租". The amount gets two decimals
        // and a "¥" prefix. The checkbox's visibility is keyed on state == 0 and the group's on
        // state == 1, so the two respond to opposite states. The checkbox's checked mark mirrors
        // isCheck.
        helper.setText(R.id.tvOrderNumber, "订单编号：" + redPacket.getOrder_number())
                .setText(R.id.tvVehicleType, AppHelper2.getVehicleTypeName(redPacket.getVehicle_type_id()))
                .setText(R.id.tvPlateNumber, redPacket.getLicense_plate())
                .setText(R.id.tvHireType, redPacket.getHire_type() == 0 ? "日租" : "月租")
                .setText(R.id.tvWeight, redPacket.getOrder_tonnage())
                .setText(R.id.tvAddress, redPacket.getWork_address())
                .setText(R.id.tvWorkTime, redPacket.getWorkTime())
                .setText(R.id.tvReceivedTime, redPacket.getReceive_time())
                .setText(R.id.tvRedPacket, "¥" + AppHelper.formatTwoDecimals(redPacket.getAmount()))
                .setGone(R.id.cbCheck, redPacket.getState() == 0)
                .setGone(R.id.group, redPacket.getState() == 1)
                .setChecked(R.id.cbCheck, redPacket.isCheck());
    }

}
