/*
 * Attaches the ten view fields of a video-playing row holder to the views under a root view, and
 * detaches them on unbind. The fields are the player, its container, the avatar, the description,
 * the collect and cancel-collect icons, the comment and collect counts and the report icon.
 */
package com.syririo.linahu.alidriver.module.video.play.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.widget.MyJzvdStd;

public final class PlayVideoAdapter$PlayVideoAdapterViewHolder_ViewBinding implements Unbinder {
    private PlayVideoAdapter.PlayVideoAdapterViewHolder target;

    @UiThread
    public PlayVideoAdapter$PlayVideoAdapterViewHolder_ViewBinding(PlayVideoAdapter.PlayVideoAdapterViewHolder target, View source) {
        this.target = target;

        // Each call resolves one id under source and checks its type; if the row layout lacks the
        // id or holds a different view type, binding throws and names the field in the message.
        target.jz_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", MyJzvdStd.class);
        target.cl_play = Utils.findRequiredViewAsType(source, R.id.cl_play, "field 'cl_play'", ConstraintLayout.class);
        target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.ivCollection = Utils.findRequiredViewAsType(source, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
        target.ivCancelCollection = Utils.findRequiredViewAsType(source, R.id.ivCancelCollection, "field 'ivCancelCollection'", ImageView.class);
        target.tvCollectionNum = Utils.findRequiredViewAsType(source, R.id.tvCollectionNum, "field 'tvCollectionNum'", TextView.class);
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'tvCommentNum'", TextView.class);
        target.ivReport = Utils.findRequiredViewAsType(source, R.id.ivReport, "field 'ivReport'", ImageView.class);
    }

    @Override
    public void unbind() {
        PlayVideoAdapter.PlayVideoAdapterViewHolder target = this.target;
        // A second unbind throws here, because target is set to null before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views once the row is
        // released.
        target.jz_video = null;
        target.cl_play = null;
        target.ivHeadImg = null;
        target.tvContent = null;
        target.ivCollection = null;
        target.ivCancelCollection = null;
        target.tvCollectionNum = null;
        target.ivComment = null;
        target.tvCommentNum = null;
        target.ivReport = null;
    }

}
