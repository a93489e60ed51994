/*
 * Runs voice remote control of one vehicle. After binding, it creates and configures the speech
 * recognizer, asks the presenter for vehicle details and wires the buttons. showVehicleDetail
 * stores the equipment id in the shared params object, then starts and binds the socket service.
 * The mic toggles recording. While isListening stays true, recognizer and prompt callbacks restart
 * listening, and each partial result becomes a command through presenter.sendCommand. onPause
 * unbinds and stops the service and destroys the recognizer.
 */
package com.syririo.linahu.alidriver.module.remotecontrol.voice.control;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.VehicleDetailWithDistributed;
import com.syririo.linahu.alidriver.module.remotecontrol.parser.VoiceResultParser;
import com.syririo.linahu.alidriver.socket.JWebSocketClientService;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.StatusBarUtil;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceControlView extends ActivityDelegate implements VoiceControlContract.ControlView {
    private static String TAG = "VoiceControlView";
    /**
     * Loads the vehicle details and sends every command; VoiceControlActivity supplies it.
     */
    private VoiceControlContract.ControlPresenter presenter;
    private CompositeDisposable disposables;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.tvVoiceStatus)
    TextView tvVoiceStatus;
    @BindView(R.id.tvPlateNumber)
    TextView tvPlateNumber;
    @BindView(R.id.tvTonnageModel)
    TextView tvTonnageModel;
    @BindView(R.id.tvCommands)
    TextView tvCommands;
    @BindView(R.id.tvCurrentCommand)
    TextView tvCurrentCommand;
    @BindView(R.id.btnStopAll)
    Button btnStopAll;

    /**
     * Set by showVehicleDetail; startSocketService reads its equipment id, so the service can only
     * start after details arrive.
     */
    private VehicleDetailWithDistributed vehicle;

    /**
     * Null after onPause destroys it; startRecording creates it again on the next tap.
     */
    private SpeechRecognizer recognizer;
    /**
     * Settings store read by configureRecognizer; keys that are absent fall back to the defaults
     * given there.
     */
    private SharedPreferences preferences;
    private MediaPlayer mediaPlayer;
    /**
     * A LinkedHashMap keeps sn keys in first-insertion order, so joining the values rebuilds a
     * session's text in arrival order. startRecording clears it.
     */
    private HashMap<String, String> commandMap = new LinkedHashMap<>();

    public VoiceControlView(Activity activity, VoiceControlContract.ControlPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_control;
    }


    @Override
    protected void onViewBound() {
        super.onViewBound();
        disposables = new CompositeDisposable();
        StatusBarUtil.translucentBar(new SoftReference<>(getActivity()),new SoftReference<>(true));
        recognizer = SpeechRecognizer.createRecognizer(getActivity(), initListener);
        preferences =getActivity().getSharedPreferences("com.iflytek.setting", Activity.MODE_PRIVATE);
        // Needs both the recognizer and the preferences from the lines above, since it reads one
        // and configures the other.
        configureRecognizer();
        // The result comes back through showVehicleDetail, which is what starts the socket
        // service.
        presenter.loadDetail(true);
        bindListeners();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    public VoiceControlContract.ControlView getControlView() {
        return this;
    }

    @Override
    public BaseView getViewContract() {
        return getControlView();
    }

    public void bindListeners() {
        ivBack.setOnClickListener(v -> onBackClick(v));
        ivVoice.setOnClickListener(v -> onVoiceClick(v));
        multiple_status_view.setOnRetryClickListener(v -> onRetryClick(v));
        btnStopAll.setOnClickListener(v -> onStopAllClick(v));
    }

    private void onRetryClick(View v) {
        presenter.loadDetail(true);
    }

    private void onStopAllClick(View v){
        // Reuses the shared params object, so the equipment id stored by showVehicleDetail goes
        // along. addProperty replaces any earlier command value.
        params.addProperty("command","全部停");
        presenter.sendCommand(params);
    }

    /**
     * Error code from the latest startListening call; ErrorCode.SUCCESS means listening began.
     */
    int listenCode = 0;

    /**
     * isListening decides the action: when it is false, a session starts through the permission
     * request; when it is true, the session stops.
     */
    private void onVoiceClick(View v) {
        if (!isListening) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showLoading() {
        multiple_status_view.showLoading();
    }

    @Override
    public void showContent() {
        multiple_status_view.showContent();
    }

    @Override
    public void showNoNetwork() {
        multiple_status_view.showNoNetwork();
    }

    @Override
    public void showError() {
        multiple_status_view.showError();
    }

    @Override
    public void showVehicleDetail(VehicleDetailWithDistributed vehicle) {
        // Stored first because startSocketService reads this field.
        this.vehicle = vehicle;
        tvPlateNumber.setText(vehicle.getLicensePlate());
        tvTonnageModel.setText(vehicle.getVehicleTonnage());
        // Set once here and carried by every later command sent with params.
        params.addProperty("equipment_id", vehicle.getEquipmentId());
        // The service is both started and bound. A started service keeps running after unbind
        // until stopService, which is why onPause calls both.
        startSocketService();
        bindSocketService();
    }

    /**
     * Settings read by configureRecognizer. resultType "json" sends results to handleResult in
     * onResult, while "plain" appends the raw text to resultBuffer instead.
     */
    private String engineType = SpeechConstant.TYPE_CLOUD;
    private String language = "zh_cn";
    private int idleCount = 0;
    private String resultType = "json";
    private boolean isFinalOnly = false;

    // Applies engine, language, endpoint detection and audio output settings to the recognizer
    public void configureRecognizer() {
        // Clear any previously set parameters
        recognizer.setParameter(SpeechConstant.PARAMS, null);

        recognizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);

        recognizer.setParameter(SpeechConstant.RESULT_TYPE, resultType);

        // For zh_cn, the accent comes from iat_language_preference, defaulting to "mandarin". Any
        // other language sets only the language parameter.
        if (language.equals("zh_cn")) {
            String lag = preferences.getString("iat_language_preference",
                    "mandarin");
            Log.e(TAG, "language:" + language);
            recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            recognizer.setParameter(SpeechConstant.ACCENT, lag);

        } else {
            recognizer.setParameter(SpeechConstant.LANGUAGE, language);
        }
        Log.e(TAG, "last language:" + recognizer.getParameter(SpeechConstant.LANGUAGE));

        // Silence timeout before speech starts, in milliseconds
        recognizer.setParameter(SpeechConstant.VAD_BOS, preferences.getString("iat_vadbos_preference", "5000"));

        // Silence timeout after speech ends, in milliseconds
        recognizer.setParameter(SpeechConstant.VAD_EOS, preferences.getString("iat_vadeos_preference", "5000"));

        // Punctuation setting, read from iat_punc_preference with "0" as the default.
        recognizer.setParameter(SpeechConstant.ASR_PTT, preferences.getString("iat_punc_preference", "0"));

        // Save the recorded audio as a wav file
        recognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The file goes under external storage, which relies on the storage permission that
        // startRecording requests.
        recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    @Override
    public void showRequestError() {
        // Stops the running session and plays the prompt. When the prompt finishes, listening
        // resumes only if isListening is still true.
        Log.d(TAG,"\u51fa\u9519\u4e86\uff0c\u505c\u6b62\u5f55\u97f3");
        if (null != recognizer) {
            recognizer.stopListening();
        }
        playPrompt();
    }

    public void stopRecording() {
        try {
            // Cleared first so that onEndOfSpeech and the prompt's completion callback stop
            // restarting the recognizer.
            isListening = false;
            Log.d(TAG, "\u7ed3\u675f\u8bf4\u8bdd");
            tvVoiceStatus.setText("\u6309\u4f4f\u8bf4\u8bdd");
            // Glide rejects loads into a destroyed activity, so the icon swap is skipped in that
            // case.
            if(!getActivity().isDestroyed()){
                GlideUtil.loadResource(getActivity(), R.drawable.ic_voice_off, ivVoice);
            }
            recognizer.stopListening();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set true only in onBeginOfSpeech, not when startListening returns. stopRecording and onPause
     * set it back to false.
     */
    private boolean isListening = false;

    // Requests storage and microphone permissions, then starts listening
    public void startRecording() {
        // RxPermissions emits one Boolean, which is true only when both permissions are granted.
        new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(new Observer() {

            public void onPermissionResult(Boolean granted) {
                if (granted) {
                    // Recreated after onPause destroyed the previous instance. A new instance
                    // starts without settings, so configureRecognizer runs again.
                    if (null == recognizer) {
                        recognizer = SpeechRecognizer.createRecognizer(getActivity(), initListener);
                        if (null != recognizer) {
                            configureRecognizer();
                        }
                    }
                    if (null == recognizer) {
                        Log.e(TAG, "\u521b\u5efa\u5bf9\u8c61\u5931\u8d25\uff0c\u8bf7\u786e\u8ba4 libmsc.so \u653e\u7f6e\u6b63\u786e\uff0c\u4e14\u6709\u8c03\u7528 createUtility \u8fdb\u884c\u521d\u59cb\u5316");
                        ToastUtils.showShort("\u542c\u5199\u5931\u8d25");
                        return;
                    }
                    // Drops text and sn keys from the previous session so they are not joined with
                    // the new results.
                    resultBuffer.setLength(0);
                    commandMap.clear();
                    // A code other than SUCCESS means no session started; on success,
                    // onBeginOfSpeech later sets isListening.
                    listenCode = recognizer.startListening(recognizerListener);
                    if (listenCode != ErrorCode.SUCCESS) {
                        ToastUtils.showShort("\u542c\u5199\u5931\u8d25,\u9519\u8bef\u7801\uff1a" + listenCode);
                    } else {
                        ToastUtils.showShort("\u8bf7\u5f00\u59cb\u8bf4\u8bdd");
                    }
                } else {
                    ToastUtil.show("\u5f55\u97f3\u7684\u6743\u9650\u88ab\u62d2\u7edd\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6253\u5f00\u6743\u9650\u518d\u4f7f\u7528");
                }
            }

            @Override
            public void onNext(Object o) {
                // The Observer is raw, so each item is cast back to the Boolean result of the
                // permission request.
                onPermissionResult((Boolean) o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only unbinds when bindSocketService bound it; unbinding a service that was never bound throws.
        if (isServiceBound) {
            getActivity().unbindService(serviceConnection);
            isServiceBound = false;
        }
        Intent intent = new Intent(getActivity(), JWebSocketClientService.class);
        getActivity().stopService(intent);
        if (null != recognizer) {
            // cancel ends any session without waiting for results, and destroy frees the engine.
            // The null check keeps a second pause from touching a destroyed instance.
            recognizer.cancel();
            // The recognizer is destroyed on pause and recreated when listening next starts.
            recognizer.destroy();
            recognizer = null;
            isListening = false;
        }
    }


    /**
     * Receives the engine's initialization code; any code other than SUCCESS is reported in a
     * toast.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int errorCode) {
            Log.d(TAG, "SpeechRecognizer init() code = " + errorCode);
            if (errorCode != ErrorCode.SUCCESS) {
                ToastUtils.showShort("\u521d\u59cb\u5316\u5931\u8d25\uff0c\u9519\u8bef\u7801\uff1a" + errorCode + ",\u8bf7\u70b9\u51fb\u7f51\u5740https://www.xfyun.cn/document/error-code\u67e5\u8be2\u89e3\u51b3\u65b9\u6848");
            }
        }
    };

    /**
     * Callbacks for every recognition session, including the ones restarted by onEndOfSpeech and
     * playPrompt.
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // This is what makes the mic tap handler treat the next tap as a stop.
            isListening = true;
            Log.d(TAG, "\u5f00\u59cb\u8bf4\u8bdd");
            tvVoiceStatus.setText("\u6b63\u5728\u503e\u542c...");
            GlideUtil.loadResource(getActivity(), R.drawable.ic_voice_on, ivVoice);
        }

        @Override
        public void onError(SpeechError error) {
            ToastUtils.showShort(error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            Log.d(TAG, "============onEndOfSpeech===============");
            // Stops a session that is still open before a new one is started.
            if (recognizer.isListening()) {
                recognizer.stopListening();
            }
            // Restart right away so listening stays continuous
            if (isListening) {
                listenCode = recognizer.startListening(recognizerListener);
            }
        }

        // In json mode, only results with isLast false reach handleResult. For example, a session
        // delivering parts sn 1, sn 2 and then a final part sends two commands, and the final part
        // is ignored.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG + "====results", results.getResultString());
            // The counter is static, so the printed count continues across instances.
            System.out.println(callbackCount++);
            if (resultType.equals("json")) {
                if (!isLast) {
                    handleResult(results);
                }
            } else if (resultType.equals("plain")) {
                resultBuffer.append(results.getResultString());
                ToastUtils.showShort(results.getResultString());
                Log.d(TAG, results.getResultString());
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private StringBuffer resultBuffer = new StringBuffer();
    /**
     * One object reused for all commands: equipment_id is set once and command is overwritten
     * before each send.
     */
    private JsonObject params = new JsonObject();
    private static int callbackCount;



    private void handleResult(RecognizerResult results) {
        // VoiceResultParser turns the raw JSON into plain text; an empty result sends no command.
        String message = VoiceResultParser.parseResult(results.getResultString());
        Log.e("====message=======", message);
        String sn = null;
        // The "sn" field orders the partial results
        String text = results.getResultString();
        try {
            JSONObject resultJson = new JSONObject(text);
            // optString gives "" when sn is absent. If parsing fails, sn stays null, and the map
            // accepts a null key, so all such results share one entry.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: sn 1 giving "a" and sn 2 giving "b" join to "ab". A repeated sn 1 replaces "a"
        // but keeps its position.
        commandMap.put(sn, message);
        // This local buffer only feeds the log line below; the field of the same name is
        // untouched.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : commandMap.keySet()) {
            resultBuffer.append(commandMap.get(key));
        }
        Log.d(TAG, resultBuffer.toString());
        tvCurrentCommand.setText(message);
        if (!message.isEmpty()) {
            params.addProperty("command", message);
            presenter.sendCommand(params);
        }
    }

    private JWebSocketClientService.LocalBinder boundBinder;
    private JWebSocketClientService socketService;


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("MainActivity", "\u670d\u52a1\u4e0e\u6d3b\u52a8\u6210\u529f\u7ed1\u5b9a");
            boundBinder = (JWebSocketClientService.LocalBinder) service;
            // The binder hands out the service instance; the reference is kept for as long as the
            // connection lasts.
            socketService = boundBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("MainActivity", "\u670d\u52a1\u4e0e\u6d3b\u52a8\u6210\u529f\u65ad\u5f00");
        }
    };

    @Override
    public void showCommandResult(String text) {
        // Appends with commas. Example: a current text of "A" and a new text of "B" shows "A,B";
        // blank current text shows only the new text.
        String current = tvCommands.getText().toString().trim();
        if (!current.isEmpty()) {
            text = current + "," + text;
        }
        tvCommands.setText(text);
    }

    /**
     * True only when bindService reported success; onPause reads it before unbinding.
     */
    private boolean isServiceBound = false;

    private void bindSocketService() {
        Intent intent = new Intent(getActivity(), JWebSocketClientService.class);
        // bindService returns false when the service cannot be bound, and then onPause skips the
        // unbind.
        isServiceBound = getActivity().bindService( intent,serviceConnection,Context.BIND_AUTO_CREATE);
    }

    /**
     * Passes the equipment id to the service, so vehicle must already be set.
     */
    private void startSocketService() {
        Intent startIntent = new Intent(getActivity(), JWebSocketClientService.class);
        startIntent.putExtra("equipment_id", vehicle.getEquipmentId());
        // From Android O onward, the app must use a foreground start to launch a service from the
        // background. A service started this way must call startForeground soon afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(startIntent);
        } else {
            getActivity().startService(startIntent);
        }
    }

    // Plays the prompt sound and resumes listening once it finishes
    public void playPrompt() {
        try {
            // Releases any earlier player, so only one prompt plays and none leaks.
            releasePlayer();
            // Opens the asset command.mp3.
            AssetFileDescriptor afd = getActivity().getAssets().openFd("command".trim() + ".mp3");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Resumes listening only if the user has not stopped recording while the
                    // prompt was playing.
                    if (isListening) {
                        Log.d(TAG, "\u91cd\u542f\u5f55\u97f3");
                        listenCode = recognizer.startListening(recognizerListener);
                    } else {
                        Log.d(TAG, "\u5f53\u524d\u662f\u505c\u6b62\u5f55\u97f3\u72b6\u6001\uff0c\u4e0d\u81ea\u52a8\u5f00\u8d77\u5f55\u97f3");
                    }
                }
            });
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // Prepares synchronously, which suits a local asset, before starting playback.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void releasePlayer() {
        // Also nulls the field, so a second call does nothing.
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
