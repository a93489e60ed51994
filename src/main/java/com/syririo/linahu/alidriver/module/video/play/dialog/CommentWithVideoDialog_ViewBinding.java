/*
 * Attaches the seven view fields of the comment dialog to the views under a root view, and
 * detaches them on unbind. The fields are the status view, the refresh layout, the count text, the
 * close icon, the input, the send button and the list.
 */
package com.syririo.linahu.alidriver.module.video.play.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentWithVideoDialog_ViewBinding implements Unbinder {
    private CommentWithVideoDialog target;

    @UiThread
    public CommentWithVideoDialog_ViewBinding(CommentWithVideoDialog target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, with the quoted field
        // name in the message.
        target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.tvCollectionNum = Utils.findRequiredViewAsType(source, R.id.tvCollectionNum, "field 'tvCollectionNum'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
        target.llSend = Utils.findRequiredViewAsType(source, R.id.llSend, "field 'llSend'", LinearLayout.class);
        target.rcv_comment = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'rcv_comment'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommentWithVideoDialog target = this.target;
        // Only one unbind is allowed; target is cleared before the fields, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiple_status_view = null;
        target.refresh_layout = null;
        target.tvCollectionNum = null;
        target.ivClose = null;
        target.etComment = null;
        target.llSend = null;
        target.rcv_comment = null;
    }

}
