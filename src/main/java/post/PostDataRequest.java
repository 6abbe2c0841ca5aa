package post;

import request.BaseRequest;

/**
 * cmd is fixed, and each request gets its own fresh PostData.
 */
public final class PostDataRequest extends BaseRequest<PostData> {
    {
        cmd = "20001";
        data = new PostData();
    }
}
