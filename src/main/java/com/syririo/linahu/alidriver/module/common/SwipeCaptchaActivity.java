package com.syririo.linahu.alidriver.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.gson.JsonObject;
import com.kelly.captcha.SwipeCaptchaView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.Random;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The slider check before an SMS code is sent: the user slides the piece into its hole, then the
 * code is asked for ({"mobile", "type"} from the extras) and the screen answers RESULT_OK with
 * "isOk" true once the server has sent it. Closing it answers RESULT_CANCELED.
 */
public class SwipeCaptchaActivity extends BaseActivitySimple {

    private static final int[] CAPTCHA_IMAGES = {R.drawable.captcha1, R.drawable.captcha2, R.drawable.captcha3,
            R.drawable.captcha4, R.drawable.captcha5, R.drawable.captcha6, R.drawable.captcha7,
            R.drawable.captcha8, R.drawable.captcha9, R.drawable.captcha10};

    SwipeCaptchaView swipeCaptchaView;
    SeekBar dragBar;
    ImageView btnChange;
    ImageView ivClose;
    private CompositeDisposable disposables;
    private String mobile;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_captcha);
        swipeCaptchaView = findViewById(R.id.swipeCaptchaView);
        dragBar = findViewById(R.id.dragBar);
        btnChange = findViewById(R.id.btnChange);
        ivClose = findViewById(R.id.ivClose);
        disposables = new CompositeDisposable();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mobile = extras.getString("mobile");
            type = extras.getInt("type");
        }
        initView();
    }

    @Override
    public void initView() {
        ivClose.setOnClickListener(this::onCloseClick);
        btnChange.setOnClickListener(this::onChangeClick);
        swipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView view) {
                dragBar.setEnabled(false);
                sendSmsCode();
            }

            @Override
            public void matchFailed(SwipeCaptchaView view) {
                ToastUtil.show("验证失败");
                view.resetCaptcha();
                dragBar.setProgress(0);
            }
        });
        dragBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                swipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragBar.setMax(swipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                swipeCaptchaView.matchCaptcha();
            }
        });
        onChangeClick(btnChange);
    }

    private void onCloseClick(View view) {
        finish();
    }

    /** A new picture with the hole at a new place; the bar starts again from the left. */
    private void onChangeClick(View view) {
        swipeCaptchaView.setImageResource(CAPTCHA_IMAGES[new Random().nextInt(CAPTCHA_IMAGES.length)]);
        swipeCaptchaView.createCaptcha();
        dragBar.setEnabled(true);
        dragBar.setProgress(0);
    }

    /** The slide matched: has the server text the code, then answers the screen that asked. */
    public void sendSmsCode() {
        JsonObject params = new JsonObject();
        params.addProperty("mobile", mobile);
        params.addProperty("type", type);
        showLoading();
        disposables.add(ApiClient.getApi().getCaptcha(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        hideLoading();
                        ToastUtil.show("验证码已发送");
                        setResult(RESULT_OK, new Intent().putExtra("isOk", true));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        onChangeClick(btnChange);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
