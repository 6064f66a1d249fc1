package app.manager;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.garviria.picsfeature.bean.feature.Feature;

import prilaren.com.pack.bean.CartoonGroup;

/**
 * What the user is doing now: the home tile they picked and the data of the flow it started.
 * The upload screens close when no flow session was started.
 */
public class AppSession {
    public static final AppSession instance = new AppSession();

    /** The picked home tile; its type says which kind of template is being made. */
    public HomeToonItem toonItem;
    /** The cartoon template picked for a server cartoon, and its group. */
    public CartoonGroup.CartoonItem currentItem;
    public CartoonGroup currentGroup;
    /** The local feature template picked, whose demos the album shows. */
    public Feature feature;
    /** The mix template picked (template type 2). */
    public com.calvinia.cartoon.bean.MixItem mixItem;
    public boolean isUseCelebs;
    public Object sessionData;
    /** The signed-in account; null while nobody is signed in. */
    public Object user;
    public Object pendingTask;
    public boolean firstOpen;
    public boolean albumFlag;
    public com.calvinia.cartoon.bean.PixelItem pixelItem;
    /** The animate template picked on the home screen. */
    public com.calvinia.cartoon.bean.AnimateItem animateItem;
    /** The two-person template picked, and whether its import screen swapped the two faces (1). */
    public com.calvinia.cartoon.bean.DoubleMixItem doubleMixItem;
    public int swapped;

    public void setToonItem(HomeToonItem toonItem) {
        this.toonItem = toonItem;
    }

    /** One of HomeToonItem.ToonType. */
    public int getTemplateType() {
        return toonItem.type;
    }

    public void startSession() {
        sessionData = new Object();
    }

    public Object getUser() {
        return user;
    }
}
