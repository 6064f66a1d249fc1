/*
 * Holds four on/off flags, all true unless a constructor sets them. The three-argument constructor
 * leaves smile true, and the no-argument constructor leaves every flag true.
 */
package com.calvinia.cartoon.feature.function.watermark;

public class WmSwitch {

    public boolean editHead = true;
    public boolean customModelHead = true;
    public boolean customModelFull = true;

    // 微笑牙齿
    public boolean smile = true;

    public WmSwitch(boolean editHead, boolean customModelHead, boolean customModelFull) {
        this.editHead = editHead;
        this.customModelHead = customModelHead;
        this.customModelFull = customModelFull;
    }

    public WmSwitch(boolean editHead, boolean customModelHead, boolean customModelFull,  boolean smile) {
        this.editHead = editHead;
        this.customModelHead = customModelHead;
        this.customModelFull = customModelFull;
        this.smile = smile;
    }

    public WmSwitch() {
    }
}
