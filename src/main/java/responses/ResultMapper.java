package responses;

import com.dream.net.ApiException;

import lf.ThrowingConsumer;

import network.ApiResponse;

/**
 * Checks each response on its way through: a code other than 0 fails the stream with an
 * ApiException that carries the server's message and the response. Kind 4 is the only kind.
 */
public final class ResultMapper implements ThrowingConsumer<Object> {
    public final int type;

    public ResultMapper(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        ApiResponse response = (ApiResponse) obj;
        if (response.code != 0) {
            throw new ApiException(response.code, response.message, response);
        }
    }
}
