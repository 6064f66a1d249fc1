/*
 * Data for one adjustable face parameter: integer range, current value, pivot, display names,
 * shader and key-point identifiers, and VIP and server flags.
 */
package com.calvinia.cartoon.feature.facebreeder.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class FBPanelParam implements Cloneable {
    public String id; // 参数唯一ID
    public String name_zh; // 中文名称
    public String name_en; // 英文名称
    public int minValue; // 最小值
    public int maxValue; // 最大值
    public int value = 0; // 当前值
    public String shaderTypeString; // 着色器类型字符串
    public int keyId; // 关键位点 ID
    public boolean directionInverse; // 参数数值变化方向是否反转（true 是，false 否）
    public int pivotValue; // 枢轴位置的值
    public boolean pro; // 是否是 VIP
    public boolean isServer; // 是否是 服务器参数

    @JsonIgnore
    @Override
    public FBPanelParam clone() {
        FBPanelParam clone = null;
        try {
            clone = (FBPanelParam) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
}
