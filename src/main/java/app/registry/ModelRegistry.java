/*
 * Groups LoaderEntry decoders into named buckets, kept in the order their names were first
 * requested. getEntries returns the mutable list for a name and creates it if needed.
 * findOutputClasses walks the buckets in that order to list the output classes reachable from a
 * model class. Both methods synchronize on the registry.
 */
package app.registry;

import options.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ModelRegistry {
    public final ArrayList keys = new ArrayList();
    public final HashMap entriesByKey = new HashMap();

    public final synchronized List<LoaderEntry<?, ?>> getEntries(String key) {
        List list;

        // The name is recorded even on a plain lookup, so the bucket order follows the first
        // request for each name.
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }
        list = (List) this.entriesByKey.get(key);
        if (list == null) {
            list = new ArrayList();
            this.entriesByKey.put(key, list);
        }
        // The live list is returned, so callers add entries to it directly and later lookups see
        // those changes.
        return list;
    }

    public final synchronized ArrayList findOutputClasses(Class modelClass, Class resourceClass) {
        List entries;
        ArrayList result = new ArrayList();
        Iterator iterator = this.keys.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            entries = (List) this.entriesByKey.get(key);
            if (entries == null) {
                continue;
            }
            Iterator entryIterator = entries.iterator();
            while (entryIterator.hasNext()) {
                LoaderEntry entry = (LoaderEntry) entryIterator.next();
                // An entry counts when it accepts the model class as input and its output fits
                // resourceClass; repeated outputs are dropped. For example, entries String to File
                // and Object to File, with model String and resource Object, give File once.
                if ((entry.inputClass.isAssignableFrom(modelClass) && resourceClass.isAssignableFrom(entry.outputClass)) && !result.contains(entry.outputClass)) {
                    result.add(entry.outputClass);
                }
            }
        }
        return result;
    }

    public static final class LoaderEntry<T, R> {
        public final ResourceDecoder<T, R> converter;
        public final Class<R> outputClass;
        public final Class<T> inputClass;

        public LoaderEntry(Class<T> inputClass, Class<R> outputClass, ResourceDecoder<T, R> converter) {
            this.inputClass = inputClass;
            this.outputClass = outputClass;
            this.converter = converter;
        }
    }
}
