/*
 * Opens the feedback form from the help screen with a title extra, fills it through the problem
 * type list and two text fields, and submits. A complete form must be stored by the server under
 * the user, with the content, QQ, title and picked type, and the user's feedback message must name
 * that type. An incomplete form gets the form's own toast for each missing part and adds nothing
 * to the store.
 */
package com.mh.movie.core.settings;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.my.TestUsers;
import com.mh.movie.core.mvp.ui.MHApplication;
import com.mh.movie.core.mvp.ui.activity.FeedBackActivity;
import com.mh.movie.core.mvp.ui.activity.FeedBackMessageActivity;
import com.mh.movie.core.mvp.ui.activity.HelpAndFeedBackActivity;
import com.mh.movie.core.mvp.ui.activity.MessageActivity;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O2: help opens the feedback form; the server takes a complete feedback, whose message names its type; the form refuses an incomplete one. */
public class FeedbackTest extends AppTestCase {

    private static FeedBackActivity form() {
        // The title extra travels with the feedback and is checked later as the stored title.
        Intent help = new Intent(RuntimeEnvironment.getApplication(), HelpAndFeedBackActivity.class).putExtra("title", "Paper Sky");
        HelpAndFeedBackActivity helpScreen = Robolectric.buildActivity(HelpAndFeedBackActivity.class, help).setup().get();
        // Clicks.bound is used because the feedback entry is bound through butterknife's
        // debouncing click listener.
        Clicks.bound(helpScreen.findViewById(R.id.tv_feedback));
        Intent next = shadowOf(helpScreen).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        // visible() attaches the window, so the problem list lays out its rows.
        return Robolectric.buildActivity(FeedBackActivity.class, next).setup().visible().get();
    }

    private static void fill(FeedBackActivity a, boolean pickType, String text, String qq) {
        RecyclerView types = a.findViewById(R.id.recycler_problem);
        // Every call waits for all nine problem types before touching the form.
        waitFor("problem types", () -> types.getChildCount() == 9);
        if (pickType) {
            // Position 6 is the type whose name the test later finds in the stored typeList and in
            // the message.
            types.findViewHolderForAdapterPosition(6).itemView.performClick();
        }
        ((EditText) a.findViewById(R.id.et_feed_back)).setText(text);
        ((EditText) a.findViewById(R.id.et_feed_qq)).setText(qq);
        a.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void completeFeedbackIsAcceptedByTheServer() {
        Store.User u = TestUsers.loggedIn(server);
        FeedBackActivity a = form();
        fill(a, true, "It stops after a minute", "12345");
        waitFor("accepted", a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> kept = null;
        for (Map<String, Object> f : server.store().feedback) {
            // The last entry of this user wins; an entry without userId would throw here.
            if (f.get("userId").equals(u.id)) kept = f;
        }
        assertEquals("It stops after a minute", kept.get("content"));
        assertEquals("12345", kept.get("qq"));
        assertEquals("Paper Sky", kept.get("title"));
        // typeList is compared through toString, so any stored list form passes if it contains the
        // type's name.
        assertTrue(kept.get("typeList").toString().contains("无法播放"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The message icon is tapped only after the app holds the user's messages.
        waitFor("the user's messages", () -> !((MHApplication) main.getApplication()).getUserMessages().isEmpty());
        TestUsers.myTab(main).findViewById(R.id.topbar_right_icon2).performClick();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        ((RecyclerView) messages.findViewById(R.id.recycler_message)).findViewHolderForAdapterPosition(2).itemView.performClick();
        RecyclerView replies = Robolectric.buildActivity(FeedBackMessageActivity.class, shadowOf(messages).getNextStartedActivity())
                .setup().visible().get().findViewById(R.id.lmw_message_feed_back);
        String type = ((TextView) replies.getChildAt(0).findViewById(R.id.tv_feedback_type)).getText().toString();
        assertTrue(type, type.contains("无法播放"));   // the feedback message names the type the user picked
    }

    @Test
    public void incompleteFeedbackIsRefusedWithTheFormsMessage() {
        TestUsers.loggedIn(server);
        // Counted first, so the final assert proves that none of the three submissions was stored.
        int before = server.store().feedback.size();
        FeedBackActivity a = form();
        fill(a, false, "No type picked", "12345");
        assertEquals("请选择你遇到的问题", ShadowToast.getTextOfLatestToast());
        // No type is clicked in the next call, so whether a type stays selected from this one
        // decides which toast comes first.
        fill(a, true, "", "12345");
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        fill(a, false, "Some text", "");
        assertEquals("必须输入QQ号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().feedback.size());
    }
}
