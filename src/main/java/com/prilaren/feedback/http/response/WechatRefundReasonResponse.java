package com.prilaren.feedback.http.response;

import java.util.List;

/**
 * The refund reasons the service offers besides the built-in ones.
 */
public class WechatRefundReasonResponse {
    public List<WechatRefundReasonConfig> reasons;

    public static class WechatRefundReasonConfig {
        public String reason;

        public WechatRefundReasonConfig() {
        }

        public WechatRefundReasonConfig(String reason) {
            this.reason = reason;
        }
    }
}
