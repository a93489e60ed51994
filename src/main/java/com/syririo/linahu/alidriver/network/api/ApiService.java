/*
 * Declares the app's HTTP endpoints as a Retrofit interface; Retrofit builds the implementation at
 * runtime and resolves each relative path against a base URL configured where the Retrofit
 * instance is created. Each method returns an RxJava Observable. Nearly every call sends the
 * session value in a header named token and a caller-built Gson JsonObject as the body. Methods
 * with no token parameter, such as the login, registration and captcha calls, send no token
 * header, and deleteAccount passes the token as a query parameter instead. Every reply except
 * getCityJson's is parsed into Response with the bean type the method declares, and several paths
 * are declared more than once under different names or reply types.
 */
package com.syririo.linahu.alidriver.network.api;

import io.reactivex.Observable;

import cn.qqtheme.framework.entity.Province;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
     * The token is sent as a query parameter here, not as a header, so it becomes part of the
     * request URL. Retrofit URL-encodes the value and drops the parameter entirely when it is
     * null.
     */
    @GET("deleteAccount")
    Observable<Response<String>> deleteAccount(@Query("token") String token);

    /**
     * There is no token parameter, so the request carries no token header. The body's keys are
     * whatever the caller puts into the JsonObject, because the interface fixes no schema.
     */
    @POST("codeLogin")
    Observable<Response<User>> loginByCode(@Body JsonObject map);

    /**
     * This has the same reply type as loginByCode, loginWithPhone, fingerprintLogin and register,
     * so the User result of all five can be handled by one code path.
     */
    @POST("pwdLogin")
    Observable<Response<User>> loginByPassword(@Body JsonObject map);

    @POST("phoneLogin")
    Observable<Response<User>> loginWithPhone(@Body JsonObject map);

    /**
     * The path uses an underscore, unlike the camel-case login paths beside it. Retrofit sends
     * paths exactly as written, so any rename must match the server.
     */
    @POST("login_fingerprint")
    Observable<Response<User>> fingerprintLogin(@Body JsonObject map);

    /**
     * This is grouped by the driver/ prefix with getInviteList and deleteInvite, and all three
     * take the token header plus a JsonObject.
     */
    @POST("driver/dealDriverOwnerInvite")
    Observable<Response<String>> dealDriverOwnerInvite(@Header("token") String token, @Body JsonObject map);

    @POST("file/uploadImage")
    @Multipart
    Observable<Response<List<String>>> uploadImages(@Header("token") String token, @Part List<MultipartBody.Part> parts);


    /**
     * This is a POST with no body parameter, so Retrofit sends an empty request body for it.
     */
    @POST("salesman/apply")
    Observable<Response<String>> applySalesman(@Header("token") String token);

    /**
     * This belongs with checkPayPwdCaptcha, resetPayPassword and setPayPassword in the
     * pay-password calls. The interface itself imposes no order in which they are called.
     */
    @POST("checkOldPayPassword")
    Observable<Response<String>> checkOldPayPassword(@Header("token") String token, @Body JsonObject map);

    @GET("salesman/qrcode")
    Observable<Response<QRCode>> getQRCode(@Header("token") String token);

    /**
     * This posts to the general checkCaptcha path, and only the method name links it to the pay
     * password.
     */
    @POST("checkCaptcha")
    Observable<Response<String>> checkPayPwdCaptcha(@Header("token") String token, @Body JsonObject map);

    /**
     * This is the only method that returns a raw ResponseBody without the Response wrapper, and it
     * sends no token. The caller must read and close the body itself, and the charset string is
     * sent as the ie query parameter.
     */
    @GET("cityjson")
    Observable<ResponseBody> getCityJson(@Query("ie") String charset);

    /**
     * This path sits under app/, unlike the root-level resetPassword used for the login password.
     */
    @POST("app/restPayPassword")
    Observable<Response<String>> resetPayPassword(@Header("token") String token, @Body JsonObject map);

    /**
     * The path shares the salary/transRrecord spelling with listTradeRecords and getTradeDetail,
     * and it must stay exactly as written for the server to match it.
     */
    @POST("salary/transRrecordDelete")
    Observable<Response<String>> deleteTradeRecord(@Header("token") String token, @Body JsonObject map);

    /**
     * Retrofit formats the double with String.valueOf. For example, 12.5 is sent as money=12.5,
     * but 10000000.0 becomes money=1.0E7.
     */
    @GET("salary/get_procedures_money")
    Observable<Response<ProceduresMoney>> getProceduresMoney(@Header("token") String token,
                                                      @Query("money") double price);

    /**
     * The Java signature and reply type match getProceduresMoney, but the path is different. The
     * two methods reach separate endpoints and cannot stand in for each other.
     */
    @GET("salary/select_procedures_money")
    Observable<Response<ProceduresMoney>> selectProceduresMoney(@Header("token") String token,
                                                         @Query("money") double price);

    /**
     * Lists like this one come back wrapped in ListResponse around the element bean. Any paging
     * keys the server expects go into the JsonObject, because the interface does not fix them.
     */
    @POST("driver/emergency/list")
    Observable<Response<ListResponse<Emergency>>> getEmergencyList(@Header("token") String token, @Body JsonObject map);

    @POST("driver/emergency/delete")
    Observable<Response<String>> deleteEmergencyRecord(@Header("token") String token, @Body JsonObject map);

    @POST("driver/repair/list")
    Observable<Response<ListResponse<Repair>>> getRepairList(@Header("token") String token, @Body JsonObject map);

    @POST("driver/repair/delete")
    Observable<Response<String>> deleteRepair(@Header("token") String token, @Body JsonObject map);

    /**
     * The reply data is a boxed Boolean. Unboxing it when it is null throws NullPointerException,
     * so check for null first.
     */
    @POST("check_password")
    Observable<Response<Boolean>> checkPassword(@Header("token") String token, @Body JsonObject map);


    /**
     * This posts to add_auth_data, and getAuthData reads from the matching get_auth_data path.
     */
    @POST("add_auth_data")
    Observable<Response<String>> modifyDriverAuth(@Header("token") String token, @Body JsonObject map);

    /**
     * This binds a bank card. unbindBankCard, under the same salary/ prefix, sends no body at all.
     */
    @POST("salary/add_bank_card")
    Observable<Response<String>> bindBankCard(@Header("token") String token, @Body JsonObject map);

    /**
     * The counterparts are unbindAliPay at salary/ali_pay_number_untie and getAliPayInfo at
     * salary/select_ali_pay_number.
     */
    @POST("salary/add_ali_pay_number")
    Observable<Response<String>> bindAliPay(@Header("token") String token, @Body JsonObject map);

    /**
     * applySend declares the same POST to driver/apply_operate with the same parameters and reply
     * type, so either method sends an identical request.
     */
    @POST("driver/apply_operate")
    Observable<Response<String>> applyOperate(@Header("token") String token, @Body JsonObject map);

    @GET("get_auth_data")
    Observable<Response<AuthData>> getAuthData(@Header("token") String token);

    /**
     * enableDevice is an identical declaration for driver/open_deviced. reportOpenSuccess posts
     * separately to driver/open_success.
     */
    @POST("driver/open_deviced")
    Observable<Response<String>> openDevice(@Header("token") String token, @Body JsonObject map);

    @POST("driver/open_success")
    Observable<Response<String>> reportOpenSuccess(@Header("token") String token, @Body JsonObject map);

    /**
     * This shares the vehicle/device/ prefix with openDiggingDevice, and both return only a
     * String.
     */
    @POST("vehicle/device/voice")
    Observable<Response<String>> sendVoiceCommand(@Header("token") String token, @Body JsonObject map);

    @POST("vehicle/device/openDigging")
    Observable<Response<String>> openDiggingDevice(@Header("token") String token, @Body JsonObject map);

    @GET("order/getOrderCount")
    Observable<Response<OrderCount>> getOrderCount(@Header("token") String token);

    /**
     * This method takes no parameters, so it sends no token header and no query, and as a GET it
     * has no body.
     */
    @GET("slider/captcha")
    Observable<Response<Captcha>> getSliderCaptcha();

    /**
     * This is a POST without a token, so the JsonObject body is the request's only input.
     */
    @POST("captcha")
    Observable<Response<String>> getCaptcha(@Body JsonObject map);

    @POST("resetPassword")
    Observable<Response<String>> resetPassword(@Body JsonObject map);

    @POST("advise/add")
    Observable<Response<String>> submitFeedback(@Header("token") String token, @Body JsonObject map);

    /**
     * Three methods post to message/delete/notify: this one, deleteSystemMessages and
     * deleteType6Message. They differ only in name, so any difference in effect comes from the
     * body the caller builds.
     */
    @POST("message/delete/notify")
    Observable<Response<String>> deleteNotifyMessage(@Header("token") String token, @Body JsonObject map);

    /**
     * deleteMessages declares the same POST to message/delete with the same types.
     */
    @POST("message/delete")
    Observable<Response<String>> deleteMessage(@Header("token") String token, @Body JsonObject map);

    @POST("message/clean")
    Observable<Response<String>> clearMessages(@Header("token") String token, @Body JsonObject map);

    /**
     * Unlike the other pay-password calls, this one has no token parameter, so the request goes
     * out without a token header.
     */
    @POST("mfPaymentPWD")
    Observable<Response<String>> setPayPassword(@Body JsonObject map);

    /**
     * Takes a body of type JsonArray, not JsonObject like the neighbouring calls. Callers must build that type.
     */
    @POST("order/receiveRedPacket")
    Observable<Response<String>> receiveRedPackets(@Header("token") String token, @Body JsonArray body);

    @POST("order/redPacketList")
    Observable<Response<ListResponse<RedPacket>>> getRedPacketList(@Header("token") String token, @Body JsonObject map);

    /**
     * This POST has only the token header, so Retrofit sends an empty body.
     */
    @POST("index/homeInfo")
    Observable<Response<HomeInfoResponse>> getHomeInfo(@Header("token") String token);

    /**
     * type is a boxed Integer, and when it is null Retrofit leaves the type parameter out of the
     * query. The reply data is also a boxed Integer, so check it for null before unboxing.
     */
    @GET("getDurationSet")
    Observable<Response<Integer>> getMaxCount(@Header("token") String token, @Query("type") Integer type);

    /**
     * This is a different path from deleteOrder, which posts to order/delete_order.
     */
    @POST("order/driver_delete_order")
    Observable<Response<String>> driverDeleteOrder(@Header("token") String token, @Body JsonObject map);

    /**
     * The element type is the same SaleCar as getMySaleCars, so both lists parse into one bean.
     */
    @POST("index/vehicleIndex")
    Observable<Response<ListResponse<SaleCar>>> listIndexVehicles(@Header("token") String token, @Body JsonObject map);

    /**
     * This returns SendProjectWithHome from index/, while getSendProjectList under engineering/
     * returns plain SendProject.
     */
    @POST("index/indexProjectList")
    Observable<Response<ListResponse<SendProjectWithHome>>> getSendProjects(@Header("token") String token, @Body JsonObject map);

    /**
     * This is the index/ counterpart of getAcceptProjectList, and it parses into
     * AcceptProjectWithHome instead of AcceptProject.
     */
    @POST("index/indexAcceptProjectList")
    Observable<Response<ListResponse<AcceptProjectWithHome>>> getAcceptProjectWithHomeList(@Header("token") String token, @Body JsonObject map);

    /**
     * The path ends in recruitList like getEmploymentList's path, but the prefix is index/ rather
     * than recruit/, and the element bean is EmploymentWithHome.
     */
    @POST("index/recruitList")
    Observable<Response<ListResponse<EmploymentWithHome>>> getEmployments(@Header("token") String token, @Body JsonObject map);

    @POST("index/jobwantList")
    Observable<Response<ListResponse<JobWantedWithHome>>> listIndexJobWanted(@Header("token") String token, @Body JsonObject map);

    /**
     * number is sent as a query parameter and is URL-encoded by Retrofit. A null number drops the
     * parameter.
     */
    @GET("salary/manual/recharge/info")
    Observable<Response<RechargeInfo>> getRechargeInfo(@Header("token") String token,
                                                      @Query("number") String number);

    /**
     * Together with getRechargeInfo and completeRecharge, this forms the manual recharge calls.
     * The interface enforces no order between them.
     */
    @POST("salary/manual/recharge")
    Observable<Response<String>> rechargePublic(@Header("token") String token, @Body JsonObject map);

    @POST("salary/complete/recharge")
    Observable<Response<String>> completeRecharge(@Header("token") String token, @Body JsonObject map);

    @POST("salary/manual/withdraw_money")
    Observable<Response<String>> withdrawWithPublic(@Header("token") String token, @Body JsonObject map);

    /**
     * This POST has no body even though it only reads data.
     */
    @POST("salary/select_ali_pay_number")
    Observable<Response<AliPayInfo>> getAliPayInfo(@Header("token") String token);

    @POST("driver/driverInsurancePhoto")
    Observable<Response<String>> uploadDriverInsurancePhoto(@Header("token") String token, @Body JsonObject map);

    /**
     * This returns LeaveWithDriver inside a ListResponse, while getLeaveRecords under salary/
     * returns the same bean in a plain List.
     */
    @POST("driver/driverLeaveList")
    Observable<Response<ListResponse<LeaveWithDriver>>> getLeaveList(@Header("token") String token, @Body JsonObject map);

    @POST("driver/historyOwnerDelete")
    Observable<Response<String>> deleteHistoryCarOwner(@Header("token") String token, @Body JsonObject map);

    @POST("driver/driverLeaveDelete")
    Observable<Response<String>> deleteLeave(@Header("token") String token, @Body JsonObject map);

    @POST("driver/driverOwnerInviteDelete")
    Observable<Response<String>> deleteInvite(@Header("token") String token, @Body JsonObject map);

    @POST("driver/agreeDriverContinue ")
    Observable<Response<String>> agreeDriverContinue(@Header("token") String token, @Body JsonObject map);

    /**
     * By path this belongs with getCarOwnerLeaveList at driver/ownerDealLeaveList, which lists
     * LeaveWithCarOwner records.
     */
    @POST("driver/ownerDealLeave")
    Observable<Response<String>> auditCarOwnerLeave(@Header("token") String token, @Body JsonObject map);

    @POST("driver/driverLeave")
    Observable<Response<String>> applyLeave(@Header("token") String token, @Body JsonObject map);

    @POST("driver/invitAuthDriverList")
    Observable<Response<ListResponse<LeaveDriver>>> listInvitableDrivers(@Header("token") String token, @Body JsonObject map);

    /**
     * This belongs with listInvitableDrivers, which posts to driver/invitAuthDriverList and lists
     * LeaveDriver beans.
     */
    @POST("driver/inviteDriver")
    Observable<Response<String>> inviteDriver(@Header("token") String token, @Body JsonObject map);

    @POST("driver/driverOwnerInvite")
    Observable<Response<ListResponse<Invite>>> getInviteList(@Header("token") String token, @Body JsonObject map);

    @POST("driver/driverDetails")
    Observable<Response<DriverInfo>> getDriverDetails(@Header("token") String token, @Body JsonObject map);

    /**
     * This POST sends only the token header and no body.
     */
    @POST("driver/myOwnerInfo")
    Observable<Response<MyCarOwner>> getMyCarOwner(@Header("token") String token);

    /**
     * All three filters are primitive ints, so each one is always sent. For example, 2, 0 and 50
     * produce ?vehicleType=2&min=0&max=50. This is not the same call as getAllTonnageModels under
     * vehicleSales/, which posts a JsonObject.
     */
    @GET("order/someTonnageModel")
    Observable<Response<AllTonnageModelResponse>> getAllTonnageModel(@Header("token") String token, @Query("vehicleType") int vehicleType,
                                                                @Query("min") int min, @Query("max") int max);

    /**
     * ownerId is a long written into the query in decimal, for example ?ownerId=1024.
     */
    @GET("order/getToolsByOwnerId")
    Observable<Response<List<ToolsWithMakeUpOrder>>> getToolsWithMakeUpOrder(@Header("token") String token, @Query("ownerId") long ownerId);

    @POST("order/addOrderUser")
    Observable<Response<String>> addOrderUser(@Header("token") String token, @Body JsonObject map);

    /**
     * The reply data is a boxed Integer state code, so check it for null before unboxing. The
     * meaning of each value comes from the server.
     */
    @GET("order/checkUserSignOrderIdentityState")
    Observable<Response<Integer>> checkUserSignOrderState(@Header("token") String token, @Query("userId") long userId);

    /**
     * This returns a plain List rather than a ListResponse, so the reply has no list wrapper.
     */
    @POST("order/listOwnerDriver")
    Observable<Response<List<DriverWithDistribute>>> listOwnerDrivers(@Header("token") String token, @Body JsonObject map);

    @POST("order/consultHistory")
    Observable<Response<List<ConsultativeHistory>>> getConsultativeHistory(@Header("token") String token, @Body JsonObject map);

    @POST("order/driverList")
    Observable<Response<List<DriverWithAdd>>> getAvailableDrivers(@Header("token") String token, @Body JsonObject map);

    @POST("order/listSchedule")
    Observable<Response<List<WorkTimeWithMonth>>> getWorkTimeWithMonth(@Header("token") String token, @Body JsonObject map);

    /**
     * addDriverToOrder posts to order/newDriver and changeOrderDriver posts to order/changeDriver.
     * Both take a JsonObject and return a String.
     */
    @POST("order/newDriver")
    Observable<Response<String>> addDriverToOrder(@Header("token") String token, @Body JsonObject map);

    @POST("order/changeDriver")
    Observable<Response<String>> changeOrderDriver(@Header("token") String token, @Body JsonObject map);

    @POST("order/orderDetail")
    Observable<Response<OrderDetail>> getOrderDetail(@Header("token") String token, @Body JsonObject map);

    /**
     * getOrderWithDriverList declares the same POST with the same reply type.
     */
    @POST("order/driverOrderList")
    Observable<Response<ListResponse<OrderWithDriver>>> listDriverOrders(@Header("token") String token, @Body JsonObject map);

    /**
     * getOrderList is an identical declaration of this order/orderList call.
     */
    @POST("order/orderList")
    Observable<Response<ListResponse<Order>>> listOrders(@Header("token") String token, @Body JsonObject map);

    @GET("order/historyAddress")
    Observable<Response<List<WorkAddress>>> getHistoryAddresses(@Header("token") String token);

    /**
     * This returns an OrderId bean instead of the String that most write calls here return.
     */
    @POST("order/createOrder")
    Observable<Response<OrderId>> submitMakeUpOrder(@Header("token") String token, @Body JsonObject map);

    @POST("order/finishOrder")
    Observable<Response<String>> finishOrder(@Header("token") String token, @Body JsonObject map);

    /**
     * The method name says cancel, but the path is order/closeOrder.
     */
    @POST("order/closeOrder")
    Observable<Response<String>> cancelOrder(@Header("token") String token, @Body JsonObject map);

    @POST("order/delete_order")
    Observable<Response<String>> deleteOrder(@Header("token") String token, @Body JsonObject map);

    @POST("order/breakFaithUserList")
    Observable<Response<ListResponse<BreakFaithUser>>> getBreakFaithUserList(@Header("token") String token, @Body JsonObject map);

    @POST("order/refundDetail")
    Observable<Response<RefundDetail>> getRefundDetail(@Header("token") String token, @Body JsonObject map);

    @POST("order/delete_address")
    Observable<Response<String>> deleteOrderAddress(@Header("token") String token, @Body JsonObject map);

    /**
     * agreeOrderRefund and refuseOrderRefund post to separate paths with the same body type.
     */
    @POST("order/agreeRefund")
    Observable<Response<String>> agreeOrderRefund(@Header("token") String token, @Body JsonObject map);

    @POST("order/refuseRefund")
    Observable<Response<String>> refuseOrderRefund(@Header("token") String token, @Body JsonObject map);

    @POST("order/dealAbolishOrder")
    Observable<Response<String>> dealAbolishOrder(@Header("token") String token, @Body JsonObject map);

    /**
     * agreeOrderPostpone and refuseOrderPostpone mirror the refund pair below order/.
     */
    @POST("order/agreePostpone")
    Observable<Response<String>> agreeOrderPostpone(@Header("token") String token, @Body JsonObject map);

    @POST("order/refusePostpone")
    Observable<Response<String>> refuseOrderPostpone(@Header("token") String token, @Body JsonObject map);

    @POST("driver/continueContract")
    Observable<Response<String>> continueContract(@Header("token") String token, @Body JsonObject map);

    @POST("driver/dismissDriver")
    Observable<Response<String>> dismissDriver(@Header("token") String token, @Body JsonObject map);

    @POST("driver/workRecord")
    Observable<Response<ListResponse<WorkRecord>>> getDriverWorkRecords(@Header("token") String token, @Body JsonObject map);

    /**
     * This posts with a body to driver/authenticationDetails. getAuthInfo posts to the root
     * authenticationDetails with no body, and both parse the reply into AuthInfo.
     */
    @POST("driver/authenticationDetails")
    Observable<Response<AuthInfo>> getAuthInfoBySkill(@Header("token") String token, @Body JsonObject map);

    /**
     * This is a GET with the account as a query parameter. getPayeeInfo parses the same
     * UserInfoWithTranfer bean from salary/accountInfo, but through a POST body.
     */
    @GET("order/accountInfo")
    Observable<Response<UserInfoWithTranfer>> getOrderAccountInfo(@Header("token") String token, @Query("account") String account);

    @POST("toHomePage")
    Observable<Response<String>> toHomePage(@Header("token") String token, @Body JsonObject map);

    @POST("toMakeUpOrderPage")
    Observable<Response<String>> toMakeUpOrderPage(@Header("token") String token, @Body JsonObject map);

    @POST("salesman/getOrderList")
    Observable<Response<ListResponse<SalesmanOrder>>> getSalesmanOrderList(@Header("token") String token, @Body JsonObject map);

    /**
     * The trailer address calls, for listing, adding, updating and deleting, share the
     * vehicle/trailer/address prefix, and only the list call is a GET.
     */
    @GET("vehicle/trailer/address/list")
    Observable<Response<List<ShipAddress>>> getShipAddressList(@Header("token") String token);

    /**
     * This POST has no body, and the balance arrives as a boxed Double, so check it for null
     * before unboxing.
     */
    @POST("salary/wallet")
    Observable<Response<Double>> getBalance(@Header("token") String token);

    /**
     * The path ends in a slash. Retrofit keeps it, so the request goes to report/video/ exactly.
     */
    @POST("report/video/")
    Observable<Response<String>> reportVideo(@Header("token") String token, @Body JsonObject map);

    @POST("ownerauth")
    Observable<Response<String>> submitCarOwnerCertificate(@Header("token") String token, @Body JsonObject map);

    /**
     * This belongs with submitCarOwnerCertificate; the two certifications post to ownerauth and
     * driverauth respectively.
     */
    @POST("driverauth")
    Observable<Response<String>> submitDriverCertification(@Header("token") String token, @Body JsonObject map);

    @POST("psInfoUpdate")
    Observable<Response<String>> updatePsInfo(@Header("token") String token, @Body JsonObject map);

    /**
     * The method name says role, but the path is switchIdentities.
     */
    @POST("switchIdentities")
    Observable<Response<String>> switchRole(@Header("token") String token, @Body JsonObject map);

    /**
     * Each vehicle kind has its own entry path: truckCraneEnter, crawlerCraneEnter, diggingEnter
     * and townerEnter. All of them send a JsonObject and get a String back.
     */
    @POST("vehicle/truckCraneEnter")
    Observable<Response<String>> submitVehicleTruck(@Header("token") String token, @Body JsonObject map);

    @POST("vehicle/crawlerCraneEnter")
    Observable<Response<String>> submitVehicleCrawlerCrane(@Header("token") String token, @Body JsonObject map);

    @POST("vehicle/diggingEnter")
    Observable<Response<String>> saveVehicleDigging(@Header("token") String token, @Body JsonObject map);

    /**
     * This reads vehicle/towerDetail into TowerDetail, which is separate from getVehicleTower, a
     * method that parses vehicle/vehicleDetail into VehicleTower.
     */
    @POST("vehicle/towerDetail")
    Observable<Response<TowerDetail>> getTowerDetail(@Header("token") String token, @Body JsonObject map);

    @POST("vehicle/townerEnter")
    Observable<Response<String>> submitTowerInfo(@Header("token") String token, @Body JsonObject map);

    /**
     * This path is shared with getTruckDetail, getVehicleDiggingDetail, getVehicleTower and
     * getCrawlerCraneDetail. The declared return type alone decides which bean the same response
     * is parsed into, so callers must pick the method that matches the vehicle.
     */
    @POST("vehicle/vehicleDetail")
    Observable<Response<VehicleDetail>> getVehicleDetail(@Header("token") String token, @Body JsonObject map);

    /**
     * This reads a single BankAccount, while getBankAccountHistory returns a list of the same
     * bean.
     */
    @POST("salary/select_user_bank_card")
    Observable<Response<BankAccount>> getBankAccount(@Header("token") String token);

    /**
     * A GET with only a header. Compare getBankAccount, which reaches a similar resource by POST
     * with no body.
     */
    @GET("salary/select_bank_info")
    Observable<Response<List<BankAccount>>> getBankAccountHistory(@Header("token") String token);

    /**
     * This is a POST with only the token, so the unbinding request has an empty body.
     */
    @POST("salary/bank_card_untie")
    Observable<Response<String>> unbindBankCard(@Header("token") String token);

    /**
     * The reply is TradeResponse rather than the ListResponse most list calls use.
     */
    @POST("salary/transRrecordList")
    Observable<Response<TradeResponse>> listTradeRecords(@Header("token") String token, @Body JsonObject map);

    /**
     * The price arrives as a String, not a number, so callers have to parse it themselves.
     */
    @GET("vehicle/trailer/money")
    Observable<Response<String>> getQRCodePrice(@Header("token") String token);

    /**
     * id is an int query parameter; for example, 42 is sent as ?id=42.
     */
    @GET("salary/transRrecordInfo")
    Observable<Response<TradeDetail>> getTradeDetail(@Header("token") String token, @Query("id") int id);

    @POST("vehicle/trailer/address/add ")
    Observable<Response<String>> addShipAddress(@Header("token") String token, @Body JsonObject map);

    /**
     * Each map entry becomes one query parameter; for example, page mapped to 1 gives ?page=1.
     * Retrofit throws IllegalArgumentException if any key or value is null, and HashMap does not
     * fix the order of the parameters.
     */
    @GET("salary/toAccountRecord")
    Observable<Response<ListResponse<ToAccountRecord>>> getTransferRecordList(@Header("token") String token, @QueryMap HashMap<String, String> map);

    @POST("salary/deleteToAccountRecord")
    Observable<Response<String>> deleteTransferRecord(@Header("token") String token, @Body JsonObject map);

    /**
     * The reply is a plain List of Weight beans, with no list wrapper.
     */
    @POST("driver/ownerEntryTonnageList")
    Observable<Response<List<Weight>>> listOwnerEntryTonnage(@Header("token") String token, @Body JsonObject map);

    @POST("vehicle/vehicleStatusChange")
    Observable<Response<String>> changeVehicleStatus(@Header("token") String token, @Body JsonObject map);

    @POST("vehicle/trailer/address/update ")
    Observable<Response<String>> editShipAddress(@Header("token") String token, @Body JsonObject map);

    @POST("vehicle/trailer/address/delete ")
    Observable<Response<String>> deleteShipAddress(@Header("token") String token, @Body JsonObject map);

    /**
     * There are three ways to pay for the trailer QR code: Alipay here, the wallet with a
     * password, and WeChat. Only the WeChat call parses a WeChatPay bean; the other two return a
     * String.
     */
    @POST("salary/alipay/trailer")
    Observable<Response<String>> applyQRCode(@Header("token") String token, @Body JsonObject map);

    @POST("salary/walletPay/trailer")
    Observable<Response<String>> applyQRCodePasswordPay(@Header("token") String token, @Body JsonObject map);

    @POST("salary/wxpay/trailer")
    Observable<Response<WeChatPay>> applyQRCodeWeChatPay(@Header("token") String token, @Body JsonObject map);

    /**
     * This deletes a saved bank account; getBankAccountHistory is the call that lists them.
     */
    @POST("salary/delete_bank_info")
    Observable<Response<String>> deleteBankAccount(@Header("token") String token, @Body JsonObject map);

    @POST("salesman/getCommissionList")
    Observable<Response<SalesmanCommissionResponse>> getSalesmanCommissions(@Header("token") String token, @Body JsonObject map);

    /**
     * As with the QR code payment, WeChat recharge parses a WeChatPay bean, while the Alipay
     * recharge below returns a String.
     */
    @POST("salary/wxpay/recharge")
    Observable<Response<WeChatPay>> rechargeWeChat(@Header("token") String token, @Body JsonObject map);

    @POST("salary/alipay/recharge")
    Observable<Response<String>> rechargeAlipay(@Header("token") String token, @Body JsonObject map);

    /**
     * This is a token-only GET that parses into IDCardInfo.
     */
    @GET("idcard_info")
    Observable<Response<IDCardInfo>> getIdCardInfo(@Header("token") String token);

    /**
     * This GETs vehicle/distributed. The one-argument getVehicleDetail overload further down POSTs
     * to the same path and expects the same bean type.
     */
    @GET("vehicle/distributed")
    Observable<Response<VehicleDetailWithDistributed>> getVehicleDetailWithDistributed(@Header("token") String token);

    @GET("salary/unfreezeApplyInfo")
    Observable<Response<UnfreezeApplyInfo>> getUnfreezeApplyInfo(@Header("token") String token);

    /**
     * This lists LeaveWithCarOwner beans, while getLeaveList lists LeaveWithDriver under a
     * different driver/ path.
     */
    @POST("driver/ownerDealLeaveList")
    Observable<Response<ListResponse<LeaveWithCarOwner>>> getCarOwnerLeaveList(@Header("token") String token, @Body JsonObject map);

    /**
     * This is a token-only GET returning BrandWithSaleCar, whereas listBrands posts a body and
     * returns BrandWithSaleCarHasTitle.
     */
    @GET("vehicleSales/allBrandListNew")
    Observable<Response<List<BrandWithSaleCar>>> listAllBrandsNew(@Header("token") String token);

    /**
     * The method name says distribute, but the path is vehicle/driverSwitch.
     */
    @POST("vehicle/driverSwitch")
    Observable<Response<String>> distributeDriver(@Header("token") String token, @Body JsonObject map);

    /**
     * This posts to vehicleSales/vehicleAdd, while addSaleCar posts to vehicleSales/add/car, so
     * the two reach separate endpoints.
     */
    @POST("vehicleSales/vehicleAdd")
    Observable<Response<String>> postSaleCar(@Header("token") String token, @Body JsonObject map);

    /**
     * This returns SaleCar beans from vehicleSales/vehicleList, while listMySellVehicles returns
     * SaleCarNew from vehicleSales/car/.
     */
    @POST("vehicleSales/vehicleList")
    Observable<Response<ListResponse<SaleCar>>> getMySaleCars(@Header("token") String token, @Body JsonObject map);

    /**
     * This parses into SaleCarDetail, and getSaleCarInfo under vehicleSales/car/ parses into
     * SaleCarDetailNew instead.
     */
    @POST("vehicleSales/saleVehicleDetail")
    Observable<Response<SaleCarDetail>> getSaleVehicleDetail(@Header("token") String token, @Body JsonObject map);

    /**
     * This POST sends only the token header and no body.
     */
    @POST("logout")
    Observable<Response<String>> logout(@Header("token") String token);

    /**
     * Like receiveRedPackets, this takes a body of type JsonArray rather than JsonObject.
     */
    @POST("voice/learning/add")
    Observable<Response<String>> addCommandVagues(@Header("token") String token, @Body JsonArray body);

    /**
     * This takes its input in a POST body, unlike getOrderAccountInfo, which sends the account as
     * a query parameter.
     */
    @POST("salary/accountInfo")
    Observable<Response<UserInfoWithTranfer>> getPayeeInfo(@Header("token") String token, @Body JsonObject map);

    /**
     * This returns Video beans, the same element type as listIndexAll.
     */
    @POST("video/videoLoad")
    Observable<Response<ListResponse<Video>>> getMyVideoList(@Header("token") String token, @Body JsonObject map);

    @POST("video/releaseVideo")
    Observable<Response<String>> publishVideo(@Header("token") String token, @Body JsonObject map);

    /**
     * Comments are listed as CommentWithVideo beans, and addVideoComment posts new ones to
     * video/videoComment.
     */
    @POST("video/videoCommentList")
    Observable<Response<ListResponse<CommentWithVideo>>> getVideoComments(@Header("token") String token, @Body JsonObject map);

    @POST("video/videoComment")
    Observable<Response<String>> addVideoComment(@Header("token") String token, @Body JsonObject map);

    @POST("index/allList")
    Observable<Response<ListResponse<Video>>> listIndexAll(@Header("token") String token, @Body JsonObject map);

    @POST("video/collectVideo")
    Observable<Response<String>> collectVideo(@Header("token") String token, @Body JsonObject map);

    /**
     * Owner and driver salary histories use separate paths but parse into the same
     * SalaryHistoryWithOwnerResponse type.
     */
    @POST("salary/owner/salaryHistory")
    Observable<Response<SalaryHistoryWithOwnerResponse>> getOwnerSalaryHistory(@Header("token") String token, @Body JsonObject map);

    @POST("salary/driver/salaryHistory")
    Observable<Response<SalaryHistoryWithOwnerResponse>> getDriverSalaryHistory(@Header("token") String token, @Body JsonObject map);

    @POST("salary/salaryDetail")
    Observable<Response<SalaryDetail>> getSalaryDetail(@Header("token") String token, @Body JsonObject map);

    /**
     * Transfers go to three places: the account here, Alipay via salary/alipay/toaccount, and
     * WeChat via salary/wxpay/toaccount. All three return a String.
     */
    @POST("salary/toaccount")
    Observable<Response<String>> transferToAccount(@Header("token") String token, @Body JsonObject map);

    @POST("salary/alipay/toaccount")
    Observable<Response<String>> transferToAlipayAccount(@Header("token") String token, @Body JsonObject map);

    /**
     * This returns a plain List of LeaveWithDriver, while getLeaveList returns the same bean
     * inside a ListResponse.
     */
    @POST("salary/leaveRecord")
    Observable<Response<List<LeaveWithDriver>>> getLeaveRecords(@Header("token") String token, @Body JsonObject map);

    @POST("salary/overtimeRecord")
    Observable<Response<List<OverTime>>> getOverTimeRecords(@Header("token") String token, @Body JsonObject map);

    /**
     * The method name says disagree, but the path is salary/rejectSalaryGrant.
     */
    @POST("salary/rejectSalaryGrant")
    Observable<Response<String>> disagreeSendSalary(@Header("token") String token, @Body JsonObject map);

    @POST("message/messageListByType")
    Observable<Response<ListResponse<Message>>> getMessageList(@Header("token") String token, @Body JsonObject map);

    /**
     * This posts to salary/navite and parses the reply into IncomeQrCode.
     */
    @POST("salary/navite")
    Observable<Response<IncomeQrCode>> getIncomeQrCode(@Header("token") String token, @Body JsonObject map);

    /**
     * This lists CarOwnerHistory beans, and deleteHistoryCarOwner removes entries through
     * driver/historyOwnerDelete.
     */
    @POST("driver/historyOwner")
    Observable<Response<ListResponse<CarOwnerHistory>>> getHistoryCarOwnerList(@Header("token") String token, @Body JsonObject map);

    /**
     * The method name says shelf state, but the path is vehicleSales/vehicleUpdate.
     */
    @POST("vehicleSales/vehicleUpdate")
    Observable<Response<String>> updateShelfState(@Header("token") String token, @Body JsonObject map);

    /**
     * The sent-project calls under engineering/ are distributeProject, updateProject,
     * psProjectList and deleteProject, and the accepted-project calls mirror them.
     */
    @POST("engineering/distributeProject")
    Observable<Response<String>> addSendProject(@Header("token") String token, @Body JsonObject map);

    @POST("engineering/updateProject")
    Observable<Response<String>> editSendProject(@Header("token") String token, @Body JsonObject map);

    @POST("engineering/psProjectList")
    Observable<Response<ListResponse<SendProject>>> getSendProjectList(@Header("token") String token, @Body JsonObject map);

    @POST("engineering/deleteProject")
    Observable<Response<String>> deleteSendProject(@Header("token") String token, @Body JsonObject map);

    @POST("engineering/acceptProject")
    Observable<Response<String>> addAcceptProject(@Header("token") String token, @Body JsonObject map);

    @POST("engineering/updateAcceptProject")
    Observable<Response<String>> updateAcceptProject(@Header("token") String token, @Body JsonObject map);

    @POST("engineering/psAcceptProjectList")
    Observable<Response<ListResponse<AcceptProject>>> getAcceptProjectList(@Header("token") String token, @Body JsonObject map);

    @POST("engineering/deleteAcceptProject")
    Observable<Response<String>> deleteAcceptProject(@Header("token") String token, @Body JsonObject map);

    /**
     * The recruit/ calls come in two sets, recruitment and job wanted, and each set has its own
     * publish, list and delete paths.
     */
    @POST("recruit/recruitOwner")
    Observable<Response<String>> publishEmployment(@Header("token") String token, @Body JsonObject map);

    @POST("recruit/recruitList")
    Observable<Response<ListResponse<Employment>>> getEmploymentList(@Header("token") String token, @Body JsonObject map);

    @POST("recruit/deleteRecruit")
    Observable<Response<String>> deleteEmployment(@Header("token") String token, @Body JsonObject map);

    @POST("recruit/recruitWantList")
    Observable<Response<ListResponse<JobWanted>>> listJobWanted(@Header("token") String token, @Body JsonObject map);

    @POST("recruit/deleteWantRecruit")
    Observable<Response<String>> deleteJobWanted(@Header("token") String token, @Body JsonObject map);

    @POST("recruit/recruitWant")
    Observable<Response<String>> publishJobWanted(@Header("token") String token, @Body JsonObject map);

    /**
     * Sent and received complaints are listed by separate paths but parse into the same Complain
     * bean.
     */
    @POST("perfor/listEmitComplaint")
    Observable<Response<ListResponse<Complain>>> getSendComplainList(@Header("token") String token, @Body JsonObject map);

    @POST("perfor/listReceivedComplaint")
    Observable<Response<ListResponse<Complain>>> listReceivedComplaints(@Header("token") String token, @Body JsonObject map);

    @POST("perfor/emitComplaint")
    Observable<Response<String>> saveComplaint(@Header("token") String token, @Body JsonObject map);

    /**
     * This POST has only the token and no body, and it parses the reply into the same User bean
     * that the login calls return.
     */
    @POST("userInfo")
    Observable<Response<User>> getUserInfo(@Header("token") String token);

    /**
     * vehicleTypeId is a primitive int, so it is always sent in the query.
     */
    @GET("voice/learning/count")
    Observable<Response<VoiceLearningCount>> getVoiceLearningCount(@Header("token") String token, @Query("vehicleTypeId") int vehicleTypeId);

    // vehicle/vehicleDetail is parsed into a different bean for each vehicle type
    @POST("vehicle/vehicleDetail")
    Observable<Response<VehicleTruck>> getTruckDetail(@Header("token") String token, @Body JsonObject map);

    /**
     * code goes into the query and is URL-encoded; a null code drops the parameter.
     */
    @GET("wx/getWxUserInfo")
    Observable<Response<WxUserInfo>> getWxUserInfo(@Header("token") String token, @Query("code") String code);

    /**
     * This is multipart like uploadImages, so the same rules apply: each part needs its own name
     * and the list must not be empty. The reply is UploadIdCardImageResponse instead of a list of
     * strings.
     */
    @Multipart
    @POST("file/uploadIdCardImage")
    Observable<Response<UploadIdCardImageResponse>> uploadIdCardImages(@Header("token") String token, @Part List<MultipartBody.Part> parts);

    /**
     * The reply is declared as ArrayList of the picker library's Province entity, so the converter
     * builds that concrete list type.
     */
    @POST("vehicleSales/all_address")
    Observable<Response<ArrayList<Province>>> getProvinceList(@Header("token") String token, @Body JsonObject map);

    /**
     * The vehicleSales/car/ calls are add, seller info, info, the two sell lists and delete, and
     * all of them take a JsonObject body.
     */
    @POST("vehicleSales/add/car")
    Observable<Response<String>> addSaleCar(@Header("token") String token, @Body JsonObject map);

    @POST("vehicleSales/brandList")
    Observable<Response<List<BrandWithSaleCarHasTitle>>> listBrands(@Header("token") String token, @Body JsonObject map);

    /**
     * This is a different endpoint from getAllTonnageModel, which is a GET under order/ with int
     * query filters.
     */
    @POST("vehicleSales/allTonnageModel")
    Observable<Response<TonnageModelWithSaleCar>> getAllTonnageModels(@Header("token") String token, @Body JsonObject map);

    @POST("vehicleSales/car/sellerInfo")
    Observable<Response<SellerInfo>> getSellerInfo(@Header("token") String token, @Body JsonObject map);

    @POST("vehicleSales/car/info")
    Observable<Response<SaleCarDetailNew>> getSaleCarInfo(@Header("token") String token, @Body JsonObject map);

    @POST("vehicleSales/car/allSellVehicleList")
    Observable<Response<ListResponse<SaleCarNew>>> listAllSellVehicles(@Header("token") String token, @Body JsonObject map);

    @POST("vehicleSales/car/mySellVehicleList")
    Observable<Response<ListResponse<SaleCarNew>>> listMySellVehicles(@Header("token") String token, @Body JsonObject map);

    @POST("vehicleSales/car/delete")
    Observable<Response<String>> deleteSaleCar(@Header("token") String token, @Body JsonObject map);

    /**
     * This is a POST to video/videoDelete; which videos are deleted is given in the JsonObject.
     */
    @POST("video/videoDelete")
    Observable<Response<String>> deleteMyVideos(@Header("token") String token, @Body JsonObject map);

    /**
     * voice/learning/ has list, delete, count, learnedlist and add calls, and only add sends a
     * JsonArray.
     */
    @POST("voice/learning/list")
    Observable<Response<ListResponse<VoiceLearning>>> getVoiceLearningList(@Header("token") String token, @Body JsonObject map);

    @POST("voice/learning/delete")
    Observable<Response<String>> deleteCommandVague(@Header("token") String token, @Body JsonObject map);

    @POST("salary/wxpay/toaccount")
    Observable<Response<String>> transferToWx(@Header("token") String token, @Body JsonObject map);

    /**
     * The salesman withdrawals post to withdrawWithUser and withdrawWithCarOwner, two separate
     * paths.
     */
    @POST("salesman/getCustomerList")
    Observable<Response<ListResponse<Customer>>> getCustomerList(@Header("token") String token, @Body JsonObject map);

    @POST("salesman/withdrawWithUser")
    Observable<Response<String>> withdrawCommission(@Header("token") String token, @Body JsonObject map);

    @POST("salesman/withdrawWithCarOwner")
    Observable<Response<String>> withdrawSalesmanCommission(@Header("token") String token, @Body JsonObject map);

    /**
     * This posts to skillsList, while getMySkills posts to skills; both take only the token and
     * return a List of Skill.
     */
    @POST("skillsList")
    Observable<Response<List<Skill>>> listSkills(@Header("token") String token);

    /**
     * commandId is a primitive int sent in the query, for example ?commandId=3.
     */
    @GET("voice/learning/learnedlist")
    Observable<Response<List<CommandVague>>> getCommandVagueList(@Header("token") String token, @Query("commandId") int commandId);

    @POST("vehicle/vehicleDetail")
    Observable<Response<VehicleDigging>> getVehicleDiggingDetail(@Header("token") String token, @Body JsonObject map);

    /**
     * Retrofit percent-encodes the plate query value as UTF-8, so non-ASCII characters in a plate
     * are sent encoded.
     */
    @GET("order/getVehicleInfoByPlate")
    Observable<Response<List<VehicleInfo>>> getVehicleInfoByPlate(@Header("token") String token, @Query("plate") String plate);

    /**
     * This is multipart like uploadImages, with the same rules for naming parts and for an empty
     * list, and it parses the reply into VideoInfo.
     */
    @Multipart
    @POST("file/uploadVideo")
    Observable<Response<VideoInfo>> uploadVideo(@Header("token") String token, @Part List<MultipartBody.Part> parts);

    /**
     * This submits the unfreeze request, and getUnfreezeApplyInfo reads it back from
     * salary/unfreezeApplyInfo.
     */
    @POST("salary/unfreezeApply")
    Observable<Response<String>> submitUnfreezeApply(@Header("token") String token, @Body JsonObject map);

    @POST("skills")
    Observable<Response<List<Skill>>> getMySkills(@Header("token") String token);

    @POST("vehicle/vehicleDetail")
    Observable<Response<VehicleTower>> getVehicleTower(@Header("token") String token, @Body JsonObject map);

    @POST("vehicle/vehicleDetail")
    Observable<Response<VehicleCrawlerCrane>> getCrawlerCraneDetail(@Header("token") String token, @Body JsonObject map);

    /**
     * There is no token parameter; the reply is the same User bean that the login calls return.
     */
    @POST("regist")
    Observable<Response<User>> register(@Body JsonObject map);

    /**
     * This POST has only the token and no body; see getAuthInfoBySkill for the driver/ variant.
     */
    @POST("authenticationDetails")
    Observable<Response<AuthInfo>> getAuthInfo(@Header("token") String token);

    /**
     * There is no token parameter, so version checks go out without a token header.
     */
    @POST("version/check")
    Observable<Response<Version>> checkVersion(@Body JsonObject map);

    /**
     * The driver and owner salary lists are both token-only POSTs that return plain Lists.
     */
    @POST("salary/driverList")
    Observable<Response<List<DriverWithSalary>>> getDriversWithSalary(@Header("token") String token);

    /**
     * This returns Vehicle beans inside a ListResponse, with the search criteria in the body.
     */
    @POST("vehicle/vehicleSearch")
    Observable<Response<ListResponse<Vehicle>>> searchVehicles(@Header("token") String token, @Body JsonObject map);

    @POST("salary/ownerList")
    Observable<Response<List<CarOwnerWithSalary>>> getCarOwnerWithSalary(@Header("token") String token);

    /**
     * listTonnages, listWorkTonnages and getWorkTonnages all post a JsonObject. The two
     * work-tonnage calls use different paths but the same WorkWeight bean.
     */
    @POST("vehicle/listTonnage")
    Observable<Response<List<VehicleTonnage>>> listTonnages(@Header("token") String token, @Body JsonObject map);

    /**
     * Both message summaries are token-only GETs, each with its own response type.
     */
    @GET("message/getMessage")
    Observable<Response<MessageResponse>> getUserMessages(@Header("token") String token);

    @GET("message/allMessageCount")
    Observable<Response<AllMessageCountResponse>> getAllMessageCount(@Header("token") String token);

    @POST("vehicle/listWorkTonnage")
    Observable<Response<List<WorkWeight>>> listWorkTonnages(@Header("token") String token, @Body JsonObject map);

    /**
     * This POST has no body and parses into OrderSettleResponse.
     */
    @POST("salary/orderSettle")
    Observable<Response<OrderSettleResponse>> getOrderSettle(@Header("token") String token);

    @POST("vehicle/getWorkTonnage")
    Observable<Response<List<WorkWeight>>> getWorkTonnages(@Header("token") String token, @Body JsonObject map);

    /**
     * This is distinct from getVehicleTypeList, which uses a different path under vehicleSales/
     * and a different bean, VehicleType.
     */
    @POST("vehicle/listVehicleType")
    Observable<Response<List<VehicleWithCount>>> listVehicleTypes(@Header("token") String token);

    /**
     * The method name says weight, but the path is vehicle/tonnageChange.
     */
    @POST("vehicle/tonnageChange")
    Observable<Response<String>> updateWorkWeight(@Header("token") String token, @Body JsonObject map);

    @POST("video/videoReleateCount")
    Observable<Response<VideoCount>> getMyVideoCount(@Header("token") String token);

    @POST("vehicle/vehicleDelete")
    Observable<Response<String>> deleteVehicle(@Header("token") String token, @Body JsonObject map);

    /**
     * This is the third bank read: a GET to salary/bankCardInfo that parses into BankCardInfo
     * rather than BankAccount.
     */
    @GET("salary/bankCardInfo")
    Observable<Response<BankCardInfo>> getBankCard(@Header("token") String token);

    @POST("switchSkills")
    Observable<Response<String>> switchCurrentSkill(@Header("token") String token, @Body JsonObject map);

    @POST("vehicleSales/vehicle_type")
    Observable<Response<List<VehicleType>>> getVehicleTypeList(@Header("token") String token);

    /**
     * This posts to driver/driverList, a different path from getAvailableDrivers at
     * order/driverList, and it returns a ListResponse rather than a plain List.
     */
    @POST("driver/driverList")
    Observable<Response<ListResponse<DriverWithManager>>> listManagedDrivers(@Header("token") String token, @Body JsonObject map);

    /**
     * This POST has only the token and no body, and it pairs with bindAliPay.
     */
    @POST("salary/ali_pay_number_untie")
    Observable<Response<String>> unbindAliPay(@Header("token") String token);

    // Used by the start, message and order screens.
    @POST("user/uploadAddress")
    Observable<Response<String>> uploadAddressInfo(@Header("token") String token, @Body JsonObject map);

    /**
     * This overloads getVehicleDetail by argument count but posts to vehicle/distributed, not
     * vehicle/vehicleDetail. Adding or leaving out the JsonObject therefore changes both the path
     * and the reply type.
     */
    @POST("vehicle/distributed")
    Observable<Response<VehicleDetailWithDistributed>> getVehicleDetail(@Header("token") String token);

    /**
     * This is the same request and reply type as listOrders.
     */
    @POST("order/orderList")
    Observable<Response<ListResponse<Order>>> getOrderList(@Header("token") String token, @Body JsonObject map);

    /**
     * This is the same request and reply type as listDriverOrders.
     */
    @POST("order/driverOrderList")
    Observable<Response<ListResponse<OrderWithDriver>>> getOrderWithDriverList(@Header("token") String token, @Body JsonObject map);

    @POST("order/updateDate")
    Observable<Response<String>> updateOrderDate(@Header("token") String token, @Body JsonObject map);

    /**
     * confirmOrder, refundOrder and updateOrderState each post a JsonObject to their own order/
     * path and return a String.
     */
    @POST("order/confirm")
    Observable<Response<String>> confirmOrder(@Header("token") String token, @Body JsonObject map);

    @POST("order/refund")
    Observable<Response<String>> refundOrder(@Header("token") String token, @Body JsonObject map);

    @POST("order/updateState")
    Observable<Response<String>> updateOrderState(@Header("token") String token, @Body JsonObject map);

    /**
     * This is an identical declaration of applyOperate's POST to driver/apply_operate.
     */
    @POST("driver/apply_operate")
    Observable<Response<String>> applySend(@Header("token") String token, @Body JsonObject map);

    /**
     * This is an identical declaration of openDevice's POST to driver/open_deviced.
     */
    @POST("driver/open_deviced")
    Observable<Response<String>> enableDevice(@Header("token") String token, @Body JsonObject map);

    /**
     * This is an identical declaration of deleteMessage's POST to message/delete.
     */
    @POST("message/delete")
    Observable<Response<String>> deleteMessages(@Header("token") String token, @Body JsonObject map);

    /**
     * This is one of the three declarations of message/delete/notify; see deleteNotifyMessage.
     */
    @POST("message/delete/notify")
    Observable<Response<String>> deleteSystemMessages(@Header("token") String token, @Body JsonObject map);

    @POST("message/delete/notify")
    Observable<Response<String>> deleteType6Message(@Header("token") String token, @Body JsonObject map);

    // Used by the order search and make-up order screens (setOrderDate posts to order/updateDate,
    // as updateOrderDate does).
    @POST("order/updateDate")
    Observable<Response<String>> setOrderDate(@Header("token") String token, @Body JsonObject map);

    @POST("order/rejectOrder")
    Observable<Response<String>> rejectOrder(@Header("token") String token, @Body JsonObject map);

    @POST("order/applySwitchDriver")
    Observable<Response<String>> applySwitchDriver(@Header("token") String token, @Body JsonObject map);

    /**
     * Despite the get prefix, this is a POST with a JsonObject body, and the reply is only a
     * String.
     */
    @POST("order/switchDriverStatus")
    Observable<Response<String>> getSwitchDriverStatus(@Header("token") String token, @Body JsonObject map);

    /**
     * This posts to order/completeOrder, a different path from finishOrder's order/finishOrder.
     */
    @POST("order/completeOrder")
    Observable<Response<String>> completeOrder(@Header("token") String token, @Body JsonObject map);

    /**
     * This posts to order/confirmRent with a JsonObject body and returns a String, like the other
     * order write calls.
     */
    @POST("order/confirmRent")
    Observable<Response<String>> confirmRent(@Header("token") String token, @Body JsonObject map);

}
