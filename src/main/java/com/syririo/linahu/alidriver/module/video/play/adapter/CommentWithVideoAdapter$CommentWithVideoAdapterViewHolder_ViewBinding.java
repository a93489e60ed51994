/*
 * Attaches the four view fields of a comment row holder to the views found under a root view, and
 * detaches them again on unbind.
 */
package com.syririo.linahu.alidriver.module.video.play.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class CommentWithVideoAdapter$CommentWithVideoAdapterViewHolder_ViewBinding implements Unbinder {
    private CommentWithVideoAdapter.CommentWithVideoAdapterViewHolder target;

    @UiThread
    public CommentWithVideoAdapter$CommentWithVideoAdapterViewHolder_ViewBinding(CommentWithVideoAdapter.CommentWithVideoAdapterViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the id under source and checks its type; a missing id or a view of
        // another type throws, and the quoted field name goes into the message.
        target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
        target.tvCreatedOn = Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentWithVideoAdapter.CommentWithVideoAdapterViewHolder target = this.target;
        // Unbinding works once: target is cleared first, so a second call fails here instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeadImg = null;
        target.tvRealName = null;
        target.tvCreatedOn = null;
        target.tvContent = null;
    }

}
