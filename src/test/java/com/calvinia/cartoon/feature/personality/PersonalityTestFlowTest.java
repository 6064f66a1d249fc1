/*
 * Robolectric tests of the personality flow's gender, start, question and album-entry screens.
 * Each step's started intent is fed into the next activity's builder. The answers and the chosen
 * gender are read back from the shared PersonalityManager. The use quota, kept in PrefsManager,
 * decides whether the start button opens the questions or the purchase screen.
 */
package com.calvinia.cartoon.feature.personality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.personality.bean.Question;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.manager.ProUtils;
import app.personality.PersonalityManager;
import app.prefs.PrefsManager;

/** Gender, start and questions: the answers decide the type, and the quota guards the start. */
@RunWith(RobolectricTestRunner.class)
public class PersonalityTestFlowTest {

    @Test
    public void answersSetTheTypeAndReachTheAlbumStep() {
        // Zero recorded uses keeps the quota from sending the start button to the purchase screen.
        PrefsManager.getInstance().store.putInt(PersonalityManager.KEY_PERSONALITY_MIX_TIMES, 0);
        PersonalityGenderActivity gender = Robolectric.setupActivity(PersonalityGenderActivity.class);
        gender.binding.femaleButton.performClick();
        gender.binding.lNext.performClick();
        Intent next = shadowOf(gender).getNextStartedActivity();
        assertEquals(PersonalityStartActivity.class.getName(), next.getComponent().getClassName());
        // Picking female stores gender 1 in the manager.
        assertEquals(1, PersonalityManager.getInstance().gender);

        PersonalityStartActivity start = Robolectric.buildActivity(PersonalityStartActivity.class, next).setup().get();
        start.binding.ll.performClick();
        next = shadowOf(start).getNextStartedActivity();
        assertEquals(PersonalityQuestionActivity.class.getName(), next.getComponent().getClassName());

        PersonalityQuestionActivity questions = Robolectric.buildActivity(PersonalityQuestionActivity.class, next).setup().get();
        // Answering yes only to the questions of type 4 makes type 4 the result.
        for (Question q : PersonalityManager.getInstance().questions) {
            (q.type == 4 ? questions.binding.tvYes : questions.binding.tvNo).performClick();
        }
        assertEquals(4, PersonalityManager.getInstance().enneagramType);
        next = shadowOf(questions).getNextStartedActivity();
        assertEquals(PersonalityToAlbumActivity.class.getName(), next.getComponent().getClassName());

        PersonalityToAlbumActivity toAlbum = Robolectric.buildActivity(PersonalityToAlbumActivity.class, next).setup().get();
        toAlbum.binding.rlBottom.performClick();
        assertEquals(AlbumActivity.class.getName(), shadowOf(toAlbum).getNextStartedActivity().getComponent().getClassName());
        // Back asks first: Cancel stays, Exit leaves.
        toAlbum.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_negative).performClick();
        assertFalse(toAlbum.isFinishing());
        toAlbum.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        assertTrue(toAlbum.isFinishing());
    }

    @Test
    public void withNoUsesLeftStartOpensThePurchaseScreen() {
        // The activity is set up first; the quota is read when the button is clicked, so the prefs
        // written below still apply.
        PersonalityStartActivity start = Robolectric.setupActivity(PersonalityStartActivity.class);
        // Another test may have left a stored purchase behind; this one needs the unpaid state.
        PrefsManager.getInstance().store.putBoolean(ProUtils.KEY_PRO, false);
        // ProUtils is initialised again so that it takes up the unpaid flag just stored.
        ProUtils.init(start);
        PrefsManager.getInstance().store.putInt(PersonalityManager.KEY_PERSONALITY_MIX_LIMIT_TIMES, 1);
        // With a limit of 1 and 1 use already made, no uses remain.
        PrefsManager.getInstance().store.putInt(PersonalityManager.KEY_PERSONALITY_MIX_TIMES, 1);
        start.binding.ll.performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(24, next.getIntExtra("sourceFromType", 0));
    }
}
