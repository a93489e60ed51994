/*
 * Holds one user's profile and session data: identity and contact fields, role and authentication
 * state, wallet state, satisfaction counts and several int status codes, each with a plain getter
 * and setter. The meanings of the codes appear only in the field comments, and no setter checks
 * that a value is one of them. getTonnageModel is the only getter that changes what it returns,
 * and it never returns null.
 */
package com.syririo.linahu.alidriver.bean;

public class User {
    private String coName;
    /**
     * An int role code. Its values are not listed here.
     */
    private int currentRole;
    //登录之后用的
    private double money;
    private String mobile;
    private String headImage;
    private String userName;
    private int authState;
    private String roleName;
    private int leave;//货车司机 无订单天数
    private int driverNum;//货车司机有多少个车主提供运力
    private int inviteInfo;//邀请人电话 0为没有填写
    private int ownerInfo;//车主身份信息 1：完成，0:未完成
    private String ownerName;
    private String currentSkill;//掌握技能
    private int satisfactionNice;//满意
    private int satisfactionGood;//基本满意
    private int satisfactionPoor;//不满意
    private int satisfactionBad;//很糟糕
    /**
     * Stored and returned as the same reference, with no checks.
     */
    private String token;
    private String tonnageModel;
    private int showJobCentre;//0不显示 1显示
    private int walletState;//0默认1钱包冻结
    /**
     * A fresh User holds 0 here until setUnfreezeApplyState runs. According to the codes above, 0
     * is the applying state, not 3.
     */
    private int unfreezeApplyState;//3:未申请 0:申请中 1:已支付 2: 已解冻
    /**
     * An int flag whose values are not defined here.
     */
    private int isBreakFaith;
    private int isSetPayPassword;//是否设置了提现密码 0没设置 1 已经设置
    /**
     * Without a setter call this reads 0, the first code in the list above.
     */
    private int salesmanStatus;//业务员状态 0 草稿 1待岗 2审核中 3退回 4在岗 5离岗

    public int getSalesmanStatus() {
        return salesmanStatus;
    }

    public void setSalesmanStatus(int salesmanStatus) {
        this.salesmanStatus = salesmanStatus;
    }

    /**
     * Reads authDataState, which is declared further down. Java allows a field to be used before
     * its declaration inside a method, so the order does not matter.
     */
    public int getAuthDataState() {
        return authDataState;
    }

    public void setAuthDataState(int authDataState) {
        this.authDataState = authDataState;
    }

    //认证状态 0默认1审核中2用户端：审核成功3用户申请解约中 4解约成功
    private int authDataState;

    public String getTonnageModel() {
        // Checks null before calling equals, so it cannot throw on a missing value. Both null and
        // the exact text "null" become "无". For example, after setTonnageModel("null") it returns
        // "无", while "NULL" is returned unchanged because equals is case-sensitive.
        return tonnageModel == null || tonnageModel.equals("null") ? "无" : tonnageModel;
    }

    public void setTonnageModel(String tonnageModel) {
        this.tonnageModel = tonnageModel;
    }

    public int getCurrentRole() {
        return currentRole;
    }

    public void setCurrentRole(int currentRole) {
        this.currentRole = currentRole;
    }

    public String getCoName() {
        return coName;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getLeave() {
        return leave;
    }

    public void setLeave(int leave) {
        this.leave = leave;
    }

    public int getDriverNum() {
        return driverNum;
    }

    public void setDriverNum(int driverNum) {
        this.driverNum = driverNum;
    }

    public int getInviteInfo() {
        return inviteInfo;
    }

    public void setInviteInfo(int inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    public int getOwnerInfo() {
        return ownerInfo;
    }

    public void setOwnerInfo(int ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getCurrentSkill() {
        return currentSkill;
    }

    public void setCurrentSkill(String currentSkill) {
        this.currentSkill = currentSkill;
    }

    public int getSatisfactionNice() {
        return satisfactionNice;
    }

    public void setSatisfactionNice(int satisfactionNice) {
        this.satisfactionNice = satisfactionNice;
    }

    public int getSatisfactionGood() {
        return satisfactionGood;
    }

    public void setSatisfactionGood(int satisfactionGood) {
        this.satisfactionGood = satisfactionGood;
    }

    public int getSatisfactionPoor() {
        return satisfactionPoor;
    }

    public void setSatisfactionPoor(int satisfactionPoor) {
        this.satisfactionPoor = satisfactionPoor;
    }

    public int getSatisfactionBad() {
        return satisfactionBad;
    }

    public void setSatisfactionBad(int satisfactionBad) {
        this.satisfactionBad = satisfactionBad;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getShowJobCentre() {
        return showJobCentre;
    }

    public void setShowJobCentre(int showJobCentre) {
        this.showJobCentre = showJobCentre;
    }

    public int getWalletState() {
        return walletState;
    }

    public void setWalletState(int walletState) {
        this.walletState = walletState;
    }

    public int getUnfreezeApplyState() {
        return unfreezeApplyState;
    }

    public void setUnfreezeApplyState(int unfreezeApplyState) {
        this.unfreezeApplyState = unfreezeApplyState;
    }

    public int getIsBreakFaith() {
        return isBreakFaith;
    }

    public void setIsBreakFaith(int isBreakFaith) {
        this.isBreakFaith = isBreakFaith;
    }

    public int getIsSetPayPassword() {
        return isSetPayPassword;
    }

    public void setIsSetPayPassword(int isSetPayPassword) {
        this.isSetPayPassword = isSetPayPassword;
    }
}
