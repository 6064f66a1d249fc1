package app.prefs;

import android.content.Context;

import com.calvinia.cartoon.App;

/**
 * The app's settings in one SharedPreferences file ("data"), with a named accessor for each key
 * that several screens share.
 */
public class PrefsManager {
    private static PrefsManager instance;
    public final PreferenceStore store;

    private PrefsManager(Context context) {
        store = new PreferenceStore(context.getSharedPreferences("data", Context.MODE_PRIVATE));
    }

    public static synchronized PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager(App.context);
        }
        return instance;
    }

    /** Remote switch: 1 lets a pro item open as rewarded; 0 unless set. */
    public int getProState() {
        return store.getInt("proState", 0);
    }

    public int getUsageCount() {
        return store.getInt("usageCount", 0);
    }

    public int getGuideMode() {
        return store.getInt("guideMode", 0);
    }

    public boolean isGuideShown() {
        return store.getBoolean("isGuideShown", false);
    }

    public void markGuideShown() {
        store.putBoolean("isGuideShown", true);
    }

    public void setGuideShown(int index, boolean shown) {
        store.putBoolean("sp.serverguide.idx" + index, shown);
    }

    public boolean shouldShowAd() {
        return store.getBoolean("showAd", true);
    }

    public boolean shouldShowPurchase() {
        return store.getBoolean("showPurchase", true);
    }

    /** The rate prompt is skipped once this exceeds "rateUsRate". */
    public int getRateCount() {
        return store.getInt("rateCount", 0);
    }

    /** How many results the face features made. */
    public int getResultCount() {
        return store.getInt("resultCount", 0);
    }

    public void setResultCount(int count) {
        store.putInt("resultCount", count);
    }

    public void setRateTimes(int times) {
        store.putInt("rateUsTimes", times);
    }

    public void setHasResult(boolean hasResult) {
        store.putBoolean("hasResult", hasResult);
    }

    public void markAlbumEntered() {
        store.putBoolean("hasEnteredAlbum", true);
    }
}
