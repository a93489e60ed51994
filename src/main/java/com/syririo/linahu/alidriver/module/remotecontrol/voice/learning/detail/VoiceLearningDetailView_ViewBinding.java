/*
 * Binds the seven layout views of the learning detail view into its fields and clears them again.
 * The constructor looks each id up under the source view and checks its type. unbind drops the
 * target and sets each field to null so the views are no longer referenced.
 */
package com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.detail;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class VoiceLearningDetailView_ViewBinding implements Unbinder {
    private VoiceLearningDetailView target;

    @UiThread
    public VoiceLearningDetailView_ViewBinding(VoiceLearningDetailView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type, so the layout and the field types must match.
        target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.rcvLeaned = Utils.findRequiredViewAsType(source, R.id.rcvLeaned, "field 'rcvLeaned'", RecyclerView.class);
        target.rcvLeaning = Utils.findRequiredViewAsType(source, R.id.rcvLeaning, "field 'rcvLeaning'", RecyclerView.class);
        target.tvLearnedNum = Utils.findRequiredViewAsType(source, R.id.tvLearnedNum, "field 'tvLearnedNum'", TextView.class);
        target.tvVoiceStatus = Utils.findRequiredViewAsType(source, R.id.tvVoiceStatus, "field 'tvVoiceStatus'", TextView.class);
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    }


    public void unbind() {
        VoiceLearningDetailView target = this.target;
        // A second unbind throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiple_status_view = null;
        target.rcvLeaned = null;
        target.rcvLeaning = null;
        target.tvLearnedNum = null;
        target.tvVoiceStatus = null;
        target.ivVoice = null;
        target.btnSave = null;
    }
}
