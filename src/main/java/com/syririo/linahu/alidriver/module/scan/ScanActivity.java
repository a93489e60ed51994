/*
 * Scans QR codes with the camera and routes the decoded payload. The payload must be a JSON object
 * whose type field picks the target: 0 opens a transfer to the encoded user and amount, and 1
 * opens the vehicle screen for the encoded vehicle id. Text that is not a JSON object, or a
 * missing or mistyped field, shows a dialog whose confirm button closes the scanner. After a
 * payload is routed the activity finishes, and any other type value closes it without opening
 * anything. Preview and recognition start in onStart and stop in onStop, and the brightness
 * callback adds or removes a hint line on the scan box.
 */
package com.syririo.linahu.alidriver.module.scan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.UserInfoWithTranfer;
import com.syririo.linahu.alidriver.module.carmanager.opencar.OpenCarActivity;
import com.syririo.linahu.alidriver.module.purse.transfer.TransferActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.WarnDialogWithOperation;

import java.util.ArrayList;

public class ScanActivity extends BaseActivitySimple implements QRCodeView.Delegate {


    private static final String TAG = ScanActivity.class.getSimpleName();


    @BindView(R.id.zxingview)
    ZXingView mZXingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        initToolbar();
    }

    public void initToolbar() {
        ToolBarHelper.create(getWindow().getDecorView()).setTitle("扫一扫").setBackClickListener(this::onBackClick);
        // Registers this activity for the decode, brightness and camera-error callbacks.
        mZXingView.setDelegate(this);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        //扫描完成回调，调用相应的操作，扫描器会停止扫描
        Log.i(TAG, "result:" + result);
        setTitle("扫描结果为：" + result);
        vibrate();
        mZXingView.stopSpot();
        handleScanResult(result);
    }


    public void handleScanResult(String result) {
        JsonObject object = null;
        try {
            // parse throws on malformed text, and getAsJsonObject throws when the top level is not
            // an object; both paths show the invalid-code dialog and return without finishing.
            object = new JsonParser().parse(result).getAsJsonObject();
        } catch (Exception e) {
            Log.e("errormsg", "no json");
            e.printStackTrace();
            showInvalidCodeDialog();
            return;
        }

        try {
        // The payload must contain an integer type field; a missing key lands in the catch below.
        int type = object.get("type").getAsInt();
        if (type == 0) {
            // A transfer payload needs userId, money, headImage, mobile and userName; any field
            // that is missing or cannot be converted jumps to the catch, and nothing is started.
            int id = object.get("userId").getAsInt();
            double amount = object.get("money").getAsDouble();
            String headImage = object.get("headImage").getAsString();
            String mobile = object.get("mobile").getAsString();
            String name = object.get("userName").getAsString();

            UserInfoWithTranfer transferItem = new UserInfoWithTranfer();
            transferItem.setId(id);
            transferItem.setHeadImage(headImage);
            transferItem.setMobile(mobile);
            transferItem.setName(name);
            transferItem.setAmount(amount);


            // The assembled UserInfoWithTranfer goes to TransferActivity as an extra.
            IntentHelper.newBuilder(this)
                    .putExtra(transferItem)
                    .setTargetActivity(TransferActivity.class)
                    .start();
        } else if (type == 1) {
            // vehicleId is the only field read for type 1.
            int carId = object.get("vehicleId").getAsInt();
            IntentHelper.newBuilder(this)
                    .putExtra(carId)
                    .setTargetActivity(OpenCarActivity.class)
                    .start();
        }
        } catch (Exception e) {
            Log.e("errormsg", "invalid code content");
            e.printStackTrace();
            showInvalidCodeDialog();
            return;
        }
        // Reached for type 0, for type 1 and for any other type value, so an unknown type closes
        // the scanner silently.
        finish();
    }

    private void showInvalidCodeDialog() {
        WarnDialogWithOperation dialog = new WarnDialogWithOperation(this, true);
        dialog.setContent("无效的二维码");
        dialog.setConfirmText("知道了");
        // Confirming closes the scanner.
        dialog.setOnConfirmListener(this::onWarnConfirm);
        dialog.show();
    }

    private void onWarnConfirm(View view) {
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZXingView.getScanBoxView().getTipText();
        if (isDark) {
            // The contains check stops the hint from being appended again when the dark callback
            // repeats.
            if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                tipText = tipText + "\n环境过暗，请打开闪光灯";
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        } else {
            if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                // Cuts the tip at the start of the hint, which drops the hint and everything after
                // it; a tip made of the base text plus the hint goes back to the base text alone.
                int index = tipText.indexOf("\n环境过暗，请打开闪光灯");

                tipText = tipText.substring(0, index);
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 打开后置摄像头预览，但是并未开始扫描
        mZXingView.startCamera();
        // 开始识别
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // 关闭摄像头预览，并且隐藏扫描框
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // 销毁二维码扫描控件
        mZXingView.onDestroy();
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 开始识别
        mZXingView.startSpotAndShowRect();
        // Recognition restarts for every result; only an OK result for request code 666 decodes
        // the first path in the selected photos list.
        if (resultCode == RESULT_OK && requestCode == 666) {
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS");
            // 使用二维码扫描图片
            mZXingView.decodeQRCode(selectedPhotos.get(0));
        }

    }


}
