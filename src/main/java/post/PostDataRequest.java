/*
 * Request preset to code 20001 with a new empty PostData body.
 */
package post;

import request.BaseRequest;

public final class PostDataRequest extends BaseRequest<PostData> {
    {
        code = "20001";
        body = new PostData();
    }
}
