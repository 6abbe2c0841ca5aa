/*
 * Source of a header name-to-value map. NONE carries only the default User-Agent entry, if any.
 */
package app.net.headers;

import java.util.Map;

public interface Headers {
    LazyHeaders NONE = new LazyHeaders(new LazyHeaders.DefaultHeaders().headers);

    Map<String, String> getHeaders();
}
