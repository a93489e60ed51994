package com.syririo.linahu.alidriver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.app.AliOwnerApplication;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.certificate.carowner.certificate.CertificateCarOwnerActivity;
import com.syririo.linahu.alidriver.module.certificate.driver.certificate.CertificateDriverActivity;
import com.syririo.linahu.alidriver.module.loginnew.InputLoginAccountActivity;
import com.syririo.linahu.alidriver.module.main.MainActivity;
import com.syririo.linahu.alidriver.module.show.ShowImageActivity;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Shared screen helpers: the login gate and the login finish, the image grid clicks and the image
 * preview, the names shown for the vehicle, auth, refund, hire and message codes, and the time
 * slot lists of the order pickers.
 */
public class AppHelper2 {

    /**
     * The customer-service line dialled from the refund screen. A placeholder number; set the real
     * one here.
     */
    public static final String CUSTOMER_SERVICE_PHONE = "4000000000";

    /** Vehicle type ids and names, as the filters of the car and voice lists pair them. */
    private static final int[] VEHICLE_TYPE_IDS = {1, 2, 3, 8};
    /**
     * Index-paired with VEHICLE_TYPE_IDS: both arrays must keep the same length and order, since
     * each lookup finds a name or an id by its position in the other array.
     */
    private static final String[] VEHICLE_TYPE_NAMES = {"汽车吊", "履带吊", "挖机", "塔吊"};

    // ---- login gate -------------------------------------------------------------------------

