/*
 * The face-breeder editor's states, oldest first; currentIndex is the one shown.
 */
package fbstate;

import com.calvinia.cartoon.feature.facebreeder.bean.FBState;

import java.util.ArrayList;

public class FBStateManager {
    private static final FBStateManager INSTANCE = new FBStateManager();

    public final ArrayList<FBState> states = new ArrayList<>();
    public int currentIndex = -1;

    public static FBStateManager getInstance() {
        return INSTANCE;
    }

    /** Drops the states after the current one, then adds state and makes it current. */
    public void addState(FBState state) {
        while (states.size() > currentIndex + 1) {
            states.remove(states.size() - 1);
        }
        states.add(state);
        currentIndex = states.size() - 1;
    }
}
