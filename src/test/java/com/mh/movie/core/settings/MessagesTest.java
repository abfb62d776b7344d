/*
 * Drives the message screens from data the test server holds. A comment message and a feedback
 * message are stored for the logged-in user, fetched as the app's main screen would fetch them,
 * and kept on the application object before MessageActivity is built. The first test opens each
 * kind row in turn, checks the started intent's target, builds that screen from the intent, and
 * checks its row count and its own click target. The second test builds the system-message screen
 * from an empty list item and checks that it then shows no rows.
 */
package com.mh.movie.core.settings;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.my.TestUsers;
import com.jess.arms.utils.ArmsUtils;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.UserMessageResponse;
import com.mh.movie.core.mvp.ui.MHApplication;
import com.mh.movie.core.mvp.ui.activity.CommentDetailActivity;
import com.mh.movie.core.mvp.ui.activity.CommentMessageActivity;
import com.mh.movie.core.mvp.ui.activity.FeedBackMessageActivity;
import com.mh.movie.core.mvp.ui.activity.FeedBackActivity;
import com.mh.movie.core.mvp.ui.activity.MessageActivity;
import com.mh.movie.core.mvp.ui.activity.SystemMessageActivity;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** O1: the server's messages are listed by kind and each kind opens its own screen. */
public class MessagesTest extends AppTestCase {

    /** The messages as MainActivity keeps them in the application after asking the server. */
    private static void keepServersMessages() {
        // Calls the message endpoint through the app's own Retrofit service with 0 and null as
        // arguments, and blocks for the first emission so the JSON is in hand before parsing. The
        // TypeToken subclass keeps the generic response type for Gson.
        String json = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).c()
                .obtainRetrofitService(ApiService.class).getUserMessages(0, null).blockingFirst();
        BaseResponse<UserMessageResponse> r = new Gson().fromJson(json, new TypeToken<BaseResponse<UserMessageResponse>>() {
        }.getType());
        ((MHApplication) RuntimeEnvironment.getApplication()).setUserMessages(r.getData().getList());
    }

    /**
     * Clicks the view holder at the given adapter position and returns the intent that the click
     * started, or null if it started none. The row must already be laid out, or
     * findViewHolderForAdapterPosition returns null and the click throws.
     */
    private static Intent openRow(MessageActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.recycler_message);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Counts adapter items rather than child views, so rows not yet laid out still count.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void messagesAreListedByKindAndOpenTheirScreens() {
        Store.User u = TestUsers.loggedIn(server);
        server.store().message(u, 1, "Bob replied", "Nice film", "{\"content\":\"Nice film\"}");
        server.store().message(u, 3, "Feedback received", "Cannot play",
                "{\"videoTitle\":\"Paper Sky\",\"content\":\"Cannot play\",\"submitTime\":\"2026-01-01\",\"submitType\":[\"无法播放\"]}");
        // This runs before MessageActivity is built, so the screen starts with both stored
        // messages already on the application.
        keepServersMessages();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().visible().get();
        RecyclerView kinds = activity.findViewById(R.id.recycler_message);
        // Three kind rows are expected although only two kinds were stored, because the system row
        // is listed too and is fed by the server's notices, as row 1 below shows.
        waitFor("kinds", () -> kinds.getChildCount() == 3);
        assertEquals(activity.getString(R.string.message), ((Topbar) activity.findViewById(R.id.topbar)).getTitle());
        // Row 0 is the comments row, and the positions used below follow the order comments,
        // system, feedback.
        assertEquals("Comments", ((TextView) kinds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());

        Intent comments = openRow(activity, 0);
        assertEquals(CommentMessageActivity.class.getName(), comments.getComponent().getClassName());
        CommentMessageActivity commentScreen = Robolectric.buildActivity(CommentMessageActivity.class, comments).setup().visible().get();
        RecyclerView commentList = commentScreen.findViewById(R.id.lmw_message_comment);
        // The adapter holds the one stored comment at once, but its view is only laid out after
        // the wait below, and the click on position 0 needs that view.
        assertEquals(1, rows(commentList));
        waitFor("comment row", () -> commentList.getChildCount() == 1);
        commentList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(CommentDetailActivity.class.getName(), shadowOf(commentScreen).getNextStartedActivity().getComponent().getClassName());

        Intent system = openRow(activity, 1);
        assertEquals(SystemMessageActivity.class.getName(), system.getComponent().getClassName());
        SystemMessageActivity systemScreen = Robolectric.buildActivity(SystemMessageActivity.class, system).setup().visible().get();
        RecyclerView notices = systemScreen.findViewById(R.id.lmw_message_system);
        // The system list mirrors the server's notice store rather than the user's messages, so
        // its expected size is taken from there.
        assertEquals(server.store().notices.size(), rows(notices));
        waitFor("notice rows", () -> notices.getChildCount() > 0);
        assertFalse(notices.getChildAt(0).findViewById(R.id.link_text).isShown());   // a notice without a link hides its link row
        assertEquals(activity.getString(R.string.system_message), ((Topbar) systemScreen.findViewById(R.id.topbar)).getTitle());

        Intent feedback = openRow(activity, 2);
        assertEquals(FeedBackMessageActivity.class.getName(), feedback.getComponent().getClassName());
        // Built without visible(), so only the adapter count is checked here, not laid-out rows.
        FeedBackMessageActivity feedbackScreen = Robolectric.buildActivity(FeedBackMessageActivity.class, feedback).setup().get();
        assertEquals(1, rows(feedbackScreen.findViewById(R.id.lmw_message_feed_back)));
        feedbackScreen.findViewById(R.id.topbar_right_title).performClick();   // a new feedback
        assertEquals(FeedBackActivity.class.getName(), shadowOf(feedbackScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aKindWithoutMessagesShowsTheEmptyState() {
        // A bare ListBeanX under the message_data extra stands for a kind with no messages, and
        // the screen must build from it and show zero rows.
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class)
                .putExtra("message_data", new UserMessageResponse.ListBeanX());
        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class, empty).setup().get();
        assertEquals(0, rows(screen.findViewById(R.id.lmw_message_system)));
    }
}