    /**
     * Opens the login screen from anywhere (a request that came back 401, a tap without a token);
     * it is started from the application context as a new task.
     */
    public static void startAuth() {
        Context context = AliOwnerApplication.getContext();
        Intent intent = new Intent(context, InputLoginAccountActivity.class);
        // The application context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Same as startAuth. */
    public static void toLogin() {
        startAuth();
    }

    /** Opens the login screen from an activity, on top of it. */
    public static void startAuthFlow(Activity activity) {
        // Started from an activity, so no new-task flag is needed and login opens on this
        // activity's task.
        activity.startActivity(new Intent(activity, InputLoginAccountActivity.class));
    }

    /** A 401: the stored token and user are no longer valid, so they are dropped and login opens. */
    public static void handleUnauthorized() {
        // The session is cleared before login opens, so the login screen and anything that reads
        // the session already see a logged-out state.
        AppSession.setToken(null);
        AppSession.setUser(null);
        startAuth();
    }

    /**
     * For a logged-in user who is not verified (authState other than 2): in review (1) only tells
     * so; not verified (0) or rejected (3) opens the verification screen of the user's role.
     */
    public static void checkAuthAndNavigate(Activity activity) {
        // Expects a logged-in user: if getUser() returned null, this line would throw a
        // NullPointerException.
        int authState = AppSession.getUser().getAuthState();
        if (authState == 2) {
            return;
        }
        if (authState == 1) {
            ToastUtil.show("您的身份还在审核中，审核通过后才可以使用");
            return;
        }
        // The car-owner role gets only the state as its extra; every other role goes to driver
        // verification with the state inside a JsonObject.
        if ("车主".equals(AppSession.getUser().getRoleName())) {
            IntentHelper.newBuilder(activity)
                    .putExtra(authState)
                    .setTargetActivity(CertificateCarOwnerActivity.class)
                    .start();
        } else {
            JsonObject params = new JsonObject();
            params.addProperty("isSwitch", false);
            params.addProperty("authState", authState);
            IntentHelper.newBuilder(activity)
                    .putExtra(params)
                    .setTargetActivity(CertificateDriverActivity.class)
                    .start();
        }
    }

    /**
     * After a login or register call: keeps the token, loads the user into the session (the
     * loader hides the loading the caller showed), then returns to the main screen.
     */
    public static void loginAndFinish(BaseActivitySimple activity, CompositeDisposable disposables, String token) {
        // The token is stored before the user load starts; enterMain is the loader's callback, so
        // the refresh and the navigation wait until the loader calls it.
        AppSession.setToken(token);
        UserInfoLoader.loadUserSimple(activity, disposables, () -> enterMain(activity, true));
    }

    /**
     * The token is already stored: reloads the user, tells the open screens to refresh, and then
     * either returns to the main screen (toMain) or only closes this one.
     */
    public static void loginAndRefresh(BaseActivitySimple activity, CompositeDisposable disposables, boolean toMain) {
        UserInfoLoader.loadUserSimple(activity, disposables, () -> enterMain(activity, toMain));
    }

    private static void enterMain(Activity activity, boolean toMain) {
        // The refresh event is posted before this screen finishes, so screens still open can
        // reload with the new user.
        EventBus.getDefault().post(new MessageEvent("refresh"));
        if (toMain) {
            Intent intent = new Intent(activity, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings back the existing MainActivity and removes the
            // screens above it, instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
        // Runs in both cases; with toMain false, this is the only step after the refresh.
        activity.finish();
    }

    /**
     * Asks the server to text a verification code to the mobile (type tells the server what the
     * code is for, 1 for login) and starts the resend countdown once it is sent.
     */
    public static void sendSmsCode(BaseActivitySimple activity, String mobile, CodeCountDownTimer timer,
                                   CompositeDisposable disposables, int type) {
        // The empty check comes first, so a blank field gets its own message rather than the
        // format message.
        if (mobile == null || mobile.isEmpty()) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        if (!RegexUtils.isMobileExact(mobile)) {
            ToastUtil.show("请输入正确的手机号码");
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("mobile", mobile);
        params.addProperty("type", type);
        activity.showLoading();
        disposables.add(ApiClient.getApi().getCaptcha(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        activity.hideLoading();
                        // The countdown starts only after the server answers, so a failed request
                        // never starts it.
                        timer.start();
                        ToastUtil.show("验证码已发送");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the loading is
                        // hidden; onNext and onError must both hide it.
                        super.onError(e);
                        activity.hideLoading();
                    }
                }));
    }

    /** Opens the dialer with the number filled in. */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only fills in the dialer, so the CALL_PHONE permission is not needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void openCustomerService(Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CUSTOMER_SERVICE_PHONE));
        // Outside an activity, starting an activity needs FLAG_ACTIVITY_NEW_TASK; an activity
        // context starts it on its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---- image grids and preview ------------------------------------------------------------

    /**
     * A tap in an image grid (ImageAdapter: the images, then an add tile while fewer than
     * maxCount): the add tile opens the picker for the remaining count, whose result comes back
     * under requestCode; an image opens the preview with delete, which posts the shortened list
     * as a DataEvent with the type.
     */
    public static void handleImageClick(Activity activity, int position, AdapterView<?> parent, List<String> images,
                                        int maxCount, String type, int requestCode) {
        handleImageClick(activity, position, parent, images, maxCount, type, requestCode, true);
    }

    /** As above; when not editable the add tile does nothing and the preview has no delete. */
    public static void handleImageClick(Activity activity, int position, AdapterView<?> parent, List<String> images,
                                        int maxCount, String type, int requestCode, boolean editable) {
        // Any position at or past images.size() counts as the add tile. Once the grid holds
        // maxCount images, taps there do nothing.
        if (position >= images.size()) {
            if (editable && images.size() < maxCount) {
                MediaPicker.pickImages(activity, maxCount, images, requestCode);
            }
        } else {
            showImagePreviewAt(activity, position, images, type, editable);
        }
    }

    /** Adds the picked paths after the ones in the grid and redraws it. */
    public static void appendListAndNotify(List<String> images, List<String> picked, BaseAdapter adapter) {
        // A null pick leaves the list as it is, but the adapter is still notified.
        if (picked != null) {
            images.addAll(picked);
        }
        adapter.notifyDataSetChanged();
    }

    /** Puts the list back from the preview (after deletes) in place of the grid's and redraws it. */
    public static void replaceListAndNotify(List<String> images, List<String> replacement, BaseAdapter adapter) {
        // The list is changed in place, so every holder of this list object sees the result; a
        // null replacement empties the grid.
        images.clear();
        if (replacement != null) {
            images.addAll(replacement);
        }
        adapter.notifyDataSetChanged();
    }

    /** Opens ShowImageActivity on the image at position; canDelete shows its delete button. */
    public static void showImagePreviewAt(Context context, int position, List<String> images, String type, boolean canDelete) {
        // The paths travel as one JsonArray in a single JSON extra; position is an index into that
        // array.
        JsonArray imageUrls = new JsonArray();
        for (String image : images) {
            imageUrls.add(image);
        }
        JsonObject extra = new JsonObject();
        extra.add("imageUrls", imageUrls);
        extra.addProperty("position", position);
        extra.addProperty("type", type);
        extra.addProperty("canDelete", canDelete);
        IntentHelper.newBuilder(context)
                .putExtra(extra)
                .setTargetActivity(ShowImageActivity.class)
                .start();
    }

    /** showImagePreviewAt with the list before the position. */
    public static void showImagePreview(Context context, List<String> images, int position, String type, boolean canDelete) {
        showImagePreviewAt(context, position, images, type, canDelete);
    }

    // ---- names of codes ---------------------------------------------------------------------

    /** 1 汽车吊, 2 履带吊, 3 挖机, 8 塔吊; any other id gives "". */
    public static String getVehicleTypeName(int vehicleTypeId) {
        for (int i = 0; i < VEHICLE_TYPE_IDS.length; i++) {
            if (VEHICLE_TYPE_IDS[i] == vehicleTypeId) {
                return VEHICLE_TYPE_NAMES[i];
            }
        }
        // Unknown ids give an empty string, never null; getDriverTitle relies on isEmpty() for
        // this.
        return "";
    }

    /** The id of a vehicle type name, the reverse of getVehicleTypeName; 0 for an unknown name. */
    public static int vehicleTypeCode(String vehicleTypeName) {
        for (int i = 0; i < VEHICLE_TYPE_NAMES.length; i++) {
            // equals is called on the table's name, so a null vehicleTypeName gives 0 instead of
            // throwing.
            if (VEHICLE_TYPE_NAMES[i].equals(vehicleTypeName)) {
                return VEHICLE_TYPE_IDS[i];
            }
        }
        return 0;
    }

    /** The driver skill of a role id (the vehicle type the driver operates): 1 gives "汽车吊驾驶员". */
    public static String getDriverTitle(int roleId) {
        // Role ids are looked up in the vehicle-type table, so they must use the same numbers;
        // role 5 has no type and gives "".
        String vehicleType = getVehicleTypeName(roleId);
        return vehicleType.isEmpty() ? "" : vehicleType + "驾驶员";
    }

    /** The vehicle state: 0 正常, 1 报修, 2 抢险. */
    public static String getVehicleStateText(int vehicleState) {
        switch (vehicleState) {
            case 0:
                return "正常";
            case 1:
                return "报修";
            case 2:
                return "抢险";
            default:
                return "";
        }
    }

    /**
     * The refund step, numbered like the order's operate state: 4 退款待审核, 5 退款中, 6 不同意退款,
     * 7 取消待审核, 8 同意取消, 9 不同意取消. Text that is not one of those numbers is shown as is.
     */
    public static String getRefundStateText(String refundProcess) {
        if (refundProcess == null) {
            return "";
        }
        // The value is trimmed only for matching: " 5 " reads as 退款中, while the default returns
        // the untrimmed text.
        switch (refundProcess.trim()) {
            case "4":
                return "退款待审核";
            case "5":
                return "退款中";
            case "6":
                return "不同意退款";
            case "7":
                return "取消待审核";
            case "8":
                return "同意取消";
            case "9":
                return "不同意取消";
            default:
                return refundProcess;
        }
    }

    /** The hire type of an order: 0 定点, 1 包月, 2 散工. */
    public static String getHireTypeText(int hireType) {
        switch (hireType) {
            case 0:
                return "定点";
            case 1:
                return "包月";
            case 2:
                return "散工";
            default:
                return "";
        }
    }

    /** The message categories of the message tab, by type. */
    public static String getMessageTypeName(int messageType) {
        switch (messageType) {
            case 1:
                return "平台消息";
            case 3:
                return "订单消息";
            case 6:
                return "平台公告";
            case 7:
                return "资料消息";
            case 9:
                return "钱包消息";
            case 11:
                return "逾期消息";
            case 12:
                return "还款消息";
            case 15:
                return "签单消息";
            default:
                // Unlisted types, such as 2 or 4, get the generic 消息 label rather than an empty
                // one.
                return "消息";
        }
    }

    // ---- time slots of the order pickers ("HH:mm", zero padded, so they sort as text) ----------

    /** Every half hour of the morning, "00:00" to "12:00", or of the afternoon, "12:00" to "23:30". */
    public static List<String> buildHalfHourSlots(boolean morning) {
        // Both ends are included: the morning has 25 slots and the afternoon 24, so "12:00" is in
        // both lists.
        return halfHours(morning ? 0 : 12 * 60, morning ? 12 * 60 : 23 * 60 + 30);
    }

    /**
     * Start times of a four-hour half-day shift, every half hour: morning "00:00" to "08:00"
     * (ending by noon), afternoon "12:00" to "20:00".
     */
    public static List<String> buildShiftStartSlots(boolean morning) {
        // The last starts are 08:00 and 20:00, so a four-hour shift ends by 12:00 or midnight;
        // each list has 17 slots.
        return halfHours(morning ? 0 : 12 * 60, morning ? 8 * 60 : 20 * 60);
    }

    /** buildShiftStartSlots for today: only the start times still ahead of now. */
    public static List<String> buildRemainingSlots(boolean morning) {
        Calendar now = Calendar.getInstance();
        // Minutes since midnight, e.g. 09:15 gives 555.
        int current = TimeUtils.getHourOf(now) * 60 + TimeUtils.getMinuteOf(now);
        List<String> remaining = new ArrayList<>();
        for (String slot : buildShiftStartSlots(morning)) {
            // Only slots strictly after now are kept: at exactly 09:30, the 09:30 slot is dropped.
            if (TimeUtils.minutesBetween("00:00", slot) > current) {
                remaining.add(slot);
            }
        }
        return remaining;
    }

    /** The end of a four-hour shift: "08:30" gives "12:30". */
    public static String addFourHours(String start) {
        int minutes = TimeUtils.minutesBetween("00:00", start) + 4 * 60;
        // The hour wraps with % 24, so a start of 22:30 gives "02:30" rather than "26:30".
        return TimeUtils.padTwoDigits(minutes / 60 % 24) + ":" + TimeUtils.padTwoDigits(minutes % 60);
    }

    /** Start times of a night-shift month hire: every half hour of the day, "00:00" to "23:30". */
    public static List<String> getMonthTimeOptions() {
        // 48 slots, the whole day in half hours.
        return halfHours(0, 23 * 60 + 30);
    }

    private static List<String> halfHours(int fromMinute, int toMinute) {
        List<String> slots = new ArrayList<>();
        // Both bounds are inclusive; minutes stay at 00 or 30 as long as fromMinute is a multiple
        // of 30.
        for (int m = fromMinute; m <= toMinute; m += 30) {
            slots.add(TimeUtils.padTwoDigits(m / 60) + ":" + TimeUtils.padTwoDigits(m % 60));
        }
        return slots;
    }
}
