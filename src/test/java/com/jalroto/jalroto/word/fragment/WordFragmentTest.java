package com.jalroto.jalroto.word.fragment;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.activity.MainActivity;
import com.jalroto.jalroto.word.adapter.WordFantasyAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import testing.Robo;

/** The older world feed (MainActivity's first tab): its pages from /v30. */
@RunWith(RobolectricTestRunner.class)
public class WordFragmentTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    @Test
    public void pullingUpLoadsTheSecondPage() throws Exception {
        Robo.server();
        UserInfo author = Robo.signInOld("old-feed@example.com");
        for (int i = 1; i <= 12; i++) {
            JsonObject body = new JsonObject();
            body.addProperty("content", "old feed dream " + i);
            body.addProperty("publish", 1);
            Robo.call(author.token, "20001", body);
        }
        MainActivity main = Robo.open(MainActivity.class, null);
        RecyclerView list = main.findViewById(R.id.fantasyRecyclerView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == 10);

        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Robo.idleUntil(() -> list.getAdapter().getItemCount() > 10);
        assertEquals("old feed dream 2", ((WordFantasyAdapter) list.getAdapter()).getDatas().get(10).getContent());
    }
}
