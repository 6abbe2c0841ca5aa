package com.dream.gson;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

/**
 * Reads loosely typed JSON booleans and never returns null.
 */
public class BooleanDeserializer implements JsonDeserializer<Boolean> {
    @Override
    public final Boolean a(final JsonElement json) throws JsonParseException {
        // A JSON null becomes false, not null.
        if (json instanceof JsonNull) {
            return false;
        } else if (json instanceof JsonPrimitive) {
            final JsonPrimitive primitive = (JsonPrimitive) json;
            if (primitive.value instanceof Boolean) {
                return primitive.getAsBoolean();
            } else if (primitive.value instanceof Number) {
                // Any nonzero number is true, e.g. 2 gives true and 0.0 gives false.
                return primitive.getAsNumber().doubleValue() != 0d;
            } else if (primitive.value instanceof String) {
                // only "0" counts as false
                return "true".equalsIgnoreCase(primitive.getAsString()) || !"0".equals(primitive.getAsString());
            }
        }
        // Arrays, objects and any other input become false.
        return false;
    }
}
