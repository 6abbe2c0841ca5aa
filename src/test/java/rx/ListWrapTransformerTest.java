/*
 * Checks ListWrapTransformer by sending a built ApiResponse through it and looking at the first
 * notification a subscriber gets. page() wraps the response in a callable, composes the
 * transformer, materializes the result so values and errors both arrive as notifications, and
 * records the threads of the callable and of the subscriber. A zero code with items gives a page
 * not marked noMore, an empty list marks noMore, and a nonzero code fails with an ApiException
 * carrying the code, the message and the very response object.
 */
package rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.dalsania.list.PageResult;

import com.dream.net.ApiException;

import io.reactivex.rxjava3.core.Notification;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import network.ApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Robo;

/**
 * The list pages compose ListWrapTransformer onto their server calls: a page, or the server's error,
 * from a call made off the main thread and delivered on it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListWrapTransformerTest {

    private static ApiResponse<List<String>> response(int code, String message, List<String> data) {
        ApiResponse<List<String>> response = new ApiResponse<>();
        response.code = code;
        response.message = message;
        response.data = data;
        return response;
    }

    /** What a list page subscribing to the call gets: its first notification. */
    private static Notification<PageResult<String>> page(ApiResponse<List<String>> response) throws Exception {
        // The test thread counts as main: the callable must run on another thread and delivery
        // must come back to this one.
        Thread main = Thread.currentThread();
        List<Thread> threads = new ArrayList<>();
        List<Notification<PageResult<String>>> outcome = new ArrayList<>();
        Observable.fromCallable(() -> {
            threads.add(Thread.currentThread());
            return response;
        }).compose(new ListWrapTransformer<String>()).materialize().subscribe(notification -> {
            threads.add(Thread.currentThread());
            outcome.add(notification);
        });
        // Waits for the first notification; only then are both recorded threads in place to
        // compare.
        Robo.idleUntil(() -> !outcome.isEmpty());
        assertNotEquals(main, threads.get(0));
        assertEquals(main, threads.get(1));
        return outcome.get(0);
    }

    @Test
    public void listResponsesBecomePagesAndErrorCodesFail() throws Exception {
        PageResult<String> page = page(response(0, "ok", Arrays.asList("a", "b"))).getValue();
        assertEquals(Arrays.asList("a", "b"), page.items);
        assertFalse(page.noMore);

        PageResult<String> last = page(response(0, "ok", Collections.<String>emptyList())).getValue();
        assertTrue(last.noMore);

        // data is null here, and the failure is checked for its code, its message and the same
        // response object.
        ApiResponse<List<String>> error = response(2023, "already bound", null);
        Throwable failure = page(error).getError();
        assertTrue(failure instanceof ApiException);
        assertEquals(2023, ((ApiException) failure).code);
        assertEquals("already bound", failure.getMessage());
        assertEquals(error, ((ApiException) failure).rawResponse);
    }
}
