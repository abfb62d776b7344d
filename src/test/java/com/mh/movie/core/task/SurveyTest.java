/*
 * Fills the twelve-question survey by checking the first option in each question, first with the
 * fifth left blank so the submit is refused, then in full, so the submit starts the result screen.
 * The server's reward and its stored feedback are then read from the shared store.
 */
package com.mh.movie.core.task;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.QuestionActivity;
import com.mh.movie.core.mvp.ui.activity.QuestionResultActivity;
import com.mh.movie.core.mvp.ui.activity.QuestionStartActivity;
import com.mh.movie.core.mvp.ui.widget.QuestionView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** T6: the twelve-question survey refuses a missing answer and submits a full one, which the server rewards. */
public class SurveyTest extends TaskTestCase {
    /**
     * The question views in screen order; index 4 is the fifth question, the one the refusal
     * names.
     */
    private static final int[] QUESTIONS = {R.id.qv_1, R.id.qv_2, R.id.qv_3, R.id.qv_4, R.id.qv_5, R.id.qv_6, R.id.qv_7,
            R.id.qv_8, R.id.qv_9, R.id.qv_10, R.id.qv_11, R.id.qv_12};

    @Test
    public void missingAnswerIsRefusedAndAFullSurveyIsSubmitted() {
        Store.User u = loggedIn();
        int before = u.money;
        QuestionStartActivity start = Robolectric.buildActivity(QuestionStartActivity.class).setup().visible().get();
        start.findViewById(R.id.tv_question_start).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        QuestionActivity survey = Robolectric.buildActivity(QuestionActivity.class, next).setup().visible().get();

        for (int i = 0; i < QUESTIONS.length; i++) {
            // Skipping i == 4 leaves the fifth question blank, so the refusal toast names question
            // 5.
            if (i != 4) firstOption(survey.findViewById(QUESTIONS[i])).setChecked(true);
        }
        ((EditText) survey.findViewById(R.id.et_question_suggest)).setText("More films please");
        survey.findViewById(R.id.tv_question_submit).performClick();
        assertEquals("请完成第5题后再提交！", ShadowToast.getTextOfLatestToast());

        firstOption(survey.findViewById(QUESTIONS[4])).setChecked(true);
        survey.findViewById(R.id.tv_question_submit).performClick();
        // peekNextStartedActivity does not take the intent off the queue, so the check can run
        // again on every poll.
        waitFor("result screen", () -> {
            Intent started = shadowOf(survey).peekNextStartedActivity();
            return started != null && QuestionResultActivity.class.getName().equals(started.getComponent().getClassName());
        });
        // A full survey adds 20 to the balance.
        assertEquals(before + 20, u.money);
        // The last stored survey holds the text typed into the suggestion field under its feedback
        // key.
        assertEquals("More films please", server.store().surveys.get(server.store().surveys.size() - 1).get("feedback"));
    }

    /**
     * Depth-first search for the first CompoundButton under v; returns null if there is none, and
     * the caller's setChecked would then throw.
     */
    private static CompoundButton firstOption(View v) {
        if (v instanceof CompoundButton) return (CompoundButton) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CompoundButton b = firstOption(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }
}
