package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.Robo.tab;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.homeframe.HomeFrameActivity;
import com.dream.vip.activity.CalendarActivity;
import com.dream.vip.activity.CalendarDayActivity;
import com.dream.vip.calendar.CalendarAdapter;
import com.dream.vip.calendar.CalendarMonthView;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import app.cache.CacheRecord;
import app.core.DpUtils;
import app.user.UserInfo;
import app.user.UserSessionManager;
import date.DateSelectManager;

import com.dream.mydraft.util.DraftUtils;

import com.dream.user.activity.UserActivity;

import page.PageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Set;

import testing.Robo;

/** The me tab: the signed-in user's profile page with their dreams, collections, drafts and dream calendar. */
@RunWith(RobolectricTestRunner.class)
public class ShareDataTest {
    /**
     * Set only by the tests that build the activity themselves; Robo.closeAll does not know about
     * this controller, so close has to end it.
     */
    private ActivityController<HomeFrameActivity> home;

    @After
    public void close() {
        // Null in the tests that open home through openMeTab, whose activity is already in
        // Robo.opened.
        if (home != null) {
            home.pause().stop().destroy();
        }
        Robo.closeAll();
    }

    @Test
    public void meTabListsMyDreams() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("mydreams@example.com");
        Robo.publish(user, "I was flying over a silver lake");

