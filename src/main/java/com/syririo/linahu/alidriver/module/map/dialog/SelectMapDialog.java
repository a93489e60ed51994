/*
 * Shows a full-window dialog with three map choices. Each row's tap goes to the shared
 * ConfirmClickListener with the tapped view, and then the dialog closes. The listener must be set
 * through setListener before any row is tapped, since each handler calls it directly. The caller
 * tells the choices apart by the view it receives.
 */
package com.syririo.linahu.alidriver.module.map.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.widget.listener.ConfirmClickListener;

public class SelectMapDialog extends Dialog {

  private Context context;

  public void setListener(ConfirmClickListener listener) {
    this.listener = listener;
  }

  ConfirmClickListener listener;

  public SelectMapDialog(Context context) {
    super(context, R.style.MyDialogStyle);
    this.context = context;
  }

  @BindView(R.id.llGaoDe)
  LinearLayout llGaoDe;
  @BindView(R.id.llBaiDu)
  LinearLayout llBaiDu;
  @BindView(R.id.llTencent)
  LinearLayout llTencent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_select_map);
    // Binding must follow setContentView, because the three row fields are looked up in the
    // content view.
    ButterKnife.bind(this);

    this.setCanceledOnTouchOutside(true);
    Window window = this.getWindow();
    window.setGravity(Gravity.CENTER);
    WindowManager.LayoutParams lp = window.getAttributes();

    // Both dimensions match the parent, so the dialog window spans the screen and its layout
    // decides where the options sit.
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(lp);
    llBaiDu.setOnClickListener(this::onBaiDuClick);
    llGaoDe.setOnClickListener(this::onGaoDeClick);
    llTencent.setOnClickListener(this::onTencentClick);
  }

  /**
   * The listener runs before dismiss, so it still sees the dialog showing. The other two rows use
   * the same order.
   */
  private void onBaiDuClick(View view) {
    listener.onClick(view);
    dismiss();
  }

  private void onGaoDeClick(View view) {
    listener.onClick(view);
    dismiss();
  }

  private void onTencentClick(View view) {
    listener.onClick(view);
    dismiss();
  }
}
