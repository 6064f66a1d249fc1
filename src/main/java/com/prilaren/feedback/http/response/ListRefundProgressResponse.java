package com.prilaren.feedback.http.response;

import com.prilaren.feedback.refund.model.WechatRefundProgressDto;

import java.util.List;

/**
 * The guest's refund requests, newest first, each with its progress.
 */
public class ListRefundProgressResponse {
    public List<WechatRefundProgressDto> list;
}
