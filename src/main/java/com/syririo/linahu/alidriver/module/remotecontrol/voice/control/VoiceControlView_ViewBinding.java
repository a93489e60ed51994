/*
 * Finds the nine views of the voice control layout for a VoiceControlView in the given root view
 * and stores them in its fields. unbind nulls those fields. The constructor throws at the first id
 * that is missing or has the wrong class, which leaves the later fields unset. unbind works once
 * per binding and throws on a repeated call.
 */
package com.syririo.linahu.alidriver.module.remotecontrol.voice.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class VoiceControlView_ViewBinding implements Unbinder {
    /**
     * Held until unbind; after that, a null here means the bindings are gone.
     */
    private VoiceControlView target;

    @UiThread
    public VoiceControlView_ViewBinding(VoiceControlView target, View source) {
        this.target = target;

        // Each lookup checks that the view exists and is of the listed class, so the layout must
        // provide all nine ids.
        target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
        target.tvVoiceStatus = Utils.findRequiredViewAsType(source, R.id.tvVoiceStatus, "field 'tvVoiceStatus'", TextView.class);
        target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
        target.tvTonnageModel = Utils.findRequiredViewAsType(source, R.id.tvTonnageModel, "field 'tvTonnageModel'", TextView.class);
        target.tvCommands = Utils.findRequiredViewAsType(source, R.id.tvCommands, "field 'tvCommands'", TextView.class);
        target.tvCurrentCommand = Utils.findRequiredViewAsType(source, R.id.tvCurrentCommand, "field 'tvCurrentCommand'", TextView.class);
        target.btnStopAll = Utils.findRequiredViewAsType(source, R.id.btnStopAll, "field 'btnStopAll'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceControlView target = this.target;
        // target is null only after an earlier unbind, so a second call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding no longer references the view
        // delegate even though the local copy is still used below.
        this.target = null;

        target.multiple_status_view = null;
        target.ivBack = null;
        target.ivVoice = null;
        target.tvVoiceStatus = null;
        target.tvPlateNumber = null;
        target.tvTonnageModel = null;
        target.tvCommands = null;
        target.tvCurrentCommand = null;
        target.btnStopAll = null;
    }
}
