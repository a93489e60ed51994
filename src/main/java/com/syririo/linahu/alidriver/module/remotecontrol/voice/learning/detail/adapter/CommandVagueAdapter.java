/*
 * Binds each CommandVague item into an item_command_vague row. Its text goes into tvCommandVague,
 * and tvDelete is registered as a child click, so a tap reaches whatever child-click listener is
 * set on this adapter.
 */
package com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.detail.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.CommandVague;

public class CommandVagueAdapter extends BaseQuickAdapter<CommandVague, BaseViewHolder> {
    public CommandVagueAdapter() {
        super(R.layout.item_command_vague);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommandVague item) {
        helper.setText(R.id.tvCommandVague,item.getCommandVague()).addOnClickListener(R.id.tvDelete);

    }
}
