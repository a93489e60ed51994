/*
 * Drives the screen where the user teaches one command by speaking other phrasings for it. The
 * command comes from the launching intent. Stored phrasings appear in one list and newly
 * recognized ones in a second, pending list, and the user can record, delete and save them. The
 * voice button starts or stops the speech recognizer; each partial JSON result is parsed into a
 * phrasing and put at the top of the pending list, and saving sends that list to the presenter as
 * a batch. Presenter subscriptions collect in a composite that onPause clears, and onPause also
 * destroys the recognizer.
 */
package com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.detail;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.google.gson.JsonArray;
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
import com.syririo.linahu.alidriver.bean.CommandVague;
import com.syririo.linahu.alidriver.bean.VoiceLearning;
import com.syririo.linahu.alidriver.module.remotecontrol.parser.VoiceResultParser;
import com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.detail.adapter.CommandVagueAdapter;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.WarnDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceLearningDetailView extends ActivityDelegate
        implements VoiceLearningDetailContract.LearningView {

    public static final String TAG = VoiceLearningDetailView.class.getSimpleName();

    /**
     * Supplied by the activity; this one instance performs every load, add and delete.
     */
    private VoiceLearningDetailContract.LearningPresenter presenter;

    /**
     * These view fields are filled by the view binding class and are null before binding and after
     * unbind.
     */
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    @BindView(R.id.rcvLeaned)
    RecyclerView rcvLeaned;

    @BindView(R.id.rcvLeaning)
    RecyclerView rcvLeaning;

    @BindView(R.id.tvLearnedNum)
    TextView tvLearnedNum;


    @BindView(R.id.tvVoiceStatus)
    TextView tvVoiceStatus;

    @BindView(R.id.ivVoice)
    ImageView ivVoice;

    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * 已学习的指令列表
     */
    CommandVagueAdapter learnedAdapter;

    /**
     * 正在学习的指令列表
     */
    CommandVagueAdapter learningAdapter;

    /**
     * Created in onViewBound, so addDisposable must not be called before that. onPause clears it,
     * which disposes pending requests but keeps it usable for new ones.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Read from the launch intent. Its command id keys every load and save, and its command text
     * becomes the toolbar title.
     */
    private VoiceLearning voiceLearning;

    /**
     * Initial data for the pending list; resetCommands empties it and passes it to the adapter
     * again.
     */
    private List<CommandVague> commandVagues = new ArrayList<>();

    private ConfirmDialog confirmDialog;

    /**
     * Id of the learned phrasing picked for deletion. It is set on the delete tap and read when
     * the confirm dialog's sure button is pressed.
     */
    private int deleteCommandId;

    private WarnDialog warnDialog;

    // 用HashMap存储听写结果
    private HashMap<String, String> resultMap = new LinkedHashMap<>();
    // 语音听写对象
    private SpeechRecognizer speechRecognizer;
    // 引擎类型
    private String engineType = SpeechConstant.TYPE_CLOUD;

    private SharedPreferences preferences;

    /**
     * With "zh_cn", configureRecognizer also applies the saved accent; any other value is passed
     * on as the language alone.
     */
    private String language = "zh_cn";// 识别语言
    private int resultIndex = 0;
    /**
     * Selects how onResult handles results: "json" turns partial results into phrasings, while
     * "plain" only appends the text to resultBuffer and shows it in a toast.
     */
    private String resultType = "json";
    private boolean recording = false;
    private StringBuffer resultBuffer = new StringBuffer();//语音识别结果

    /**
     * Set in onBeginOfSpeech rather than in startVoiceInput, so it turns true only once the
     * recognizer reports speech. stopVoiceInput clears it, and the voice button reads it to choose
     * between start and stop.
     */
    private boolean speaking = false;
    private JsonObject params = new JsonObject();

    /**
     * 初始化监听
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            // A non-success code only shows a toast; the recognizer object is kept and used
            // anyway.
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.showShort("初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    /**
     * 听写监听器
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            // Marks speaking so the next voice-button tap stops listening, and switches the status
            // text and icon to the listening look.
            speaking = true;
            Log.d(TAG, "开始说话");
            tvVoiceStatus.setText("正在倾听...");
            GlideUtil.loadResource(getActivity(), R.drawable.ic_voice_on, ivVoice);
        }

        @Override
        public void onError(SpeechError error) {
            // Errors only show a toast; speaking, the status text and the icon keep their current
            // values.
            ToastUtils.showShort(error.getPlainDescription(true));
        }

        // When the recognizer reports the end of speech, stopVoiceInput stops listening and resets
        // the button text and icon.
        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            stopVoiceInput();
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG + "====results", results.getResultString());
            System.out.println(printCount++);
            // In JSON mode the final callback, where isLast is true, is skipped, so only
            // intermediate results become phrasings.
            if (resultType.equals("json")) {
                if (!isLast) {
                    parseResult(results);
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

    /**
     * Counts onResult calls across all instances; its value is only printed to the console.
     */
    static private int printCount = 0;


    public VoiceLearningDetailView(Activity activity, VoiceLearningDetailContract.LearningPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public BaseView getBaseView() {
        // Returns this object as the base view.
        return getLearningView();
    }

    public VoiceLearningDetailContract.LearningView getLearningView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_learning_detail;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // The intent must carry a VoiceLearning extra, because the title and every load and save
        // read from it.
        voiceLearning = IntentHelper.newBuilder(getActivity()).getExtra(VoiceLearning.class);
        compositeDisposable = new CompositeDisposable();

        ToolBarHelper.create(getRootView())
                .setTitle(voiceLearning.getCommand())
                .setNavigationListener(view -> onNavigationClick(view));

        learnedAdapter = new CommandVagueAdapter();
        learningAdapter = new CommandVagueAdapter();
        // Phrasings from the server go into rcvLeaned; unsaved, newly recognized ones go into
        // rcvLeaning.
        rcvLeaned.setAdapter(learnedAdapter);
        rcvLeaning.setAdapter(learningAdapter);
        learningAdapter.replaceData(commandVagues);
        // The first load shows the full loading state; loads after add or delete pass false.
        presenter.loadCommands(true, voiceLearning.getCommandId());

        // Listeners are set after both adapters exist, because initListeners registers on them.
        initListeners();

        // The recognizer and preferences must both exist before configureRecognizer, which reads
        // the preferences and writes every parameter into the recognizer.
        speechRecognizer = SpeechRecognizer.createRecognizer(getActivity(), initListener);
        preferences = getActivity().getSharedPreferences("com.iflytek.setting", Activity.MODE_PRIVATE);
        configureRecognizer();
        initDialogs();
    }

    private void onNavigationClick(View view) {
        getActivity().finish();
    }

    public void initDialogs() {
        // Deleting a learned phrasing is confirmed through this dialog; only its sure button sends
        // the request.
        confirmDialog = new ConfirmDialog(getActivity(), "确定", "取消", false);
        confirmDialog.setInfo("学习指令不能少于3条，确定要删除该条指令吗？");
        confirmDialog.setListener(view -> onConfirmDeleteClick(view));

        warnDialog = new WarnDialog(getActivity(), true);
        warnDialog.setInfo("无法保存，你的学习指令不足 3条。请继续学习。");
    }

    private void onConfirmDeleteClick(View view) {
        // Any other button just closes the dialog without sending anything.
        if (view.getId() == R.id.tvSure) {
            JsonObject json = new JsonObject();
            // The phrasing id is sent under the key "Id".
            json.addProperty("Id", deleteCommandId);
            presenter.deleteCommand(json);
        }
    }

    public void initListeners() {
        learnedAdapter.setOnItemChildClickListener((adapter, view, position) -> onLearnedChildClick(adapter, view, position));
        learningAdapter.setOnItemChildClickListener((adapter, view, position) -> onLearningChildClick(adapter, view, position));
        ivVoice.setOnClickListener(view -> onVoiceButtonClick(view));
        btnSave.setOnClickListener(view -> onSaveClick(view));
    }

    private void onLearnedChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A learned phrasing is deleted on the server after confirmation. A pending one, handled
        // in onLearningChildClick, is dropped locally with no request.
        if (view.getId() == R.id.tvDelete) {
            CommandVague item = learnedAdapter.getItem(position);
            deleteCommandId = item.getId();
            confirmDialog.show();
        }
    }

    private void onLearningChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tvDelete) {
            learningAdapter.remove(position);
        }
    }

    private void onVoiceButtonClick(View view) {
        if (!speaking) {
            startVoiceInput();
        } else {
            stopVoiceInput();
        }
    }


    private void onSaveClick(View view) {
        List<CommandVague> data = learningAdapter.getData();
        // With an empty pending list, a toast asks for new phrasings and nothing is sent.
        if (data.size() == 0) {
            ToastUtil.show("请新增指令");
            return;
        }
        // Fewer than 3 pending phrasings are blocked only when nothing is learned yet. For
        // example, 2 pending with 0 learned shows the warning, while 2 pending with 4 learned are
        // sent.
        if (data.size() < 3 && learnedAdapter.getData().size() == 0) {
            warnDialog.show();
            return;
        }

        // Each pending phrasing becomes an object holding commandVague and the shared commandId,
        // in list order. Three items give a 3-element array, newest first, since parseResult
        // inserts at index 0.
        JsonArray array = new JsonArray();
        for (CommandVague item : data) {
            JsonObject json = new JsonObject();
            json.addProperty("commandVague", item.getCommandVague());
            json.addProperty("commandId", voiceLearning.getCommandId());
            array.add(json);
        }
        presenter.sendAddCommands(array);
    }


    @Override
    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void showCommands(List<CommandVague> list) {
        // The counter shows the size of the learned list just received.
        tvLearnedNum.setText("已学习指令" + list.size() + "条");
        learnedAdapter.replaceData(list);
    }

    @Override
    public void resetCommands() {
        // Runs after a successful save: it empties the pending list, then reloads the learned list
        // without the loading state so the saved phrasings appear there.
        commandVagues.clear();
        learningAdapter.replaceData(commandVagues);
        presenter.loadCommands(false, voiceLearning.getCommandId());
    }

    @Override
    public void reloadCommands() {
        presenter.loadCommands(false, voiceLearning.getCommandId());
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
    public void showLoading() {
        multiple_status_view.showLoading();
    }

    @Override
    public void showContent() {
        multiple_status_view.showContent();
    }

    @Override
    public void showProgress() {
        // Progress uses the activity's loading dialog, separate from the multi-state layout used
        // for loads.
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        getActivity().hideLoadingDialog();
    }

    /**
     * 参数设置
     */
    public void configureRecognizer() {
        // 清空参数
        speechRecognizer.setParameter(SpeechConstant.PARAMS, null);
        // Parameters were cleared on the line above, so each call rebuilds the full set. It runs
        // from onViewBound and whenever startVoiceInput creates a new recognizer.
        speechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
        // 设置结果返回格式
        speechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, resultType);
        // For "zh_cn", the accent comes from the saved preference and falls back to "mandarin".
        if (language.equals("zh_cn")) {
            String lag = preferences.getString("iat_language_preference",
                    "mandarin");
            Log.e(TAG, "language:" + language);
            // 设置语言
            speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            speechRecognizer.setParameter(SpeechConstant.ACCENT, lag);
        } else {

            speechRecognizer.setParameter(SpeechConstant.LANGUAGE, language);

        }
        Log.e(TAG, "last language:" + speechRecognizer.getParameter(SpeechConstant.LANGUAGE));

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        speechRecognizer.setParameter(SpeechConstant.VAD_BOS, preferences.getString("iat_vadbos_preference", "5000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        speechRecognizer.setParameter(SpeechConstant.VAD_EOS, preferences.getString("iat_vadeos_preference", "3000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        speechRecognizer.setParameter(SpeechConstant.ASR_PTT, preferences.getString("iat_punc_preference", "0"));

        // 设置音频保存格式和路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        speechRecognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Audio is saved as WAV to a fixed path on external storage, which matches the
        // WRITE_EXTERNAL_STORAGE permission requested in startVoiceInput.
        speechRecognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }


    private void parseResult(RecognizerResult results) {
        // Each partial result is converted to text by the parser; empty text adds nothing to the
        // list.
        String result = VoiceResultParser.parseIatResult(results.getResultString());
        Log.e("====message=======", result);
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // sn keys each partial result in the insertion-ordered map. If the JSON fails to
            // parse, sn stays null and the text is stored under the null key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put(sn, result);

        // The joined text of all partials is only logged. The list gets each partial separately,
        // so a sentence split across two results becomes two phrasings.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }

        Log.d(TAG, resultBuffer.toString());
        if (!result.isEmpty()) {
            CommandVague vague = new CommandVague(result);
            // The newest phrasing goes to the top of the pending list.
            learningAdapter.addData(0, vague);
        }
    }

    /**
     * Return code of the latest startListening call.
     */
    int startResultCode = 0;

    /**
     * 停止语音输入
     */
    public void stopVoiceInput() {
        try {
            // The flag and text are reset before stopListening, so the button shows idle even if
            // that call throws. The icon is not loaded into a destroyed activity.
            speaking = false;
            Log.d(TAG, "结束说话");
            tvVoiceStatus.setText("按住说话");
            if (!getActivity().isDestroyed()) {
                GlideUtil.loadResource(getActivity(), R.drawable.ic_voice_off, ivVoice);
            }
            speechRecognizer.stopListening();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始语音输入
     */
    public void startVoiceInput() {
        // Recording and storage permission must both be granted; the single Boolean emitted is
        // true only when every requested permission is granted.
        new RxPermissions(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // If onPause destroyed the recognizer, a new one is created here and
                            // the parameters are applied to it again.
                            if (speechRecognizer == null) {
                                speechRecognizer = SpeechRecognizer.createRecognizer(getActivity(), initListener);
                                if (speechRecognizer != null) {
                                    configureRecognizer();
                                }
                            }
                            if (speechRecognizer == null) {
                                Log.e(TAG, "创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
                                ToastUtils.showShort("听写失败");
                                return;
                            }
                            // Clears the previous session's results so the map only joins partial
                            // results from this session.
                            resultBuffer.setLength(0);
                            resultMap.clear();
                            // Listening starts here, but speaking stays false until the recognizer
                            // reports the start of speech.
                            startResultCode = speechRecognizer.startListening(recognizerListener);
                            if (startResultCode != ErrorCode.SUCCESS) {
                                ToastUtils.showShort("听写失败,错误码：" + startResultCode + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                            } else {
                                ToastUtils.showShort("请开始说话");
                            }
                        } else {
                            ToastUtil.show("录音的权限被拒绝，请在设置中打开权限再使用");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Pausing cancels pending requests and destroys the recognizer; it is recreated when voice
     * input next starts.
     */
    @Override
    public void onPause() {
        super.onPause();
        // clear disposes the pending requests but leaves the composite usable, so requests made
        // after resuming are still tracked.
        compositeDisposable.clear();
        if (null != speechRecognizer) {
            // 释放连接
            speechRecognizer.cancel();
            // cancel runs first so any session in progress is dropped before the recognizer is
            // released.
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
    }
}
