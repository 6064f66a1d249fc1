/*
 * Process-wide holder for the personality test. It keeps the chosen enneagram type, the gender and
 * the question list parsed from a bundled JSON asset. It also decides from stored preferences and
 * the remote config whether another mix may run. isMixAvailable combines the pro check with
 * getRemainingMixTimes, which reads the used count and the stored limit. The English and Chinese
 * background and type-name lists each hold nine entries in the same order.
 */
package app.personality;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.personality.bean.Question;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import app.image.util.ImageMaskUtil;
import app.manager.ProUtils;
import app.manager.RemoteConfig;
import app.prefs.PrefsManager;
import app.util.AppAssets;

public class PersonalityManager {
    public static final String KEY_PERSONALITY_MIX_TIMES = "personalityMixTimes";
    public static final String KEY_PERSONALITY_MIX_LIMIT_TIMES = "personalityMixLimitTimes";

    /**
     * The instance is created lazily under a class lock, and the null check is repeated inside the
     * lock. A caller that waited on the lock therefore reuses the instance built before it.
     */
    public static PersonalityManager instance;
    public static PersonalityManager getInstance() {
        if (instance == null) {
            synchronized (PersonalityManager.class) {
                if (instance == null) {
                    instance = new PersonalityManager();
                }
            }
        }
        return instance;
    }

    /**
     * UploadPhotoRunnable appends this value unchanged to template names; for example, type 3
     * gives male_3.jpg.
     */
    public int enneagramType;
    public int gender; //0男, 1女

    /**
     * Filled by loadQuestions. It stays null or empty if the asset cannot be read or parsed.
     */
    public List<Question> questions;
    public boolean questionStarted;

    public static final List<String> bgImagesEn = Arrays.asList("img_bg_wmx_en.png","img_bg_qax_en.png","img_bg_cjx_en.png",
            "img_bg_ysx_en.png","img_bg_zhx_en.png","img_bg_zcx_en.png","img_bg_hyx_en.png","img_bg_lxx_en.png","img_bg_hpx_en.png");

    public static final List<String> bgImagesZh = Arrays.asList("img_bg_wmx_zh.png","img_bg_qax_zh.png","img_bg_cjx_zh.png",
            "img_bg_ysx_zh.png","img_bg_zhx_zh.png","img_bg_zcx_zh.png","img_bg_hyx_zh.png","img_bg_lxx_zh.png","img_bg_hpx_zh.png");

    public static List<String> typeNamesEn = Arrays.asList(
            "Type 1: The Reformer",
            "Type 2: The Helper",
            "Type 3: The Achiever",
            "Type 4: The Individualist",
            "Type 5: The Investigator",
            "Type 6: The Loyalist",
            "Type 7: The Enthusiast",
            "Type 8: The Challenger",
            "Type 9: The Peacemaker"
    );

    public static List<String> typeNamesZh = Arrays.asList(
            "完美型人格",
            "全爱型人格",
            "成就型人格",
            "艺术型人格",
            "智慧型人格",
            "忠诚型人格",
            "活跃型人格",
            "领袖型人格",
            "和平型人格"
    );

    public boolean isMixAvailable() {
        return ProUtils.isPro() || getRemainingMixTimes() > 0;
    }

    public int getRemainingMixTimes() {
        PrefsManager prefsManager = PrefsManager.getInstance();
        // A value of -1 means no limit has been stored in preferences.
        int remote = prefsManager.store.preferences.getInt(KEY_PERSONALITY_MIX_LIMIT_TIMES, -1);
        // The remaining count is computed only when a mix has been used and a limit is stored. For
        // example, limit 3 with 5 used gives max(-2, 0) = 0. Otherwise the remote config limit is
        // returned unchanged.
        if (isMixUsed() && remote >= 0) {
            return Math.max(remote - getUsedMixTimes(), 0);
        }
        return RemoteConfig.getInstance().getConfig().personalityMixLimitTimes;
    }

    public int getUsedMixTimes() {
        PrefsManager prefsManager = PrefsManager.getInstance();
        // A negative stored count is clamped to 0.
        return Math.max(prefsManager.store.preferences.getInt(KEY_PERSONALITY_MIX_TIMES, 0), 0);
    }

    public String getPersonalityDir() {
        // Falls back to internal storage when the external files dir is unavailable. The folder
        // itself is not created here.
        if (App.context.getExternalFilesDir(null) != null) {
            return App.context.getExternalFilesDir(null) + File.separator + "personality";
        } else {
            return App.context.getFilesDir() + File.separator + "personality";
        }
    }

    public boolean isMixUsed() {
        // Reads the raw count, so a negative stored value also counts as used, unlike in
        // getUsedMixTimes.
        return PrefsManager.getInstance().store.preferences.getInt(KEY_PERSONALITY_MIX_TIMES, 0) != 0;
    }

    public synchronized void loadQuestions() {
        // Skipped when questions are already loaded, so the asset is parsed only once. A failure
        // is only printed and leaves the list as it was.
        if (questions == null || questions.size() == 0) {
            try {
                InputStream in = AppAssets.instance.open("personality/config/question.json");
                String jsonText = ImageMaskUtil.readStreamText(in);
                in.close();
                questions = JSON.parseArray(jsonText, Question.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