        // setup() takes the activity through create, start and resume, as a launch would.
        home = Robolectric.buildActivity(HomeFrameActivity.class).setup();
        HomeFrameActivity activity = home.get();
        activity.findViewById(R.id.me).performClick();
        // Clicking the tab adds its fragment later, so this polls until the fragment tagged "me"
        // both exists and is visible.
        Robo.idleUntil(() -> tab(activity, "me") != null && tab(activity, "me").isVisible());
        assertNotNull(Robo.findText(activity.getWindow().getDecorView(), "Dreams"));
        // The dream list fills only after the server answers on another thread, so the text is
        // awaited here instead of asserted at once.
        Robo.idleUntil(() -> Robo.findText(tab(activity, "me").getView(), "I was flying over a silver lake") != null);
    }

    /**
     * Opened through Robo.open with a null intent, so closeAll ends it after the test.
     */
    private static HomeFrameActivity openMeTab() throws Exception {
        HomeFrameActivity activity = Robo.open(HomeFrameActivity.class, null);
        activity.findViewById(R.id.me).performClick();
        Robo.idleUntil(() -> tab(activity, "me") != null && tab(activity, "me").isVisible());
        return activity;
    }

    @Test
    public void collectionsAndDraftsTabsListWhatIKept() throws Exception {
        Robo.server();
        UserInfo author = Robo.signIn("collected-author@example.com");
        int dreamId = Robo.publish(author, "A lantern floating up the stairs");
        // Signing in again saves the collector as the current session, so the me tab is opened as
        // the collector, not the author.
        UserInfo user = Robo.signIn("collector@example.com");
        JsonObject collect = new JsonObject();
        collect.addProperty("dreamId", dreamId);
        Robo.call(user.token, "20004", collect);
        CacheRecord draft = new CacheRecord();
        draft.text = "A door in the ceiling, half written";
        // The draft is kept through DraftUtils and not through a server call, and the Drafts tab
        // shows it.
        DraftUtils.saveDraft(draft);

        HomeFrameActivity activity = openMeTab();
        // The inner tabs are reached by their label text, searched in the whole window.
        Robo.findText(activity.getWindow().getDecorView(), "Collections").performClick();
        Robo.idleUntil(() -> Robo.findText(tab(activity, "me").getView(), "A lantern floating up the stairs") != null);
        Robo.findText(activity.getWindow().getDecorView(), "Drafts").performClick();
        Robo.idleUntil(() -> Robo.findText(tab(activity, "me").getView(), "A door in the ceiling, half written") != null);
    }

    /**
     * Publishes with 20001, then sends 20013 with the new dream id and a "yyyy-MM-dd HH:mm"
     * publishTime, so the calendar sees the dream on that day.
     */
    private static void dreamOn(UserInfo user, String content, String time) throws Exception {
        JsonObject dream = new JsonObject();
        dream.addProperty("content", content);
        dream.addProperty("publish", 1);
        JsonObject moved = new JsonObject();
        moved.addProperty("dreamId", Robo.call(user.token, "20001", dream).get("dream_id").getAsInt());
        moved.addProperty("publishTime", time);
        Robo.call(user.token, "20013", moved);
    }

    @Test
    public void memberCalendarShowsMyDreamsOnTheirDaysAndOpensADay() throws Exception {
        Robo.server();
        UserInfo user = member("calendar@example.com");
        dreamOn(user, "A whale singing in the attic", "2024-03-05 07:30");
        dreamOn(user, "Snow falling upward", "2024-03-07 06:10");

        CalendarActivity calendar = openCalendar();
        // The keys have no leading zeros ("2024-3-5", not "2024-03-05") and there is one per day
        // that has a dream.
        assertEquals(Set.of("2024-3-5", "2024-3-7"), DateSelectManager.Holder.INSTANCE.statusMap.keySet());

        // the months of 2024, newest first: March is the tenth row; a tap on its 7th opens that day
        RecyclerView months = calendar.findViewById(R.id.calendar_rv);
        // Scrolling first makes the list bind row 9; idling the looper lays it out, so
        // findViewHolderForAdapterPosition does not return null.
        months.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        CalendarMonthView march = ((CalendarAdapter.MonthViewHolder) months.findViewHolderForAdapterPosition(9)).monthView;
        // Turns day 7 into a zero-based grid cell shifted by the month's firstDayOffset. For
        // example, an offset of 5 gives 7 - 1 + 5 - 1 = 10, which is column 10 % 7 = 3 in row 10 /
        // 7 = 1.
        int cell = 7 - 1 + march.firstDayOffset - 1;
        // The tap lands in the middle of the cell's column, after a 5dp left margin. For column 3
        // that is dp2px(5) + 3.5 * dayWidth.
        float x = DpUtils.dp2px(5f) + (cell % 7 + 0.5f) * march.dayWidth;
        // The tap lands in the middle of the cell's row, below the header. For row 1 that is
        // HEADER_HEIGHT + 1.5 * ROW_HEIGHT.
        float y = CalendarMonthView.HEADER_HEIGHT + (cell / 7 + 0.5f) * CalendarMonthView.ROW_HEIGHT;
        // A DOWN and an UP at the same point 50 ms apart make a tap, sent straight to the month
        // view.
        march.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        march.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // Robolectric only records the start intent; getNextStartedActivity takes it from the
        // queue, and the day screen is opened by hand below.
        Intent next = shadowOf(calendar).getNextStartedActivity();
        assertEquals(CalendarDayActivity.class.getName(), next.getComponent().getClassName());
        View day = Robo.open(CalendarDayActivity.class, next).getWindow().getDecorView();
        Robo.idleUntil(() -> Robo.findText(day, "Snow falling upward") != null);
        // The day screen shows its date in the same unpadded form and only that day's dream: the
        // 5th's dream must be absent.
        assertNotNull(Robo.findText(day, "2024-3-7"));
        assertNull(Robo.findText(day, "A whale singing in the attic"));
    }

    @Test
    public void memberCalendarWithNoDreamsShowsThisYearsMonths() throws Exception {
        Robo.server();
        member("calendar-empty@example.com");

        // a member with no dreams yet still gets this year's months up to the current one, not a blank screen
        CalendarActivity calendar = openCalendar();
        RecyclerView months = calendar.findViewById(R.id.calendar_rv);
        assertNotNull(months.getAdapter());
        // Calendar.MONTH counts from zero, so one row per month up to now is MONTH + 1. In May,
        // MONTH is 4, which gives 5 rows. The expected count depends on the date the test runs.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, months.getAdapter().getItemCount());
    }

    private static UserInfo member(String email) throws Exception {
        UserInfo user = Robo.signIn(email);
        // a member (set here by the test alone; no payment completes)
        user.subscription = 1;
        UserSessionManager.saveUserInfo(user);
        return user;
    }

    private static CalendarActivity openCalendar() throws Exception {
        HomeFrameActivity activity = openMeTab();
        tab(activity, "me").getView().findViewById(R.id.vip_calendar).performClick();
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it.
        Robo.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), next.getComponent().getClassName());
        return Robo.open(CalendarActivity.class, next);
    }

    private static void publish(UserInfo user, String content, int count) throws Exception {
        // Numbering from 1 gives each dream its own text, such as "a night train 1" to "a night
        // train 12".
        for (int i = 1; i <= count; i++) {
            Robo.publish(user, content + " " + i);
        }
    }

    /**
     * Depth-first search through each fragment's child managers for the first PageActivity whose
     * adapter is set. A PageActivity without an adapter is skipped, and its own children are not
     * searched.
     */
    private static PageActivity dreams(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            PageActivity found = fragment instanceof PageActivity ? (PageActivity) fragment : dreams(fragment.getChildFragmentManager());
            if (found != null && found.adapter != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the dreams list to its end until it holds count dreams and says there are no more: the footer loads the next pages. */
    private static void scrollUntil(androidx.fragment.app.FragmentActivity activity, int count) throws Exception {
        // The page fragment and its adapter appear only after the screen loads, so the search is
        // retried until it finds them.
        Robo.idleUntil(() -> dreams(activity.getSupportFragmentManager()) != null);
        PageActivity list = dreams(activity.getSupportFragmentManager());
        Robo.idleUntil(() -> {
            // Each poll scrolls to the last item, the footer, which asks for the next page. The
            // loop stops only when all count items are in and the footer reads "No more".
            list.recyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
            return list.adapter.items.size() == count && Robo.findText(list.getView(), "No more") != null;
        });
    }

    @Test
    public void meTabLoadsTheNextPageAtTheEnd() throws Exception {
        Robo.server();
        publish(Robo.signIn("mypages@example.com"), "a night train", 12);
        home = Robolectric.buildActivity(HomeFrameActivity.class).setup();
        home.get().findViewById(R.id.me).performClick();
        scrollUntil(home.get(), 12);
    }

    @Test
    public void usersPageLoadsTheNextPageAtTheEnd() throws Exception {
        Robo.server();
        UserInfo author = Robo.signIn("pages-author@example.com");
        publish(author, "a lighthouse", 12);
        // This reader becomes the saved session, so the author's page is viewed as another user's.
        Robo.signIn("pages-reader@example.com");
        // The page is opened for the author by putting their uid under KEY_UID.
        UserActivity page = Robo.open(UserActivity.class, new android.content.Intent().putExtra(UserActivity.KEY_UID, author.uid));
        scrollUntil(page, 12);
        // an author without a nickname goes by the name that the feed gives them
        assertNotNull(Robo.findText(page.findViewById(R.id.info_container), "\u7528\u6237" + author.uid));
    }
}
