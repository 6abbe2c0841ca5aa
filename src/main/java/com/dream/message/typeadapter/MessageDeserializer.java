package com.dream.message.typeadapter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.f_2;
import com.google.gson.g_2;

import app.json.JsonAdapters;
import app.model.dream.CommentItem;
import app.model.dream.FeedItem;
import app.model.dream.MessageItem;
import app.util.CollectionUtils;
import com.google.gson.reflect.TypeToken;

/**
 * Picks the concrete feed item class from the JSON's "type" field.
 */
public class MessageDeserializer implements f_2<FeedItem> {

    @Override
    public final FeedItem a(g_2 json) throws JsonParseException {
        int type = json.b().a.get("type").a();
        // 1 yields a MessageItem and 2 yields a CommentItem. Any other type yields null, so
        // callers must handle null items.
        switch (type) {
            case 1: {
                Gson gson = JsonAdapters.GsonHolder.gson;
                TypeToken token = new TypeToken<>(MessageItem.class);
                Object obj = gson.b(new com.google.gson.internal.bind.a_2(json), token);
                return (FeedItem) CollectionUtils.wrap(MessageItem.class).cast(obj);
            }
            case 2: {
                Gson gson = JsonAdapters.GsonHolder.gson;
                TypeToken token = new TypeToken<>(CommentItem.class);
                Object obj = gson.b(new com.google.gson.internal.bind.a_2(json), token);
                return (FeedItem) CollectionUtils.wrap(CommentItem.class).cast(obj);
            }
            default: {
                return null;
            }
        }
    }
}
