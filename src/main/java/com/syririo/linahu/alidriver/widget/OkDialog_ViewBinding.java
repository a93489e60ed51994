/*
 * Binds the three views of an OkDialog by resource id from a source view hierarchy and clears them
 * again on unbind; each lookup requires the view to exist with the expected type, or binding
 * fails.
 */
package com.syririo.linahu.alidriver.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class OkDialog_ViewBinding implements Unbinder {
	private OkDialog target;

	@UiThread
	public OkDialog_ViewBinding(OkDialog target, View source) {
		this.target = target;

		target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
		target.tvSubMessage = Utils.findRequiredViewAsType(source, R.id.tvSubMessage, "field 'tvSubMessage'", TextView.class);
		target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", TextView.class);
	}

	@Override
	public void unbind() {
		OkDialog target = this.target;
		// Clearing target before the fields means a second unbind call throws instead of quietly
		// repeating the work.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvMessage = null;
		target.tvSubMessage = null;
		target.btnSure = null;
	}
}
