/*
 * Runs a full-screen camera scanner with a centred scan box and returns a JSON payload from the
 * scanned code to the calling activity. A RemoteView from the HMS scan kit is built in onCreate,
 * added to the container, and driven through each activity lifecycle callback. Live camera results
 * and images picked from the gallery both go to handleScanResult. If the first code parses to a
 * JSON object whose type is 0 or 1, it is returned as the extra scanResult and the activity
 * finishes. Any other result pauses scanning and shows a warning dialog whose button resumes it.
 */
package com.syririo.linahu.alidriver.huaweiscan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.widget.WarnDialogWithOperation;

import java.io.IOException;

public class DefinedActivity extends Activity {
    private RemoteView remoteView;
    private FrameLayout container; //预览画面
    private ImageView backButton;
    private int[]flashIcons = new int[]{R.drawable.flashlight_on, R.drawable.flashlight_off};
    //相册
    private ImageView albumButton;
    //闪光灯
    private ImageView flashButton;

    //自定义扫描大小
    final int frameSize = 240;
    int screenWidth ,screenHeight ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏系统title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_defined);
        container = findViewById(R.id.rim);

        //设置扫码框大小，位于屏幕中央。
        // Rect表示扫码框的大小，单位为像素
        float density = getResources().getDisplayMetrics().density;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        Rect rect = new Rect();
        // The box is a square of frameSize dp centred on the screen. For example, density 3 on a
        // 1080x2340 screen gives a 720px side, so left = 540-360 = 180, right = 900, top =
        // 1170-360 = 810 and bottom = 1530.
        rect.left = screenWidth/2 - (int)(density*frameSize)/2;
        rect.right = screenWidth/2 + (int)(density*frameSize)/2;
        rect.top = screenHeight/2 - (int)(density*frameSize)/2;
        rect.bottom = screenHeight/2 +(int)(density*frameSize)/2;

        //creat remoteView
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();


        //闪光灯按钮
        flashButton = findViewById(R.id.flush_btn);
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                // The button is only shown when the kit reports the light as visible. Nothing here
                // hides it again.
                if (visible) {
                    flashButton.setVisibility(View.VISIBLE);
                }
            }
        });

        //设置回调，处理回传进来的扫码结果
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                handleScanResult(result);
            }
        });

        //加载remoteView
        remoteView.onCreate(savedInstanceState);
        //将该view添加到FrameLayout布局中
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(remoteView,params);

        initBackButton();
        initAlbumButton();
        initFlashButton();

    }

    /**
     * 震动200ms
     */
    private void vibrate(){
        Vibrator vibrato=(Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
        vibrato.vibrate(200);
    }

    private void initAlbumButton() {
        albumButton = findViewById(R.id.img_btn);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到系统的相册页面
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // 4371 is the request code that onActivityResult checks to recognise the album
                // result.
                startActivityForResult(intent, 4371);
            }
        });
    }

    private void initFlashButton() {
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon follows the light state read before the toggle. If the light was on, it
                // is switched off and flashIcons[1] is shown; otherwise it is switched on and
                // flashIcons[0] is shown.
                if (remoteView.getLightStatus()){
                    remoteView.switchLight();
                    flashButton.setImageResource(flashIcons[1]);
                }else{
                    remoteView.switchLight();
                    flashButton.setImageResource(flashIcons[0]);
                }
            }
        });
    }


    private void initBackButton() {
        backButton = findViewById(R.id.back_img);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each lifecycle callback forwards to the RemoteView, so the camera starts, pauses, stops and
     * is released together with the activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //重要:start remoteView
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重要:start camera
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //stop
        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //destroy
        remoteView.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //stop camera
        remoteView.onStop();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed album pick is handled. A cancelled pick does nothing and the live scan
        // keeps running.
        if (resultCode == Activity.RESULT_OK && requestCode == 4371) {
            Bitmap scanBitmap = null;
            try {
                scanBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                // Photo mode makes the kit decode a still image instead of a camera frame.
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create();
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this,scanBitmap,options);
                handleScanResult(hmsScans);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
    public void handleScanResult(HmsScan[] scanResults){
        // Needs at least one result with a non-empty original value. Only the first result is
        // examined, and a null or empty array is ignored without any feedback.
        if (scanResults!= null && scanResults.length>0 && scanResults[0] != null && !TextUtils.isEmpty(scanResults[0].getOriginalValue())) {

            /*震动功能*/
            vibrate();
            try {
            JsonParser parser = new JsonParser();
            JsonElement data = parser.parse(scanResults[0].originalValue);
            JsonObject object = data.getAsJsonObject();
            // A code is accepted only as a JSON object whose type is 0 or 1. For example,
            // {"type":1} passes, while {"type":2} or a missing type shows the dialog.
            if (!(object.has("type") && (object.get("type").getAsInt()==0||object.get("type").getAsInt()==1))) {
                // Scanning pauses so that more frames cannot produce further results while the
                // dialog is open. The dialog listener resumes it.
                remoteView.onPause();
                WarnDialogWithOperation warnDialog = new WarnDialogWithOperation(this, true);
                warnDialog.setMessage("无效的二维码");
                warnDialog.setSureText("知道了");
                warnDialog.setListener(this::resumeScanOnConfirm);
                warnDialog.show();
                return;
            }
                Intent intent = new Intent();

                // The whole parsed object is returned as a string, not just its type.
                intent.putExtra("scanResult",object.toString());
                setResult(RESULT_OK, intent);
                finish();
            }catch (Exception e) {
                remoteView.onPause();
                Log.e("errormsg","no json");
                e.printStackTrace();
                WarnDialogWithOperation warnDialog = new WarnDialogWithOperation(this, true);
                warnDialog.setMessage("无效的二维码");
                warnDialog.setSureText("知道了");
                warnDialog.setListener(this::resumeScanOnDismiss);
                warnDialog.show();
            }


        }
    }
    /**
     * Both listeners resume the camera preview that was paused before their dialog was shown.
     */
    private void resumeScanOnConfirm(View view) {
        remoteView.onResume();
    }

    private void resumeScanOnDismiss(View view) {
        remoteView.onResume();
    }
}
