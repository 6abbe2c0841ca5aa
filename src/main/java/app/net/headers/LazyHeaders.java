/*
 * Immutable headers, where each name maps to a list of value factories. getHeaders builds the
 * final strings on first use, under double-checked locking. Within a name, non-empty values are
 * joined with commas, and names with no value are dropped. DefaultHeaders supplies a User-Agent
 * taken from the "http.agent" system property, with invalid characters replaced.
 */
package app.net.headers;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LazyHeaders implements Headers {
    /**
     * Only an unmodifiable view is stored, so this object cannot change the map.
     */
    public final Map<String, List<HeaderFactory>> headers;
    /**
     * Volatile so that the unlocked first check in getHeaders sees a fully built map.
     */
    public volatile Map<String, String> cachedHeaders;

    public LazyHeaders(Map<String, List<HeaderFactory>> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public final Map<String, String> getHeaders() {
        if (cachedHeaders == null) {
            synchronized (this) {
                // The second check under the lock keeps two threads from both generating the map.
                if (cachedHeaders == null) {
                    cachedHeaders = Collections.unmodifiableMap(generateHeaders());
                }
            }
        }
        return cachedHeaders;
    }

    public final HashMap<String, String> generateHeaders() {
        HashMap<String, String> result = new HashMap<>();
        for (Map.Entry<String, List<HeaderFactory>> entry : headers.entrySet()) {
            StringBuilder sb = new StringBuilder();
            List<HeaderFactory> factories = entry.getValue();
            for (int i = 0, size = factories.size(); i < size; i++) {
                HeaderFactory headerFactory = factories.get(i);
                String header = headerFactory.getValue();
                // Null or empty values are skipped. A comma separates each pair of non-empty
                // values, so "a" and "b" give "a,b".
                if (!TextUtils.isEmpty(header)) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(header);
                }
            }
            String value = sb.toString();
            // A name whose values are all empty gets no entry at all.
            if (!TextUtils.isEmpty(value)) {
                result.put(entry.getKey(), value);
            }
        }
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof LazyHeaders) {
            LazyHeaders other = (LazyHeaders) o;
            return headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return headers.hashCode();
    }

    @Override
    public final String toString() {
        return "LazyHeaders{" + "headers=" + headers + '}';
    }

    /**
     * Factory returning a fixed string. value must be non-null for equals and hashCode.
     */
    public static final class StringHeaderFactory implements HeaderFactory {
        public final String value;

        public StringHeaderFactory(String value) {
            this.value = value;
        }

        @Override
        public final String getValue() {
            return value;
        }

        @Override
        public final boolean equals(Object o) {
            if (o instanceof StringHeaderFactory) {
                StringHeaderFactory other = (StringHeaderFactory) o;
                return value.equals(other.value);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return value.hashCode();
        }

        @Override
        public final String toString() {
            return "StringHeaderFactory{" + "value='" + value + '\'' + '}';
        }
    }

    public static final class DefaultHeaders {
        public static final Map<String, List<HeaderFactory>> DEFAULT_HEADERS;

        static {
            // The property may be unset or empty, and then no User-Agent entry is added.
            String javaVersion = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(javaVersion)) {
                final int length = javaVersion.length();
                StringBuilder result = new StringBuilder(javaVersion.length());
                // Control and non-ASCII characters are replaced, they are not valid in a header value.
                for (int i = 0; i < length; i++) {
                    char c = javaVersion.charAt(i);
                    // Only the range 0x20 to 0x7E plus tab is kept. For example, a newline or 'é'
                    // becomes '?'.
                    if ((c > 0x1f || c == '\t') && c < 127) {
                        result.append(c);
                    } else {
                        result.append('?');
                    }
                }
                javaVersion = result.toString();
            }
            final int capacity = 2;

            Map<String, List<HeaderFactory>> temp = new HashMap<>(capacity);
            if (!TextUtils.isEmpty(javaVersion)) {
                temp.put("User-Agent", Collections.<HeaderFactory>singletonList(new StringHeaderFactory(javaVersion)));
            }
            // The shared map is unmodifiable, so every DefaultHeaders instance can point to it.
            DEFAULT_HEADERS = Collections.unmodifiableMap(temp);
        }

        public Map<String, List<HeaderFactory>> headers;

        public DefaultHeaders() {
            headers = DEFAULT_HEADERS;
        }
    }
}
