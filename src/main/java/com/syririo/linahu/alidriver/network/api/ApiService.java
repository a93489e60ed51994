package com.syririo.linahu.alidriver.network.api;

import b.a.f_2;

import cn.qqtheme.framework.entity.Province;

import com.google.gson.g;
import com.google.gson.m;
import com.syririo.linahu.alidriver.bean.AcceptProject;
import com.syririo.linahu.alidriver.bean.AcceptProjectWithHome;
import com.syririo.linahu.alidriver.bean.AliPayInfo;
import com.syririo.linahu.alidriver.bean.AuthData;
import com.syririo.linahu.alidriver.bean.AuthInfo;
import com.syririo.linahu.alidriver.bean.BankAccount;
import com.syririo.linahu.alidriver.bean.BankCardInfo;
import com.syririo.linahu.alidriver.bean.BrandWithSaleCar;
import com.syririo.linahu.alidriver.bean.BrandWithSaleCarHasTitle;
import com.syririo.linahu.alidriver.bean.BreakFaithUser;
import com.syririo.linahu.alidriver.bean.Captcha;
import com.syririo.linahu.alidriver.bean.CarOwnerHistory;
import com.syririo.linahu.alidriver.bean.CarOwnerWithSalary;
import com.syririo.linahu.alidriver.bean.CommandVague;
import com.syririo.linahu.alidriver.bean.CommentWithVideo;
import com.syririo.linahu.alidriver.bean.Complain;
import com.syririo.linahu.alidriver.bean.ConsultativeHistory;
import com.syririo.linahu.alidriver.bean.Customer;
import com.syririo.linahu.alidriver.bean.DriverInfo;
import com.syririo.linahu.alidriver.bean.DriverWithAdd;
import com.syririo.linahu.alidriver.bean.DriverWithDistribute;
import com.syririo.linahu.alidriver.bean.DriverWithManager;
import com.syririo.linahu.alidriver.bean.DriverWithSalary;
import com.syririo.linahu.alidriver.bean.Emergency;
import com.syririo.linahu.alidriver.bean.Employment;
import com.syririo.linahu.alidriver.bean.EmploymentWithHome;
import com.syririo.linahu.alidriver.bean.IDCardInfo;
import com.syririo.linahu.alidriver.bean.IncomeQrCode;
import com.syririo.linahu.alidriver.bean.Invite;
import com.syririo.linahu.alidriver.bean.JobWanted;
import com.syririo.linahu.alidriver.bean.JobWantedWithHome;
import com.syririo.linahu.alidriver.bean.LeaveDriver;
import com.syririo.linahu.alidriver.bean.LeaveWithCarOwner;
import com.syririo.linahu.alidriver.bean.LeaveWithDriver;
import com.syririo.linahu.alidriver.bean.Message;
import com.syririo.linahu.alidriver.bean.MyCarOwner;
import com.syririo.linahu.alidriver.bean.Order;
import com.syririo.linahu.alidriver.bean.OrderCount;
import com.syririo.linahu.alidriver.bean.OrderDetail;
import com.syririo.linahu.alidriver.bean.OrderId;
import com.syririo.linahu.alidriver.bean.OrderWithDriver;
import com.syririo.linahu.alidriver.bean.OverTime;
import com.syririo.linahu.alidriver.bean.ProceduresMoney;
import com.syririo.linahu.alidriver.bean.QRCode;
import com.syririo.linahu.alidriver.bean.RechargeInfo;
import com.syririo.linahu.alidriver.bean.RedPacket;
import com.syririo.linahu.alidriver.bean.RefundDetail;
import com.syririo.linahu.alidriver.bean.Repair;
import com.syririo.linahu.alidriver.bean.SalaryDetail;
import com.syririo.linahu.alidriver.bean.SaleCar;
import com.syririo.linahu.alidriver.bean.SaleCarDetail;
import com.syririo.linahu.alidriver.bean.SaleCarDetailNew;
import com.syririo.linahu.alidriver.bean.SaleCarNew;
import com.syririo.linahu.alidriver.bean.SalesmanOrder;
import com.syririo.linahu.alidriver.bean.SellerInfo;
import com.syririo.linahu.alidriver.bean.SendProject;
import com.syririo.linahu.alidriver.bean.SendProjectWithHome;
import com.syririo.linahu.alidriver.bean.ShipAddress;
import com.syririo.linahu.alidriver.bean.Skill;
import com.syririo.linahu.alidriver.bean.ToAccountRecord;
import com.syririo.linahu.alidriver.bean.TonnageModelWithSaleCar;
import com.syririo.linahu.alidriver.bean.ToolsWithMakeUpOrder;
import com.syririo.linahu.alidriver.bean.TowerDetail;
import com.syririo.linahu.alidriver.bean.TradeDetail;
import com.syririo.linahu.alidriver.bean.UnfreezeApplyInfo;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.bean.UserInfoWithTranfer;
import com.syririo.linahu.alidriver.bean.Vehicle;
import com.syririo.linahu.alidriver.bean.VehicleCrawlerCrane;
import com.syririo.linahu.alidriver.bean.VehicleDetail;
import com.syririo.linahu.alidriver.bean.VehicleDetailWithDistributed;
import com.syririo.linahu.alidriver.bean.VehicleDigging;
import com.syririo.linahu.alidriver.bean.VehicleInfo;
import com.syririo.linahu.alidriver.bean.VehicleTonnage;
import com.syririo.linahu.alidriver.bean.VehicleTower;
import com.syririo.linahu.alidriver.bean.VehicleTruck;
import com.syririo.linahu.alidriver.bean.VehicleType;
import com.syririo.linahu.alidriver.bean.VehicleWithCount;
import com.syririo.linahu.alidriver.bean.Version;
import com.syririo.linahu.alidriver.bean.Video;
import com.syririo.linahu.alidriver.bean.VideoCount;
import com.syririo.linahu.alidriver.bean.VideoInfo;
import com.syririo.linahu.alidriver.bean.VoiceLearning;
import com.syririo.linahu.alidriver.bean.VoiceLearningCount;
import com.syririo.linahu.alidriver.bean.WeChatPay;
import com.syririo.linahu.alidriver.bean.Weight;
import com.syririo.linahu.alidriver.bean.WorkAddress;
import com.syririo.linahu.alidriver.bean.WorkRecord;
import com.syririo.linahu.alidriver.bean.WorkTimeWithMonth;
import com.syririo.linahu.alidriver.bean.WorkWeight;
import com.syririo.linahu.alidriver.bean.WxUserInfo;
import com.syririo.linahu.alidriver.bean.response.AllMessageCountResponse;
import com.syririo.linahu.alidriver.bean.response.AllTonnageModelResponse;
import com.syririo.linahu.alidriver.bean.response.HomeInfoResponse;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.bean.response.MessageResponse;
import com.syririo.linahu.alidriver.bean.response.OrderSettleResponse;
import com.syririo.linahu.alidriver.bean.response.SalaryHistoryWithOwnerResponse;
import com.syririo.linahu.alidriver.bean.response.SalesmanCommissionResponse;
import com.syririo.linahu.alidriver.bean.response.TradeResponse;
import com.syririo.linahu.alidriver.bean.response.UploadIdCardImageResponse;
import com.syririo.linahu.alidriver.network.response.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public interface ApiService {

    /**
     * Unlike almost every other call here, the token goes in the query string as "?token=...", not
     * in a header, so it becomes part of the request URL.
     */
    @GET("deleteAccount")
    f_2<Response<String>> deleteAccount(@Query("token") String token);

    /**
     * No token parameter: these login calls run before a session exists, and the User they return
     * is where a token comes from.
     */
    @POST("codeLogin")
    f_2<Response<User>> loginWithCode(@Body m map);

    @POST("pwdLogin")
    f_2<Response<User>> loginWithPassword(@Body m map);

    @POST("phoneLogin")
    f_2<Response<User>> loginWithPhone(@Body m map);

    @POST("login_fingerprint")
    f_2<Response<User>> loginWithFingerprint(@Body m map);

    @POST("driver/dealDriverOwnerInvite")
    f_2<Response<String>> dealDriverOwnerInvite(@Header("token") String token, @Body m map);

    @POST("file/uploadImage")
    @Multipart
    f_2<Response<List<String>>> uploadImages(@Header("token") String token, @Part List<MultipartBody.Part> parts);


    @POST("salesman/apply")
    f_2<Response<String>> applySalesman(@Header("token") String token);

    @POST("checkOldPayPassword")
    f_2<Response<String>> checkOldPayPassword(@Header("token") String token, @Body m map);

    @GET("salesman/qrcode")
    f_2<Response<QRCode>> getSalesmanQrCode(@Header("token") String token);

    @POST("checkCaptcha")
    f_2<Response<String>> checkCaptcha(@Header("token") String token, @Body m map);

    /**
     * Returns the raw ResponseBody with no converter applied, unlike every other call. The caller
     * must read and close it. The "ie" parameter is passed through as given.
     */
    @GET("cityjson")
    f_2<ResponseBody> getCityJson(@Query("ie") String charset);

    @POST("app/restPayPassword")
    f_2<Response<String>> resetPayPassword(@Header("token") String token, @Body m map);

    @POST("salary/transRrecordDelete")
    f_2<Response<String>> deleteTradeRecord(@Header("token") String token, @Body m map);

    /**
     * The double is turned into text with String.valueOf, so 12.5 is sent as "money=12.5". Large
     * or tiny values switch to exponent form: 10000000.0 is sent as "money=1.0E7".
     */
    @GET("salary/get_procedures_money")
    f_2<Response<ProceduresMoney>> getProceduresMoney(@Header("token") String token,
                                                      @Query("money") double price);

    /**
     * Same text conversion of the double as getProceduresMoney. Only the path differs.
     */
    @GET("salary/select_procedures_money")
    f_2<Response<ProceduresMoney>> selectProceduresMoney(@Header("token") String token,
                                                         @Query("money") double price);

    @POST("driver/emergency/list")
    f_2<Response<ListResponse<Emergency>>> listEmergencies(@Header("token") String token, @Body m map);

    @POST("driver/emergency/delete")
    f_2<Response<String>> deleteEmergency(@Header("token") String token, @Body m map);

    @POST("driver/repair/list")
    f_2<Response<ListResponse<Repair>>> listRepairs(@Header("token") String token, @Body m map);

    @POST("driver/repair/delete")
    f_2<Response<String>> deleteRepair(@Header("token") String token, @Body m map);

    @POST("check_password")
    f_2<Response<Boolean>> checkPassword(@Header("token") String token, @Body m map);


    @POST("add_auth_data")
    f_2<Response<String>> addAuthData(@Header("token") String token, @Body m map);

    @POST("salary/add_bank_card")
    f_2<Response<String>> addBankCard(@Header("token") String token, @Body m map);

    @POST("salary/add_ali_pay_number")
    f_2<Response<String>> addAliPayNumber(@Header("token") String token, @Body m map);

    @POST("driver/apply_operate")
    f_2<Response<String>> applyOperate(@Header("token") String token, @Body m map);

    @GET("get_auth_data")
    f_2<Response<AuthData>> getAuthData(@Header("token") String token);

    @POST("driver/open_deviced")
    f_2<Response<String>> openDevice(@Header("token") String token, @Body m map);

    @POST("driver/open_success")
    f_2<Response<String>> reportOpenSuccess(@Header("token") String token, @Body m map);

    @POST("vehicle/device/voice")
    f_2<Response<String>> sendDeviceVoice(@Header("token") String token, @Body m map);

    @POST("vehicle/device/openDigging")
    f_2<Response<String>> openDiggingDevice(@Header("token") String token, @Body m map);

    @GET("order/getOrderCount")
    f_2<Response<OrderCount>> getOrderCount(@Header("token") String token);

    /**
     * No token and no body: this can be fetched before login.
     */
    @GET("slider/captcha")
    f_2<Response<Captcha>> getSliderCaptcha();

    /**
     * Sent without a token, since it is used by flows that run before a session exists, such as
     * register and resetPassword.
     */
    @POST("captcha")
    f_2<Response<String>> getCaptcha(@Body m map);

    @POST("resetPassword")
    f_2<Response<String>> resetPassword(@Body m map);

    @POST("advise/add")
    f_2<Response<String>> addAdvice(@Header("token") String token, @Body m map);

    @POST("message/delete/notify")
    f_2<Response<String>> deleteNotifyMessage(@Header("token") String token, @Body m map);

    @POST("message/delete")
    f_2<Response<String>> deleteMessage(@Header("token") String token, @Body m map);

    @POST("message/clean")
    f_2<Response<String>> cleanMessages(@Header("token") String token, @Body m map);

    /**
     * No token header. Whatever identifies the user has to travel inside the body.
     */
    @POST("mfPaymentPWD")
    f_2<Response<String>> setPaymentPassword(@Body m map);

    /**
     * Takes a body of type g, not m like the neighbouring calls. Callers must build that type.
     */
    @POST("order/receiveRedPacket")
    f_2<Response<String>> receiveRedPacket(@Header("token") String token, @Body g body);

    @POST("order/redPacketList")
    f_2<Response<ListResponse<RedPacket>>> listRedPackets(@Header("token") String token, @Body m map);

    @POST("index/homeInfo")
    f_2<Response<HomeInfoResponse>> getHomeInfo(@Header("token") String token);

    @GET("getDurationSet")
    f_2<Response<Integer>> getDurationSet(@Header("token") String token, @Query("type") Integer type);

    @POST("order/driver_delete_order")
    f_2<Response<String>> driverDeleteOrder(@Header("token") String token, @Body m map);

    @POST("index/vehicleIndex")
    f_2<Response<ListResponse<SaleCar>>> listIndexVehicles(@Header("token") String token, @Body m map);

    @POST("index/indexProjectList")
    f_2<Response<ListResponse<SendProjectWithHome>>> listIndexProjects(@Header("token") String token, @Body m map);

    @POST("index/indexAcceptProjectList")
    f_2<Response<ListResponse<AcceptProjectWithHome>>> listIndexAcceptProjects(@Header("token") String token, @Body m map);

    @POST("index/recruitList")
    f_2<Response<ListResponse<EmploymentWithHome>>> listIndexRecruits(@Header("token") String token, @Body m map);

    @POST("index/jobwantList")
    f_2<Response<ListResponse<JobWantedWithHome>>> listIndexJobWanted(@Header("token") String token, @Body m map);

    @GET("salary/manual/recharge/info")
    f_2<Response<RechargeInfo>> getManualRechargeInfo(@Header("token") String token,
                                                      @Query("number") String number);

    @POST("salary/manual/recharge")
    f_2<Response<String>> manualRecharge(@Header("token") String token, @Body m map);

    @POST("salary/complete/recharge")
    f_2<Response<String>> completeRecharge(@Header("token") String token, @Body m map);

    @POST("salary/manual/withdraw_money")
    f_2<Response<String>> manualWithdraw(@Header("token") String token, @Body m map);

    @POST("salary/select_ali_pay_number")
    f_2<Response<AliPayInfo>> getAliPayNumber(@Header("token") String token);

    @POST("driver/driverInsurancePhoto")
    f_2<Response<String>> uploadDriverInsurancePhoto(@Header("token") String token, @Body m map);

    @POST("driver/driverLeaveList")
    f_2<Response<ListResponse<LeaveWithDriver>>> listDriverLeaves(@Header("token") String token, @Body m map);

    @POST("driver/historyOwnerDelete")
    f_2<Response<String>> deleteCarOwnerHistory(@Header("token") String token, @Body m map);

    @POST("driver/driverLeaveDelete")
    f_2<Response<String>> deleteDriverLeave(@Header("token") String token, @Body m map);

    @POST("driver/driverOwnerInviteDelete")
    f_2<Response<String>> deleteDriverOwnerInvite(@Header("token") String token, @Body m map);

    @POST("driver/agreeDriverContinue ")
    f_2<Response<String>> agreeDriverContinue(@Header("token") String token, @Body m map);

    @POST("driver/ownerDealLeave")
    f_2<Response<String>> dealOwnerLeave(@Header("token") String token, @Body m map);

    @POST("driver/driverLeave")
    f_2<Response<String>> requestDriverLeave(@Header("token") String token, @Body m map);

    @POST("driver/invitAuthDriverList")
    f_2<Response<ListResponse<LeaveDriver>>> listInvitableDrivers(@Header("token") String token, @Body m map);

    @POST("driver/inviteDriver")
    f_2<Response<String>> inviteDriver(@Header("token") String token, @Body m map);

    @POST("driver/driverOwnerInvite")
    f_2<Response<ListResponse<Invite>>> inviteDriverOwner(@Header("token") String token, @Body m map);

    @POST("driver/driverDetails")
    f_2<Response<DriverInfo>> getDriverDetails(@Header("token") String token, @Body m map);

    @POST("driver/myOwnerInfo")
    f_2<Response<MyCarOwner>> getMyOwnerInfo(@Header("token") String token);

    /**
     * The three ints are primitives, so all of them are always sent. For example 1, 0 and 50 give
     * "vehicleType=1&min=0&max=50".
     */
    @GET("order/someTonnageModel")
    f_2<Response<AllTonnageModelResponse>> getSomeTonnageModels(@Header("token") String token, @Query("vehicleType") int query,
                                                                @Query("min") int min, @Query("max") int max);

    /**
     * ownerId is a primitive long and is always present in the query.
     */
    @GET("order/getToolsByOwnerId")
    f_2<Response<List<ToolsWithMakeUpOrder>>> getToolsByOwner(@Header("token") String token, @Query("ownerId") long ownerId);

    @POST("order/addOrderUser")
    f_2<Response<String>> addOrderUser(@Header("token") String token, @Body m map);

    /**
     * userId is a primitive long and is always present in the query.
     */
    @GET("order/checkUserSignOrderIdentityState")
    f_2<Response<Integer>> checkUserSignOrderState(@Header("token") String token, @Query("userId") long userId);

    @POST("order/listOwnerDriver")
    f_2<Response<List<DriverWithDistribute>>> listOwnerDrivers(@Header("token") String token, @Body m map);

    @POST("order/consultHistory")
    f_2<Response<List<ConsultativeHistory>>> listConsultHistory(@Header("token") String token, @Body m map);

    @POST("order/driverList")
    f_2<Response<List<DriverWithAdd>>> listDriversForOrder(@Header("token") String token, @Body m map);

    @POST("order/listSchedule")
    f_2<Response<List<WorkTimeWithMonth>>> listOrderSchedule(@Header("token") String token, @Body m map);

    @POST("order/newDriver")
    f_2<Response<String>> addNewDriver(@Header("token") String token, @Body m map);

    @POST("order/orderDetail")
    f_2<Response<OrderDetail>> getOrderDetail(@Header("token") String token, @Body m map);

    @POST("order/driverOrderList")
    f_2<Response<ListResponse<OrderWithDriver>>> listDriverOrders(@Header("token") String token, @Body m map);

    @POST("order/orderList")
    f_2<Response<ListResponse<Order>>> listOrders(@Header("token") String token, @Body m map);

    @GET("order/historyAddress")
    f_2<Response<List<WorkAddress>>> getHistoryAddresses(@Header("token") String token);

    @POST("order/createOrder")
    f_2<Response<OrderId>> createOrder(@Header("token") String token, @Body m map);

    @POST("order/finishOrder")
    f_2<Response<String>> finishOrder(@Header("token") String token, @Body m map);

    @POST("order/closeOrder")
    f_2<Response<String>> closeOrder(@Header("token") String token, @Body m map);

    @POST("order/delete_order")
    f_2<Response<String>> deleteOrder(@Header("token") String token, @Body m map);

    @POST("order/breakFaithUserList")
    f_2<Response<ListResponse<BreakFaithUser>>> listBreakFaithUsers(@Header("token") String token, @Body m map);

    @POST("order/refundDetail")
    f_2<Response<RefundDetail>> getRefundDetail(@Header("token") String token, @Body m map);

    @POST("order/delete_address")
    f_2<Response<String>> deleteOrderAddress(@Header("token") String token, @Body m map);

    @POST("order/agreeRefund")
    f_2<Response<String>> agreeOrderRefund(@Header("token") String token, @Body m map);

    @POST("order/refuseRefund")
    f_2<Response<String>> refuseOrderRefund(@Header("token") String token, @Body m map);

    @POST("order/dealAbolishOrder")
    f_2<Response<String>> dealAbolishOrder(@Header("token") String token, @Body m map);

    @POST("order/agreePostpone")
    f_2<Response<String>> agreeOrderPostpone(@Header("token") String token, @Body m map);

    @POST("order/refusePostpone")
    f_2<Response<String>> refuseOrderPostpone(@Header("token") String token, @Body m map);

    @POST("driver/continueContract")
    f_2<Response<String>> continueContract(@Header("token") String token, @Body m map);

    @POST("driver/dismissDriver")
    f_2<Response<String>> dismissDriver(@Header("token") String token, @Body m map);

    @POST("driver/workRecord")
    f_2<Response<ListResponse<WorkRecord>>> listWorkRecords(@Header("token") String token, @Body m map);

    @POST("driver/authenticationDetails")
    f_2<Response<AuthInfo>> getDriverAuthDetails(@Header("token") String token, @Body m map);

    /**
     * The account string is sent as a query value. Retrofit URL-encodes it, so characters such as
     * '+' or spaces arrive encoded.
     */
    @GET("order/accountInfo")
    f_2<Response<UserInfoWithTranfer>> getOrderAccountInfo(@Header("token") String token, @Query("account") String account);

    @POST("toHomePage")
    f_2<Response<String>> toHomePage(@Header("token") String token, @Body m map);

    @POST("toMakeUpOrderPage")
    f_2<Response<String>> toMakeUpOrderPage(@Header("token") String token, @Body m map);

    @POST("salesman/getOrderList")
    f_2<Response<ListResponse<SalesmanOrder>>> listSalesmanOrders(@Header("token") String token, @Body m map);

    @GET("vehicle/trailer/address/list")
    f_2<Response<List<ShipAddress>>> listTrailerAddresses(@Header("token") String token);

    /**
     * Returns the balance as a Double. A null data field reaches callers as null, and unboxing it
     * throws.
     */
    @POST("salary/wallet")
    f_2<Response<Double>> getWalletBalance(@Header("token") String token);

    @POST("report/video/")
    f_2<Response<String>> reportVideo(@Header("token") String token, @Body m map);

    @POST("ownerauth")
    f_2<Response<String>> submitOwnerAuth(@Header("token") String token, @Body m map);

    @POST("driverauth")
    f_2<Response<String>> submitDriverAuth(@Header("token") String token, @Body m map);

    @POST("psInfoUpdate")
    f_2<Response<String>> updatePsInfo(@Header("token") String token, @Body m map);

    @POST("switchIdentities")
    f_2<Response<String>> switchIdentities(@Header("token") String token, @Body m map);

    @POST("vehicle/truckCraneEnter")
    f_2<Response<String>> enterTruckCrane(@Header("token") String token, @Body m map);

    @POST("vehicle/crawlerCraneEnter")
    f_2<Response<String>> enterCrawlerCrane(@Header("token") String token, @Body m map);

    @POST("vehicle/diggingEnter")
    f_2<Response<String>> enterDiggingVehicle(@Header("token") String token, @Body m map);

    @POST("vehicle/towerDetail")
    f_2<Response<TowerDetail>> getTowerDetail(@Header("token") String token, @Body m map);

    @POST("vehicle/townerEnter")
    f_2<Response<String>> enterTowerVehicle(@Header("token") String token, @Body m map);

    /**
     * This path is shared with getTruckDetail, getDiggingDetail, getTowerVehicleDetail and
     * getCrawlerCraneDetail. The declared return type alone decides which bean the same response
     * is parsed into, so callers must pick the method that matches the vehicle.
     */
    @POST("vehicle/vehicleDetail")
    f_2<Response<VehicleDetail>> getVehicleDetail(@Header("token") String token, @Body m map);

    @POST("salary/select_user_bank_card")
    f_2<Response<BankAccount>> getUserBankCard(@Header("token") String token);

    /**
     * A GET with only a header. Compare getUserBankCard, which reaches a similar resource by POST
     * with no body.
     */
    @GET("salary/select_bank_info")
    f_2<Response<List<BankAccount>>> listBankAccounts(@Header("token") String token);

    @POST("salary/bank_card_untie")
    f_2<Response<String>> bankCardUntie(@Header("token") String token);

    @POST("salary/transRrecordList")
    f_2<Response<TradeResponse>> listTradeRecords(@Header("token") String token, @Body m map);

    @GET("vehicle/trailer/money")
    f_2<Response<String>> getTrailerMoney(@Header("token") String token);

    /**
     * The id is a primitive int and is always sent as "id=<n>".
     */
    @GET("salary/transRrecordInfo")
    f_2<Response<TradeDetail>> getTradeRecordInfo(@Header("token") String token, @Query("id") int id);

    @POST("vehicle/trailer/address/add ")
    f_2<Response<String>> addTrailerAddress(@Header("token") String token, @Body m map);

    /**
     * Retrofit throws IllegalArgumentException when a QueryMap key or value is null, so callers
     * must leave absent filters out of the map instead of putting null in.
     */
    @GET("salary/toAccountRecord")
    f_2<Response<ListResponse<ToAccountRecord>>> listToAccountRecords(@Header("token") String token, @QueryMap HashMap<String, String> map);

    @POST("salary/deleteToAccountRecord")
    f_2<Response<String>> deleteToAccountRecord(@Header("token") String token, @Body m map);

    @POST("driver/ownerEntryTonnageList")
    f_2<Response<List<Weight>>> listOwnerEntryTonnage(@Header("token") String token, @Body m map);

    @POST("vehicle/vehicleStatusChange")
    f_2<Response<String>> changeVehicleStatus(@Header("token") String token, @Body m map);

    @POST("vehicle/trailer/address/update ")
    f_2<Response<String>> updateTrailerAddress(@Header("token") String token, @Body m map);

    @POST("vehicle/trailer/address/delete ")
    f_2<Response<String>> deleteTrailerAddress(@Header("token") String token, @Body m map);

    @POST("salary/alipay/trailer")
    f_2<Response<String>> payTrailerAlipay(@Header("token") String token, @Body m map);

    @POST("salary/walletPay/trailer")
    f_2<Response<String>> payTrailerWallet(@Header("token") String token, @Body m map);

    @POST("salary/wxpay/trailer")
    f_2<Response<WeChatPay>> payTrailerWx(@Header("token") String token, @Body m map);

    @POST("salary/delete_bank_info")
    f_2<Response<String>> deleteBankInfo(@Header("token") String token, @Body m map);

    @POST("salesman/getCommissionList")
    f_2<Response<SalesmanCommissionResponse>> getSalesmanCommissions(@Header("token") String token, @Body m map);

    @POST("salary/wxpay/recharge")
    f_2<Response<WeChatPay>> rechargeWxPay(@Header("token") String token, @Body m map);

    @POST("salary/alipay/recharge")
    f_2<Response<String>> rechargeAlipay(@Header("token") String token, @Body m map);

    /**
     * Takes only the token; the server identifies whose ID card data to return from it.
     */
    @GET("idcard_info")
    f_2<Response<IDCardInfo>> idcard_info2(@Header("token") String token);

    @GET("vehicle/distributed")
    f_2<Response<VehicleDetailWithDistributed>> getDistributedVehicle(@Header("token") String token);

    @GET("salary/unfreezeApplyInfo")
    f_2<Response<UnfreezeApplyInfo>> getUnfreezeApplyInfo(@Header("token") String token);

    @POST("driver/ownerDealLeaveList")
    f_2<Response<ListResponse<LeaveWithCarOwner>>> listOwnerDealLeaves(@Header("token") String token, @Body m map);

    @GET("vehicleSales/allBrandListNew")
    f_2<Response<List<BrandWithSaleCar>>> listAllBrandsNew(@Header("token") String token);

    @POST("vehicle/driverSwitch")
    f_2<Response<String>> switchDriver(@Header("token") String token, @Body m map);

    @POST("vehicleSales/vehicleAdd")
    f_2<Response<String>> addSaleVehicle(@Header("token") String token, @Body m map);

    @POST("vehicleSales/vehicleList")
    f_2<Response<ListResponse<SaleCar>>> listSaleVehicles(@Header("token") String token, @Body m map);

    @POST("vehicleSales/saleVehicleDetail")
    f_2<Response<SaleCarDetail>> getSaleVehicleDetail(@Header("token") String token, @Body m map);

    @POST("logout")
    f_2<Response<String>> logout(@Header("token") String token);

    /**
     * Like receiveRedPacket, this takes a body of type g rather than m.
     */
    @POST("voice/learning/add")
    f_2<Response<String>> addVoiceLearning(@Header("token") String token, @Body g body);

    @POST("salary/accountInfo")
    f_2<Response<UserInfoWithTranfer>> getSalaryAccountInfo(@Header("token") String token, @Body m map);

    @POST("video/videoLoad")
    f_2<Response<ListResponse<Video>>> listVideos(@Header("token") String token, @Body m map);

    @POST("video/releaseVideo")
    f_2<Response<String>> releaseVideo(@Header("token") String token, @Body m map);

    @POST("video/videoCommentList")
    f_2<Response<ListResponse<CommentWithVideo>>> listVideoComments(@Header("token") String token, @Body m map);

    @POST("video/videoComment")
    f_2<Response<String>> commentVideo(@Header("token") String token, @Body m map);

    @POST("index/allList")
    f_2<Response<ListResponse<Video>>> listIndexAll(@Header("token") String token, @Body m map);

    @POST("video/collectVideo")
    f_2<Response<String>> collectVideo(@Header("token") String token, @Body m map);

    @POST("salary/owner/salaryHistory")
    f_2<Response<SalaryHistoryWithOwnerResponse>> getOwnerSalaryHistory(@Header("token") String token, @Body m map);

    @POST("salary/driver/salaryHistory")
    f_2<Response<SalaryHistoryWithOwnerResponse>> getDriverSalaryHistory(@Header("token") String token, @Body m map);

    @POST("salary/salaryDetail")
    f_2<Response<SalaryDetail>> getSalaryDetail(@Header("token") String token, @Body m map);

    @POST("salary/toaccount")
    f_2<Response<String>> transferToAccount(@Header("token") String token, @Body m map);

    @POST("salary/alipay/toaccount")
    f_2<Response<String>> transferToAlipayAccount(@Header("token") String token, @Body m map);

    @POST("salary/leaveRecord")
    f_2<Response<List<LeaveWithDriver>>> listLeaveRecords(@Header("token") String token, @Body m map);

    @POST("salary/overtimeRecord")
    f_2<Response<List<OverTime>>> listOvertimeRecords(@Header("token") String token, @Body m map);

    @POST("salary/rejectSalaryGrant")
    f_2<Response<String>> rejectSalaryGrant(@Header("token") String token, @Body m map);

    @POST("message/messageListByType")
    f_2<Response<ListResponse<Message>>> listMessagesByType(@Header("token") String token, @Body m map);

    @POST("salary/navite")
    f_2<Response<IncomeQrCode>> getIncomeQrCode(@Header("token") String token, @Body m map);

    @POST("driver/historyOwner")
    f_2<Response<ListResponse<CarOwnerHistory>>> listHistoryOwners(@Header("token") String token, @Body m map);

    @POST("vehicleSales/vehicleUpdate")
    f_2<Response<String>> updateSaleVehicle(@Header("token") String token, @Body m map);

    @POST("engineering/distributeProject")
    f_2<Response<String>> distributeProject(@Header("token") String token, @Body m map);

    @POST("engineering/updateProject")
    f_2<Response<String>> updateProject(@Header("token") String token, @Body m map);

    @POST("engineering/psProjectList")
    f_2<Response<ListResponse<SendProject>>> listMyProjects(@Header("token") String token, @Body m map);

    @POST("engineering/deleteProject")
    f_2<Response<String>> deleteProject(@Header("token") String token, @Body m map);

    @POST("engineering/acceptProject")
    f_2<Response<String>> acceptProject(@Header("token") String token, @Body m map);

    @POST("engineering/updateAcceptProject")
    f_2<Response<String>> updateAcceptProject(@Header("token") String token, @Body m map);

    @POST("engineering/psAcceptProjectList")
    f_2<Response<ListResponse<AcceptProject>>> listMyAcceptProjects(@Header("token") String token, @Body m map);

    @POST("engineering/deleteAcceptProject")
    f_2<Response<String>> deleteAcceptProject(@Header("token") String token, @Body m map);

    @POST("recruit/recruitOwner")
    f_2<Response<String>> publishRecruit(@Header("token") String token, @Body m map);

    @POST("recruit/recruitList")
    f_2<Response<ListResponse<Employment>>> listRecruits(@Header("token") String token, @Body m map);

    @POST("recruit/deleteRecruit")
    f_2<Response<String>> deleteRecruit(@Header("token") String token, @Body m map);

    @POST("recruit/recruitWantList")
    f_2<Response<ListResponse<JobWanted>>> listJobWanted(@Header("token") String token, @Body m map);

    @POST("recruit/deleteWantRecruit")
    f_2<Response<String>> deleteJobWanted(@Header("token") String token, @Body m map);

    @POST("recruit/recruitWant")
    f_2<Response<String>> publishJobWanted(@Header("token") String token, @Body m map);

    @POST("perfor/listEmitComplaint")
    f_2<Response<ListResponse<Complain>>> listEmittedComplaints(@Header("token") String token, @Body m map);

    @POST("perfor/listReceivedComplaint")
    f_2<Response<ListResponse<Complain>>> listReceivedComplaints(@Header("token") String token, @Body m map);

    @POST("perfor/emitComplaint")
    f_2<Response<String>> emitComplaint(@Header("token") String token, @Body m map);

    @POST("userInfo")
    f_2<Response<User>> getUserInfo(@Header("token") String token);

    /**
     * vehicleTypeId is a primitive int and is always sent.
     */
    @GET("voice/learning/count")
    f_2<Response<VoiceLearningCount>> getVoiceLearningCount(@Header("token") String token, @Query("vehicleTypeId") int vehicleTypeId);

    // vehicle/vehicleDetail is parsed into a different bean for each vehicle type
    @POST("vehicle/vehicleDetail")
    f_2<Response<VehicleTruck>> getTruckDetail(@Header("token") String token, @Body m map);

    /**
     * code is passed through unchanged as a query value. A null code leaves the parameter out.
     */
    @GET("wx/getWxUserInfo")
    f_2<Response<WxUserInfo>> getWxUserInfo(@Header("token") String token, @Query("code") String code);

    /**
     * Same multipart rules as uploadImages: the parts are pre-built, kept in list order, and an
     * empty list fails before the request is sent.
     */
    @Multipart
    @POST("file/uploadIdCardImage")
    f_2<Response<UploadIdCardImageResponse>> uploadIdCardImages(@Header("token") String token, @Part List<MultipartBody.Part> parts);

    /**
     * Parses the list into ArrayList<Province>, the picker library's own entity type, so the
     * response shape must match that class.
     */
    @POST("vehicleSales/all_address")
    f_2<Response<ArrayList<Province>>> listAllAddresses(@Header("token") String token, @Body m map);

    @POST("vehicleSales/add/car")
    f_2<Response<String>> addSaleCar(@Header("token") String token, @Body m map);

    @POST("vehicleSales/brandList")
    f_2<Response<List<BrandWithSaleCarHasTitle>>> listBrands(@Header("token") String token, @Body m map);

    @POST("vehicleSales/allTonnageModel")
    f_2<Response<TonnageModelWithSaleCar>> getAllTonnageModels(@Header("token") String token, @Body m map);

    @POST("vehicleSales/car/sellerInfo")
    f_2<Response<SellerInfo>> getSellerInfo(@Header("token") String token, @Body m map);

    @POST("vehicleSales/car/info")
    f_2<Response<SaleCarDetailNew>> getSaleCarInfo(@Header("token") String token, @Body m map);

    @POST("vehicleSales/car/allSellVehicleList")
    f_2<Response<ListResponse<SaleCarNew>>> listAllSellVehicles(@Header("token") String token, @Body m map);

    @POST("vehicleSales/car/mySellVehicleList")
    f_2<Response<ListResponse<SaleCarNew>>> listMySellVehicles(@Header("token") String token, @Body m map);

    @POST("vehicleSales/car/delete")
    f_2<Response<String>> deleteSaleCar(@Header("token") String token, @Body m map);

    @POST("video/videoDelete")
    f_2<Response<String>> deleteVideo(@Header("token") String token, @Body m map);

    @POST("voice/learning/list")
    f_2<Response<ListResponse<VoiceLearning>>> listVoiceLearning(@Header("token") String token, @Body m map);

    @POST("voice/learning/delete")
    f_2<Response<String>> deleteVoiceLearning(@Header("token") String token, @Body m map);

    @POST("salary/wxpay/toaccount")
    f_2<Response<String>> transferToWxAccount(@Header("token") String token, @Body m map);

    @POST("salesman/getCustomerList")
    f_2<Response<ListResponse<Customer>>> listSalesmanCustomers(@Header("token") String token, @Body m map);

    @POST("salesman/withdrawWithUser")
    f_2<Response<String>> salesmanWithdrawToUser(@Header("token") String token, @Body m map);

    @POST("salesman/withdrawWithCarOwner")
    f_2<Response<String>> salesmanWithdrawToCarOwner(@Header("token") String token, @Body m map);

    @POST("skillsList")
    f_2<Response<List<Skill>>> listSkills(@Header("token") String token);

    /**
     * commandId is a primitive int and is always sent.
     */
    @GET("voice/learning/learnedlist")
    f_2<Response<List<CommandVague>>> listLearnedCommands(@Header("token") String token, @Query("commandId") int commandId);

    /**
     * Same path as getVehicleDetail. Only the declared VehicleDigging type changes how the
     * response is parsed.
     */
    @POST("vehicle/vehicleDetail")
    f_2<Response<VehicleDigging>> getDiggingDetail(@Header("token") String token, @Body m map);

    /**
     * plate is sent URL-encoded as a query value, so non-ASCII characters in the plate arrive
     * percent-encoded.
     */
    @GET("order/getVehicleInfoByPlate")
    f_2<Response<List<VehicleInfo>>> getVehicleInfoByPlate(@Header("token") String token, @Query("plate") String plate);

    /**
     * Same multipart rules as uploadImages, but the response is parsed as a single VideoInfo, not
     * a list.
     */
    @Multipart
    @POST("file/uploadVideo")
    f_2<Response<VideoInfo>> uploadVideo(@Header("token") String token, @Part List<MultipartBody.Part> parts);

    @POST("salary/unfreezeApply")
    f_2<Response<String>> applyUnfreeze(@Header("token") String token, @Body m map);

    @POST("skills")
    f_2<Response<List<Skill>>> getMySkills(@Header("token") String token);

    /**
     * Same path as getVehicleDetail, parsed as VehicleTower.
     */
    @POST("vehicle/vehicleDetail")
    f_2<Response<VehicleTower>> getTowerVehicleDetail(@Header("token") String token, @Body m map);

    /**
     * Same path as getVehicleDetail, parsed as VehicleCrawlerCrane.
     */
    @POST("vehicle/vehicleDetail")
    f_2<Response<VehicleCrawlerCrane>> getCrawlerCraneDetail(@Header("token") String token, @Body m map);

    /**
     * No token header: registration runs before a session exists and returns a User, like the
     * login calls.
     */
    @POST("regist")
    f_2<Response<User>> register(@Body m map);

    @POST("authenticationDetails")
    f_2<Response<AuthInfo>> getAuthDetails(@Header("token") String token);

    /**
     * No token header, so this can run before login.
     */
    @POST("version/check")
    f_2<Response<Version>> checkVersion(@Body m map);

    @POST("salary/driverList")
    f_2<Response<List<DriverWithSalary>>> listSalaryDrivers(@Header("token") String token);

    @POST("vehicle/vehicleSearch")
    f_2<Response<ListResponse<Vehicle>>> searchVehicles(@Header("token") String token, @Body m map);

    @POST("salary/ownerList")
    f_2<Response<List<CarOwnerWithSalary>>> listSalaryOwners(@Header("token") String token);

    @POST("vehicle/listTonnage")
    f_2<Response<List<VehicleTonnage>>> listTonnages(@Header("token") String token, @Body m map);

    @GET("message/getMessage")
    f_2<Response<MessageResponse>> getMessages(@Header("token") String token);

    @GET("message/allMessageCount")
    f_2<Response<AllMessageCountResponse>> getAllMessageCount(@Header("token") String token);

    @POST("vehicle/listWorkTonnage")
    f_2<Response<List<WorkWeight>>> listWorkTonnages(@Header("token") String token, @Body m map);

    /**
     * A POST with no body. The user is identified only by the token header.
     */
    @POST("salary/orderSettle")
    f_2<Response<OrderSettleResponse>> getOrderSettle(@Header("token") String token);

    @POST("vehicle/getWorkTonnage")
    f_2<Response<List<WorkWeight>>> getWorkTonnages(@Header("token") String token, @Body m map);

    @POST("vehicle/listVehicleType")
    f_2<Response<List<VehicleWithCount>>> listVehicleTypes(@Header("token") String token);

    @POST("vehicle/tonnageChange")
    f_2<Response<String>> changeTonnage(@Header("token") String token, @Body m map);

    @POST("video/videoReleateCount")
    f_2<Response<VideoCount>> getVideoCount(@Header("token") String token);

    @POST("vehicle/vehicleDelete")
    f_2<Response<String>> deleteVehicle(@Header("token") String token, @Body m map);

    @GET("salary/bankCardInfo")
    f_2<Response<BankCardInfo>> getBankCardInfo(@Header("token") String token);

    @POST("switchSkills")
    f_2<Response<String>> switchSkills(@Header("token") String token, @Body m map);

    @POST("vehicleSales/vehicle_type")
    f_2<Response<List<VehicleType>>> listSaleVehicleTypes(@Header("token") String token);

    @POST("driver/driverList")
    f_2<Response<ListResponse<DriverWithManager>>> listManagedDrivers(@Header("token") String token, @Body m map);

    @POST("salary/ali_pay_number_untie")
    f_2<Response<String>> aliPayNumberUntie(@Header("token") String token);

}
