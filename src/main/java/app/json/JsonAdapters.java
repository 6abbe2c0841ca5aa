package app.json;

import com.dream.gson.BooleanDeserializer;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;
import com.google.gson.internal.sql.SqlTypesSupport;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds extra adapters keyed by Type. They are read only once, when GsonHolder is first
 * initialized.
 */
public final class JsonAdapters {
    /**
     * Writers must lock this map, as the reader below does. Entries added after GsonHolder has
     * loaded are never picked up.
     */
    public static final HashMap typeAdapters = new HashMap();

    /**
     * Lazy holder: gson is built on first access to this class, and the JVM runs the static block
     * only once.
     */
    public static final class GsonHolder {
        public static final Gson gson;

        static {
            BooleanDeserializer booleanDeserializer = new BooleanDeserializer();
            FieldNamingPolicy namingPolicy = Gson.z;
            Excluder excluder = Excluder.f;
            LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
            // This instance only seeds the builder below and is not used on its own.
            Gson defaults = new Gson(excluder, namingPolicy, Collections.emptyMap(), false, false, false, true, false, false, false, true, longPolicy, null, 2, 2, Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Gson.A, Gson.B, Collections.emptyList());
            GsonBuilder builder = new GsonBuilder(defaults);
            builder.a(booleanDeserializer, Boolean.TYPE);
            builder.a(booleanDeserializer, Boolean.class);
            // The lock keeps concurrent puts from breaking iteration with a
            // ConcurrentModificationException.
            synchronized(JsonAdapters.typeAdapters) {
                for (Map.Entry entry : (Set<Map.Entry>) JsonAdapters.typeAdapters.entrySet()) {
                    builder.a(entry.getValue(), (Type) entry.getKey());
                }
            }

            // Same steps as the builder's create(): registered factories in reverse order, then date adapters.
            ArrayList factories = new ArrayList(builder.e.size() + builder.f.size() + 3);
            // The capacity leaves room for up to three date factories. For example, 4 factories
            // plus 1 hierarchy factory gives 4 + 1 + 3 = 8 slots.
            factories.addAll(builder.e);
            // Reversing the list puts the last-added entries first.
            Collections.reverse(factories);
            ArrayList hierarchyFactories = new ArrayList(builder.f);
            Collections.reverse(hierarchyFactories);
            factories.addAll(hierarchyFactories);
            String datePattern = builder.h;
            int dateStyle = builder.i;
            int timeStyle = builder.j;
            boolean sqlTypesSupported = SqlTypesSupport.a;
            TypeAdapterFactory sqlTimestampFactory = null;
            addDateAdapters:
            {
                TypeAdapterFactory dateFactory;
                TypeAdapterFactory sqlDateFactory;
                // A blank pattern counts as unset and falls through to the style pair.
                if (datePattern != null && !datePattern.trim().isEmpty()) {
                    dateFactory = DefaultDateTypeAdapter.DateType.b.b(datePattern);
                    if (sqlTypesSupported) {
                        sqlTimestampFactory = SqlTypesSupport.c.b(datePattern);
                        sqlDateFactory = SqlTypesSupport.b.b(datePattern);
                    } else {
                        sqlDateFactory = null;
                    }
                } else {
                    // 2 is DateFormat.DEFAULT
                    if (dateStyle == 2 || timeStyle == 2) {
                        // Leaves the block with no date factory added at all.
                        break addDateAdapters;
                    }
                    dateFactory = DefaultDateTypeAdapter.DateType.b.a(dateStyle, timeStyle);
                    if (sqlTypesSupported) {
                        sqlTimestampFactory = SqlTypesSupport.c.a(dateStyle, timeStyle);
                        sqlDateFactory = SqlTypesSupport.b.a(dateStyle, timeStyle);
                    } else {
                        sqlDateFactory = null;
                    }
                }
                factories.add(dateFactory);
                // sqlDateFactory is null only when SQL types are unsupported, and in that case it
                // is never added.
                if (sqlTypesSupported) {
                    factories.add(sqlTimestampFactory);
                    factories.add(sqlDateFactory);
                }
            }

            // The builder's collections are copied, so later changes to the builder do not reach
            // this Gson. The factories argument is the list assembled above.
            gson = new Gson(builder.a, builder.c, new HashMap(builder.d), builder.g, builder.k, builder.o, builder.m, builder.n, builder.p, builder.l, builder.q, builder.b, builder.h, builder.i, builder.j, new ArrayList(builder.e), new ArrayList(builder.f), factories, builder.r, builder.s, new ArrayList(builder.t));
        }
    }
}
