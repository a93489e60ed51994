/*
 * Fills one voice-learning list row from a VoiceLearning item, using the item_voice_learning
 * layout. The recorded count drives three views at once: a count of 3 or more marks the status
 * text, its selected state and the status icon as done, and any lower count marks them as not
 * done. The vehicle type id picks the vehicle picture.
 */
package com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.list.adpater;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.VoiceLearning;

public class VoiceLearningAdapter extends BaseQuickAdapter {
    public VoiceLearningAdapter() {
        super(R.layout.item_voice_learning);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // The cast requires every item in this adapter's data to be a VoiceLearning.
        fillItem(helper,(VoiceLearning) item);
    }

    protected void fillItem(@NonNull BaseViewHolder helper, VoiceLearning item) {
        helper.setText(R.id.tvVehicleType,item.getVehicleType())
                .setText(R.id.tvCommand,item.getCommand())
                .setText(R.id.tvLearningNum,"已录入" + item.getLearningNum() + "条")
                .setText(R.id.tvLearningStatus,item.getLearningNum() >= 3 ? "已录入" : "未录入");
        ((TextView)helper.getView(R.id.tvLearningStatus)).setSelected(item.getLearningNum() >= 3);

        ImageView ivVehicleImage = helper.getView(R.id.ivVehicleImage);
        ImageView ivLearningStatus = helper.getView(R.id.ivLearningStatus);
        // Ids 1, 2, 3 and 8 each have their own picture; any other id, such as 5, falls back to
        // the same picture as id 1.
        switch (item.getVehicleTypeId()){
            case 1:
                ivVehicleImage.setImageResource(R.drawable.ic_qcd); break;
            case 2:
                ivVehicleImage.setImageResource(R.drawable.ic_ldd); break;
            case 3:
                ivVehicleImage.setImageResource(R.drawable.ic_wjj); break;
            case 8:
                ivVehicleImage.setImageResource(R.drawable.ic_tadiao); break;
            default:
                ivVehicleImage.setImageResource(R.drawable.ic_qcd);
        }
        // Uses the same threshold as the status text: a count of 2 shows the red close icon, and a
        // count of 3 shows the green check.
        ivLearningStatus.setImageResource(item.getLearningNum() >= 3 ? R.drawable.ic_check_green : R.drawable.ic_close_red);

    }
}
