package com.prilaren.feedback.refund.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One refund request for a WeChat purchase, as submitted and as kept in the draft.
 */
public class WechatRefund {
    public String refundReason;
    public String refundReasonDetail;
    public String wxorderNum;
    public float wxorderMoney;
    public String wxid;
    public List<String> otherPics = new ArrayList<>();
    public List<String> dealPics = new ArrayList<>();
}
