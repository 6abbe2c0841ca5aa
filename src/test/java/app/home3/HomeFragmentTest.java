package app.home3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.homeframe.HomeFrameActivity;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import app.dream.model.DreamInfo;
import app.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Robo;

/** The feed tab: pages from the server, refresh, load more, the feed mode. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static HomeFragment feed(HomeFrameActivity home) {
        return (HomeFragment) home.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("main");
    }

    private static String content(HomeFragment feed, int index) {
        return ((DreamInfo) feed.adapter.items.get(index)).content;
    }

    private static void publish(UserInfo author, String content) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("content", content);
        body.addProperty("publish", 1);
        Robo.call(author.token, "20001", body);
    }

    @Test
    public void feedLoadsPagesRefreshesAndLoadsMore() throws Exception {
        Robo.server();
        MMKV.defaultMMKV().encode("feed_mode", 1);
        UserInfo author = Robo.signIn("feed-author@example.com");
        for (int i = 1; i <= 12; i++) {
            publish(author, "feed dream " + i);
        }
        Robo.signIn("feed-reader@example.com");
        HomeFrameActivity home = Robolectric.buildActivity(HomeFrameActivity.class).setup().get();
        Robo.idleUntil(() -> feed(home) != null && feed(home).adapter.items.size() == 10);
        assertEquals("feed dream 12", content(feed(home), 0));
        assertNotNull(Robo.findText(feed(home).getView(), "feed dream 12"));

        RecyclerView list = feed(home).getView().findViewById(R.id.recycler_view);
        list.scrollToPosition(feed(home).adapter.getItemCount() - 1);
        Robo.idleUntil(() -> feed(home).adapter.items.size() > 10);
        assertEquals("feed dream 2", content(feed(home), 10));
        assertEquals("feed dream 1", content(feed(home), 11));

        publish(author, "feed dream 13");
        ((SmartRefreshLayout) feed(home).getView().findViewById(R.id.swipe_refresh_layout)).autoRefresh();
        Robo.idleUntil(() -> "feed dream 13".equals(content(feed(home), 0)) && feed(home).adapter.items.size() > 10);
        assertEquals("feed dream 3", content(feed(home), 10));
    }
}
