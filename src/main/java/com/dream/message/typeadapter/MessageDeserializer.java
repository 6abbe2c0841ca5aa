/*
 * Deserializes a FeedItem by reading the integer "type" field of the JSON object and handing the
 * whole element to the shared Gson as the matching concrete class.
 */
package com.dream.message.typeadapter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import app.json.JsonAdapters;
import app.model.dream.CommentItem;
import app.model.dream.FeedItem;
import app.model.dream.MessageItem;
import app.util.CollectionUtils;
import com.google.gson.reflect.TypeToken;

public class MessageDeserializer implements JsonDeserializer<FeedItem> {

    @Override
    public final FeedItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A missing "type" field makes get return null and the call throws; a non-object element
        // throws as well.
        int type = json.getAsJsonObject().get("type").getAsInt();
        switch (type) {
            case 1: {
                // Type 1 maps to MessageItem and type 2 to CommentItem.
                Gson gson = JsonAdapters.GsonHolder.gson;
                TypeToken token = TypeToken.get(MessageItem.class);
                Object obj = gson.fromJson(json, token);
                return (FeedItem) CollectionUtils.wrap(MessageItem.class).cast(obj);
            }
            case 2: {
                Gson gson = JsonAdapters.GsonHolder.gson;
                TypeToken token = TypeToken.get(CommentItem.class);
                Object obj = gson.fromJson(json, token);
                return (FeedItem) CollectionUtils.wrap(CommentItem.class).cast(obj);
            }
            // Unknown types, e.g. 3, produce null rather than an exception.
            default: {
                return null;
            }
        }
    }
}
