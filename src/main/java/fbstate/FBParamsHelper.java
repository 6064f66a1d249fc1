/*
 * The face-breeder parameter groups: the defaults from assets/config/facebreeder_params.json and
 * deep copies for each edit state.
 */
package fbstate;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.feature.facebreeder.bean.FBEditPanelGroup;
import com.calvinia.cartoon.feature.facebreeder.bean.FBPanelParam;

import java.util.ArrayList;
import java.util.List;

import app.util.AppAssets;

public class FBParamsHelper {
    /**
     * Created eagerly with the class, so getInstance never returns null and needs no locking.
     */
    private static final FBParamsHelper INSTANCE = new FBParamsHelper();

    public static FBParamsHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Reads and parses the asset on every call, so each caller gets a newly built list rather than
     * a shared one.
     */
    public List<FBEditPanelGroup> loadGroups() {
        return JSON.parseArray(AppAssets.readText("config/facebreeder_params.json"), FBEditPanelGroup.class);
    }

    /**
     * Builds new group objects and new param lists, cloning each param, so the copy's lists can be
     * edited without changing the source's; groupName strings are shared.
     */
    public List<FBEditPanelGroup> copyGroups(List<FBEditPanelGroup> groups) {
        List<FBEditPanelGroup> copy = new ArrayList<>();
        for (FBEditPanelGroup group : groups) {
            FBEditPanelGroup groupCopy = new FBEditPanelGroup();
            groupCopy.groupName = group.groupName;
            groupCopy.params = new ArrayList<>();
            for (FBPanelParam param : group.params) {
                groupCopy.params.add(param.clone());
            }
            copy.add(groupCopy);
        }
        return copy;
    }
}
