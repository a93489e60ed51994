/*
 * A full-screen dialog asks the user to accept the usage agreement and the privacy statement.
 * onCreate builds the description from a fixed lead sentence plus four spannable pieces: two
 * theme-coloured clickable links that open WebViewActivity with a title and a URL from AppConfig,
 * joined and followed by black text. Both buttons forward the click to the ConfirmClickListener
 * set by the caller, and only the yes button first stores the first-run flag and dismisses.
 * setListener must be called before any button is tapped, because both handlers call the listener
 * without a null check.
 */
package com.syririo.linahu.alidriver.module.splashad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.AppConfig;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.module.webview.WebViewActivity;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.widget.listener.ConfirmClickListener;

public class AgreementDialog extends Dialog {
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvYes)
    TextView tvYes;
    private Context context;

    /**
     * The listener receives the clicked view, so callers tell tvYes from tvNo by its id.
     */
    ConfirmClickListener listener;

    public void setListener(ConfirmClickListener listener) {
        this.listener = listener;
    }


    public AgreementDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        ButterKnife.bind(this);
        // Only an outside touch is blocked, and a cancel through the back key calls neither button
        // handler.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT in both directions makes the dialog window fill the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        SpannableString agreementText = new SpannableString(
                context.getResources().getString(R.string.tajian_agreement));
        // One ForegroundColorSpan instance is set on both link strings, each a separate
        // SpannableString.
        ForegroundColorSpan themeColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorTheme));
        agreementText.setSpan(themeColorSpan, 0, agreementText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan agreementClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "注册与使用协议");
                bundle.putString("link", AppConfig.USER_AGREEMENT);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        };
        // The clickable span covers the whole string, so a tap anywhere on the link text opens the
        // agreement page.
        agreementText.setSpan(agreementClick, 0, agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The privacy link repeats the agreement link's steps, with its own title and
        // AppConfig.PRIVACY_URL.
        SpannableString privacyText = new SpannableString(context.getResources().getString(R.string.tajian_privacy_agreement));
        privacyText.setSpan(themeColorSpan, 0, privacyText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私声明");
                bundle.putString("link", AppConfig.PRIVACY_URL);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        };
        privacyText.setSpan(privacyClick, 0, privacyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blackColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorBlack));
        SpannableString with = new SpannableString("和");
        with.setSpan(blackColorSpan, 0, with.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString closingText = new SpannableString("了解详细信息。如您同意，请点击“同意”开始使用我们的产品和服务。");
        closingText.setSpan(blackColorSpan, 0, closingText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // setText replaces any text from the layout, and each append then adds a piece in reading
        // order: agreement link, connecting word, privacy link, closing sentence.
        tvDesc.setText("请您仔细阅读“注册与使用协议”和“隐私声明”各条款，为了保证您的正常使用，我们可能会对您的部分个人信息进行收集和使用。你可阅读");
        tvDesc.append(agreementText);
        tvDesc.append(with);
        tvDesc.append(privacyText);
        tvDesc.append(closingText);

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvNo.setOnClickListener(view -> onNoClick(view));
        tvYes.setOnClickListener(view -> onYesClick(view));
    }

    private void onNoClick(View view) {
        // The dialog stays open here, and the caller decides what a refusal does.
        listener.onClick(view);
    }

    private void onYesClick(View view) {
        // The flag is stored before the dismiss and the callback, so WelcomeActivity skips the
        // dialog on later launches.
        AppSession.setFirstFlag("1");
        dismiss();
        listener.onClick(view);
    }
}
