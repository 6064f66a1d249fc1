/*
 * Plain data holder: an id, a layer number and three flags, with no behaviour.
 */
package com.calvinia.cartoon.bean;

public class EraserInfo {
    public int id;
    public int layer;
    public boolean isFit;   // 是否是自适应
    public boolean isSmall;
    public boolean isNotErase; // 是否是不需要扣图
}
