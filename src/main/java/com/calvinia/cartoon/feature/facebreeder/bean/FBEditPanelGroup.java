/*
 * One tab of the face-breeder panel: its name and its parameters
 * (assets/config/facebreeder_params.json).
 */
package com.calvinia.cartoon.feature.facebreeder.bean;

import java.util.List;

public class FBEditPanelGroup {
    public String groupName;
    public List<FBPanelParam> params;
}
