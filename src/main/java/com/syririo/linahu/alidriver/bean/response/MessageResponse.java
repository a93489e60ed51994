/*
 * Holds a summary split into fourteen categories (platform, order, refund, hire, notice, info,
 * invoice, wallet, pay, delay, payment, settlement, ally, sign order), each with one int count and
 * one Message. Counts and messages are separate fields with separate accessors, so setting one
 * never updates the other, and nothing checks that a nonzero count comes with a message. Every
 * accessor stores or returns its field without conversion.
 */
package com.syririo.linahu.alidriver.bean.response;

import com.syririo.linahu.alidriver.bean.Message;

public class MessageResponse {

    /**
     * Counts default to 0 in a new instance, so a category that was never set reads as zero
     * instead of failing.
     */
    private int platformMessageCount;
    /**
     * The order count's field and accessors are spelled orderMessageeCount, getOrderMessageeCount
     * and setOrderMessageeCount; callers must use that exact spelling, since no
     * getOrderMessageCount exists.
     */
    private int orderMessageeCount;
    private int refundMessageCount;
    private int hireMessageCount;
    private int noticeMessageCount;
    private int infoMessageCount;
    private int invoiceMessageCount;
    private int walletMessageCount;
    /**
     * payMessageCount and paymentMessageCount are two distinct counters, as are payMessage and
     * paymentMessage below; updating one never touches the other.
     */
    private int payMessageCount;
    private int delayMessageCount;
    private int paymentMessageCount;
    private int settlementMessageCount;
    private int allyMessageCount;
    private int signOrderMessageCount;
    /**
     * Message fields start null, and a caller reading one before it is set gets null, so each
     * needs a null check before its members are used.
     */
    private Message platformMessage;
    private Message orderMessage;
    private Message refundMessage;
    private Message hireMessage;
    private Message noticeMessage;
    private Message infoMessage;
    private Message invoiceMessage;
    private Message walletMessage;
    private Message payMessage;
    private Message delayMessage;
    private Message paymentMessage;

    private Message allyMessage;
    private Message signOrderMessage;
    private Message settlementMessage;
    public int getPlatformMessageCount() {
        return platformMessageCount;
    }

    /**
     * Stores the value as given; negative counts are accepted because nothing here checks the
     * range.
     */
    public void setPlatformMessageCount(int platformMessageCount) {
        this.platformMessageCount = platformMessageCount;
    }

    /**
     * Reads the order count through the doubled-e name that matches its field.
     */
    public int getOrderMessageeCount() {
        return orderMessageeCount;
    }

    public void setOrderMessageeCount(int orderMessageeCount) {
        this.orderMessageeCount = orderMessageeCount;
    }

    public int getRefundMessageCount() {
        return refundMessageCount;
    }

    public void setRefundMessageCount(int refundMessageCount) {
        this.refundMessageCount = refundMessageCount;
    }

    public int getHireMessageCount() {
        return hireMessageCount;
    }

    public void setHireMessageCount(int hireMessageCount) {
        this.hireMessageCount = hireMessageCount;
    }

    /**
     * Returns the same Message reference that was set, not a copy, so changes made through it are
     * seen by every holder of this response.
     */
    public Message getPlatformMessage() {
        return platformMessage;
    }

    /**
     * Passing null clears the platform message while leaving the platform count unchanged.
     */
    public void setPlatformMessage(Message platformMessage) {
        this.platformMessage = platformMessage;
    }

    public Message getOrderMessage() {
        return orderMessage;
    }

    public void setOrderMessage(Message orderMessage) {
        this.orderMessage = orderMessage;
    }

    public Message getRefundMessage() {
        return refundMessage;
    }

    public void setRefundMessage(Message refundMessage) {
        this.refundMessage = refundMessage;
    }

    public Message getHireMessage() {
        return hireMessage;
    }

    public void setHireMessage(Message hireMessage) {
        this.hireMessage = hireMessage;
    }

    public Message getNoticeMessage() {
        return noticeMessage;
    }

