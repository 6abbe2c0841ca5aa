/*
 * Maps a pair of uploaded lists into a post request and returns the result of submitting it
 * through a Retrofit-created API. The pair's first element becomes the voice list and the second
 * the photo list, each converted by UploadListHelper; the stored tag fills content and the mode
 * fills publish.
 */
package service.upload;

import app.core.HomogeneousPair;
import app.dalsania.DalsaNiaApi;
import app.model2.DreamPost;
import app.net.RetrofitClient;

import publish.PublishDraftWrapper;

import lf.ThrowingFunction;

import post.PostDataRequest;

import java.util.List;

public final class UploadRequestMapper implements ThrowingFunction {
    @Override
    public final Object apply(Object o) {
        HomogeneousPair pair = (HomogeneousPair) o;
        PostDataRequest base = new PostDataRequest();
        DreamPost dreamPost = config.dreamPost;
        // When the draft wraps an existing post, the code becomes 20002 and that post's dream id
        // is sent as id; otherwise the request keeps its default code and id.
        if (dreamPost != null) {
            base.code = "20002";
            base.body.id = dreamPost.dream.dreamId;
        }
        base.body.content = tag;
        base.body.publish = mode;
        base.body.type = 1;
        base.body.voice = UploadListHelper.convert((List) pair.first);
        base.body.photo = UploadListHelper.convert((List) pair.second);

        DalsaNiaApi dalsaNia = RetrofitClient.create(DalsaNiaApi.class);
        return dalsaNia.submit(base);
    }

    public final PublishDraftWrapper config;
    public final String tag;
    public final int mode;

    public UploadRequestMapper(PublishDraftWrapper config, String tag, int mode) {
        this.config = config;
        this.tag = tag;
        this.mode = mode;
    }
}
