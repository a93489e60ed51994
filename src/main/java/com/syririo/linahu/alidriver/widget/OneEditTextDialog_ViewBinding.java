/*
 * Binds the five views of a OneEditTextDialog by resource id, each required to exist with the
 * given type, and nulls them on unbind. The target reference is cleared first, so unbinding twice
 * throws IllegalStateException.
 */
package com.syririo.linahu.alidriver.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class OneEditTextDialog_ViewBinding implements Unbinder {
	private  OneEditTextDialog target;

	@UiThread
	public OneEditTextDialog_ViewBinding(OneEditTextDialog target, View source) {
		this.target = target;

		// The description strings name the field in the error raised when a view is missing or has
		// the wrong type.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
		target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
		target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
		target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);

	}

	@Override
	public void unbind() {
		OneEditTextDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.etMessage = null;
		target.tvCount = null;
		target.tvSure = null;
		target.tvCancel = null;

	}
}
