package rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.dalsania.list.PageResult;

import com.dream.net.ApiException;

import io.reactivex.rxjava3.core.Observable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import network.ApiResponse;

import org.junit.Test;

/** The list pages compose ListWrapTransformer onto their server calls: a page, or the server's error. */
public class ListWrapTransformerTest {

    private static ApiResponse<List<String>> response(int code, String message, List<String> data) {
        ApiResponse<List<String>> response = new ApiResponse<>();
        response.code = code;
        response.message = message;
        response.data = data;
        return response;
    }

    @Test
    public void listResponsesBecomePagesAndErrorCodesFail() {
        PageResult<String> page = Observable.just(response(0, "ok", Arrays.asList("a", "b")))
                .compose(new ListWrapTransformer<>()).blockingFirst();
        assertEquals(Arrays.asList("a", "b"), page.items);
        assertFalse(page.noMore);

        PageResult<String> last = Observable.just(response(0, "ok", Collections.<String>emptyList()))
                .compose(new ListWrapTransformer<>()).blockingFirst();
        assertTrue(last.noMore);

        ApiResponse<List<String>> error = response(2023, "already bound", null);
        Throwable failure = Observable.just(error).compose(new ListWrapTransformer<>())
                .materialize().blockingFirst().getError();
        assertTrue(failure instanceof ApiException);
        assertEquals(2023, ((ApiException) failure).code);
        assertEquals("already bound", failure.getMessage());
        assertEquals(error, ((ApiException) failure).rawResponse);
    }
}
