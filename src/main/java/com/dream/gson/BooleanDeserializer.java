package com.dream.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Reads loosely typed JSON booleans and never returns null.
 */
public class BooleanDeserializer implements JsonDeserializer<Boolean> {
    @Override
    public final Boolean deserialize(final JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A JSON null becomes false, not null.
        if (json instanceof JsonNull) {
            return false;
        } else if (json instanceof JsonPrimitive) {
            final JsonPrimitive primitive = (JsonPrimitive) json;
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            } else if (primitive.isNumber()) {
                // Any nonzero number is true, e.g. 2 gives true and 0.0 gives false.
                return primitive.getAsNumber().doubleValue() != 0d;
            } else if (primitive.isString()) {
                // only "0" counts as false
                return "true".equalsIgnoreCase(primitive.getAsString()) || !"0".equals(primitive.getAsString());
            }
        }
        // Arrays, objects and any other input become false.
        return false;
    }
}
