/*
 * Lists the message kinds, each tied to a fixed int code that Message stores in place of the enum,
 * with two linear lookups converting in each direction.
 */
package com.prilaren.feedback.message;

/**
 * 消息类型
 */
public enum MessageType {

    /**
     * 未知类型
     */
    UNKNOWN(0),
    /**
     * 文字消息
     */
    TEXT(10001),
    /**
     * 图片
     */
    IMAGE(10002),
    /**
     * 提示
     */
    TIP(10003),
    /**
     * 问题选项
     */
    OPTION(10004),
    /**
     * 提问
     */
    ASK(10005);

    public int typeValue;

    MessageType(int v) {
        typeValue = v;
    }

    /**
     * 通过 int值 来获取 消息类型 对象
     */
    public static MessageType typeForInt(int v) {
        for (MessageType type : MessageType.values()) {
            if (type.typeValue == v) {
                return type;
            }
        }

        // Codes with no match, including 0 from an unset field, fall back to UNKNOWN.
        return UNKNOWN;
    }

    public static int typeValueByType(MessageType type) {
        for (MessageType t : MessageType.values()) {
            if (t == type) {
                return t.typeValue;
            }
        }
        // Only a null argument gets here; 0 is the code of UNKNOWN.
        return 0;
    }
}
