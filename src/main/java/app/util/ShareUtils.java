/*
 * Builds a WeChat message, which is a video by path, an image by file path or a web page card, and
 * sends it through sendToWechat. sendToWechat returns false when WeChat is not installed. Douyin
 * and TikTok get an ACTION_SEND intent addressed to their package, with read access to the file
 * granted through the app's FileProvider and the hashtags as text. The ShareCallback is called
 * before the method returns. true means only that the request or intent was handed over.
 * shareUrlToWechat reports no result.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.calvinia.cartoon.App;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;

/**
 * Shares to WeChat (friends or moments, through the WeChat OpenSDK), Douyin and TikTok (handed
 * to their apps). The callback hears whether the share could be started.
 */
public final class ShareUtils {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    public static final String TIKTOK_PACKAGE = "com.zhiliaoapp.musically";

    private ShareUtils() {
    }

    /** Hashtags for a feature's shares; none are configured here. */
    public static ArrayList<String> getTags(String key) {
        // Returns a new empty list whatever the key, so the text of a Douyin or TikTok share built
        // from it is empty.
        return new ArrayList<>();
    }

    /** scene 0 sends to a chat, 1 posts to moments. */
    public static void shareToWechat(Activity activity, String path, boolean isVideo, int scene, ShareCallback callback) {
        WXMediaMessage message = new WXMediaMessage();
        if (isVideo) {
            WXVideoObject video = new WXVideoObject();
            // The local file path is given to WeChat as the video URL.
            video.videoUrl = path;
            message.mediaObject = video;
        } else {
            WXImageObject image = new WXImageObject();
            // The image is passed by file path rather than as bitmap data.
            image.setImagePath(path);
            message.mediaObject = image;
        }
        // The callback runs on the caller's thread before this method returns.
        callback.onShareResult(sendToWechat(activity, message, scene));
    }

    /** A link card with a title, description and thumbnail. */
    public static void shareUrlToWechat(int scene, String url, String title, String description, String thumbPath) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        // decodeFile returns null for a missing or unreadable file. In that case the card is sent
        // without a thumbnail.
        Bitmap thumb = BitmapFactory.decodeFile(thumbPath);
        if (thumb != null) {
            // The thumbnail is 120 px wide and keeps its proportions. A 1080x1920 image becomes
            // 120x213, because 120*1920/1080 is 213.3 and integer division drops the fraction.
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120 * thumb.getHeight() / thumb.getWidth(), true));
        }
        // Uses the application context because no activity is passed in. The send result is
        // discarded.
        sendToWechat(App.context, message, scene);
    }

    private static boolean sendToWechat(Context context, WXMediaMessage message, int scene) {
        // A new API object is created and registered with the app id on every send.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            return false;
        }
        api.registerApp(WX_APP_ID);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // Any scene other than 1, including 0, goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    public static void shareToDouyin(Activity activity, String path, boolean isVideo, ArrayList<String> tags, ShareCallback callback) {
        callback.onShareResult(shareToApp(activity, DOUYIN_PACKAGE, path, isVideo, tags));
    }

    public static void shareToTiktok(Activity activity, String path, boolean isVideo, ArrayList<String> tags, ShareCallback callback) {
        callback.onShareResult(shareToApp(activity, TIKTOK_PACKAGE, path, isVideo, tags));
    }

    /**
     * Douyin and TikTok share this path; only the package name differs.
     */
    private static boolean shareToApp(Activity activity, String packageName, String path, boolean isVideo, ArrayList<String> tags) {
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths. That exception is not caught here.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        StringBuilder text = new StringBuilder();
        // Each tag becomes "#tag ", and trim then drops the last space, so ["a","b"] gives "#a
        // #b".
        for (String tag : tags) {
            text.append('#').append(tag).append(' ');
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(packageName)
                .setType(isVideo ? "video/*" : "image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, text.toString().trim())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Only ActivityNotFoundException, thrown when the target app is absent, becomes false.
        // Other exceptions reach the caller.
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public interface ShareCallback {
        void onShareResult(boolean success);
    }
}
