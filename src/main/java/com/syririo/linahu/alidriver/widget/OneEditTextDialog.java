/*
 * Shows a full-screen, centered dialog with a caption, a text box and a running character counter,
 * and hands the entered text to a SubmitListener. The caption comes from the constructor and is
 * applied in onCreate after the views are bound. Sure passes the trimmed, non-empty text to the
 * listener and then dismisses; cancel or a touch outside only dismisses. setSubmitListener needs
 * to be called before the user can press sure.
 */
package com.syririo.linahu.alidriver.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.util.ToastUtil;

public class  OneEditTextDialog extends Dialog {
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.etMessage)
	EditText etMessage;
	@BindView(R.id.tvCount)
	TextView tvCount;
	@BindView(R.id.tvSure)
	TextView tvSure;
	@BindView(R.id.tvCancel)
	TextView tvCancel;

	SubmitListener listener;
	private String text;
	private Context mContext;

	public OneEditTextDialog(Context context,  String text) {
		super(context, R.style.MyDialogStyle);
		this.text = text;
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_one_edittext);
		// Binding has to follow setContentView because the views are looked up in that layout, and
		// every field use below depends on it.
		ButterKnife.bind(this);
		setCanceledOnTouchOutside(true);

		Window window = getWindow();
		window.setGravity(Gravity.CENTER);

		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);

		tvTitle.setText(text);

		tvSure.setOnClickListener(this::onSureClicked);
		tvCancel.setOnClickListener(this::onCancelClicked);

		etMessage.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Counter shows the current length over 100, e.g. 37 characters shows 37/100; at
				// 100 or more, each further change also shows a toast.
				tvCount.setText(s.length() + "/100");

				if (s.length()>=100){
					ToastUtil.show(getContext().getString(R.string.message_over_step));
				}
			}
		});

	}

	private void onSureClicked(View view) {
		String s = etMessage.getText().toString().trim();
		// Whitespace-only input trims to empty, so it shows a toast and keeps the dialog open.
		if (s.isEmpty()) {
			ToastUtil.show("请输入理由");
			return;
		}
		listener.submit(s);
		dismiss();
	}

	private void onCancelClicked(View view) {
		dismiss();
	}

	public void setSubmitListener(SubmitListener listener){
		this.listener = listener;
	}

	public interface SubmitListener{
		public void submit(String text);

	}
}
