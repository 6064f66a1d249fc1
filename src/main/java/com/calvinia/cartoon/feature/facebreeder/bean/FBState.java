/*
 * One edit state of the face breeder: the parameter groups and the face picture made for them.
 */
package com.calvinia.cartoon.feature.facebreeder.bean;

import java.util.List;

public class FBState {
    public String cacheImagePath;
    public List<FBEditPanelGroup> params;

    /** True when each of serverParams has the same value in this state. */
    public boolean isServerParamSame(List<FBPanelParam> serverParams) {
        for (FBPanelParam other : serverParams) {
            FBPanelParam own = find(other.id);
            if (own == null || own.value != other.value) {
                return false;
            }
        }
        return true;
    }

    public void changeSingleLocalParam(FBPanelParam param) {
        FBPanelParam own = find(param.id);
        if (own != null) {
            own.value = param.value;
        }
    }

    private FBPanelParam find(String id) {
        for (FBEditPanelGroup group : params) {
            for (FBPanelParam param : group.params) {
                if (param.id.equals(id)) {
                    return param;
                }
            }
        }
        return null;
    }
}
