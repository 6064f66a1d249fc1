package com.prilaren.feedback.refund.model;

/**
 * One step of a refund request: 0 waiting, 1 refunded, else refused; its text and time (ms).
 */
public class WechatRefundProgress {
    public Integer progressStatus;
    public String shortText;
    public long gmtCreate;
}
