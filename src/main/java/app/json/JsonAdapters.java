/*
 * Builds one shared Gson instance on first use through a nested holder class, whose static block
 * runs when GsonHolder.gson is first read. That block registers one boolean deserializer for both
 * the primitive and boxed Boolean types, then copies in every entry of the shared typeAdapters
 * map.
 */
package app.json;

import com.dream.gson.BooleanDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonAdapters {
    /**
     * Maps a Type to its adapter. The map is read only once, so only entries present when
     * GsonHolder is first initialized reach the Gson instance.
     */
    public static final HashMap typeAdapters = new HashMap();

    public static final class GsonHolder {
        public static final Gson gson;

        static {
            BooleanDeserializer booleanDeserializer = new BooleanDeserializer();
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Boolean.TYPE, booleanDeserializer);
            builder.registerTypeAdapter(Boolean.class, booleanDeserializer);
            // Iterates while holding the map's monitor, which keeps out other writers only if they
            // lock the same map.
            synchronized(JsonAdapters.typeAdapters) {
                for (Map.Entry entry : (Set<Map.Entry>) JsonAdapters.typeAdapters.entrySet()) {
                    builder.registerTypeAdapter((Type) entry.getKey(), entry.getValue());
                }
            }
            gson = builder.create();
        }
    }
}