    public void setNoticeMessage(Message noticeMessage) {
        this.noticeMessage = noticeMessage;
    }

    public int getNoticeMessageCount() {
        return noticeMessageCount;
    }

    public void setNoticeMessageCount(int noticeMessageCount) {
        this.noticeMessageCount = noticeMessageCount;
    }

    public int getInfoMessageCount() {
        return infoMessageCount;
    }

    public void setInfoMessageCount(int infoMessageCount) {
        this.infoMessageCount = infoMessageCount;
    }

    public int getInvoiceMessageCount() {
        return invoiceMessageCount;
    }

    public void setInvoiceMessageCount(int invoiceMessageCount) {
        this.invoiceMessageCount = invoiceMessageCount;
    }

    public int getWalletMessageCount() {
        return walletMessageCount;
    }

    public void setWalletMessageCount(int walletMessageCount) {
        this.walletMessageCount = walletMessageCount;
    }

    public int getPayMessageCount() {
        return payMessageCount;
    }

    public void setPayMessageCount(int payMessageCount) {
        this.payMessageCount = payMessageCount;
    }

    public int getDelayMessageCount() {
        return delayMessageCount;
    }

    public void setDelayMessageCount(int delayMessageCount) {
        this.delayMessageCount = delayMessageCount;
    }

    /**
     * Returns paymentMessageCount, not payMessageCount; the pay count has its own getter above.
     */
    public int getPaymentMessageCount() {
        return paymentMessageCount;
    }

    public void setPaymentMessageCount(int paymentMessageCount) {
        this.paymentMessageCount = paymentMessageCount;
    }

    public int getSettlementMessageCount() {
        return settlementMessageCount;
    }

    public void setSettlementMessageCount(int settlementMessageCount) {
        this.settlementMessageCount = settlementMessageCount;
    }

    public int getAllyMessageCount() {
        return allyMessageCount;
    }

    public void setAllyMessageCount(int allyMessageCount) {
        this.allyMessageCount = allyMessageCount;
    }

    public int getSignOrderMessageCount() {
        return signOrderMessageCount;
    }

    public void setSignOrderMessageCount(int signOrderMessageCount) {
        this.signOrderMessageCount = signOrderMessageCount;
    }

    public Message getInfoMessage() {
        return infoMessage;
    }

    public void setInfoMessage(Message infoMessage) {
        this.infoMessage = infoMessage;
    }

    public Message getInvoiceMessage() {
        return invoiceMessage;
    }

    public void setInvoiceMessage(Message invoiceMessage) {
        this.invoiceMessage = invoiceMessage;
    }

    public Message getWalletMessage() {
        return walletMessage;
    }

    public void setWalletMessage(Message walletMessage) {
        this.walletMessage = walletMessage;
    }

    public Message getPayMessage() {
        return payMessage;
    }

    public void setPayMessage(Message payMessage) {
        this.payMessage = payMessage;
    }

    public Message getDelayMessage() {
        return delayMessage;
    }

    public void setDelayMessage(Message delayMessage) {
        this.delayMessage = delayMessage;
    }

    public Message getPaymentMessage() {
        return paymentMessage;
    }

    /**
     * Writes paymentMessage only; payMessage keeps its own value.
     */
    public void setPaymentMessage(Message paymentMessage) {
        this.paymentMessage = paymentMessage;
    }

    public Message getAllyMessage() {
        return allyMessage;
    }

    public void setAllyMessage(Message allyMessage) {
        this.allyMessage = allyMessage;
    }

    public Message getSignOrderMessage() {
        return signOrderMessage;
    }

    public void setSignOrderMessage(Message signOrderMessage) {
        this.signOrderMessage = signOrderMessage;
    }

    /**
     * Settlement's message accessors come last, although its count accessors come before ally and
     * sign order; both pairs still work only on the settlement fields.
     */
    public Message getSettlementMessage() {
        return settlementMessage;
    }

    public void setSettlementMessage(Message settlementMessage) {
        this.settlementMessage = settlementMessage;
    }
}
