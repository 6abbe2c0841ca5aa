/*
 * Glide cache key for an image address, built from either a URL or a non-empty string. Two keys
 * are equal when their URL strings and headers match. updateDigest writes the UTF bytes of that
 * string, caching them after first use. toUrl escapes the string and parses it once, keeping the
 * result.
 */
package app.net.headers;

import android.net.Uri;
import android.text.TextUtils;

import app.net.Preconditions;
import options.Key;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public final class GlideUrl implements Key {
    public String encodedUrl;

    public int hash;
    public final Headers headers;
    /**
     * Volatile so that bytes built by one thread are seen by others. If two threads race, both
     * compute the same bytes.
     */
    public volatile byte[] cacheKeyBytes;
    public URL parsedUrl;
    public final URL url;
    public final String stringUrl;

    public GlideUrl(URL url) {
        LazyHeaders defaultHeaders = Headers.NONE;
        Preconditions.checkNotNull(url);
        this.url = url;
        this.stringUrl = null;
        Preconditions.checkNotNull(defaultHeaders);
        this.headers = defaultHeaders;
    }

    public GlideUrl(String url) {
        LazyHeaders defaultHeaders = Headers.NONE;
        this.url = null;
        // Null and "" are both rejected here, so stringUrl is never empty.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.stringUrl = url;
        Preconditions.checkNotNull(defaultHeaders);
        this.headers = defaultHeaders;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        if (this.cacheKeyBytes == null) {
            // CHARSET is the charset constant the Key interface provides.
            this.cacheKeyBytes = toUrlString().getBytes(CHARSET);
        }
        messageDigest.update(this.cacheKeyBytes);
    }

    public final String toUrlString() {
        if (stringUrl != null) {
            return stringUrl;
        }
        Preconditions.checkNotNull(url);
        return url.toString();
    }

    public final URL toUrl() throws MalformedURLException {
        if (parsedUrl == null) {
            if (TextUtils.isEmpty(encodedUrl)) {
                String unescapedUrl = stringUrl;
                if (TextUtils.isEmpty(unescapedUrl)) {
                    Preconditions.checkNotNull(url);
                    unescapedUrl = url.toString();
                }
                // Characters in the allowed set are kept, so existing "%" escapes survive, and
                // others are percent-encoded. For example, "a b/c?x=1" becomes "a%20b/c?x=1".
                encodedUrl = Uri.encode(unescapedUrl, "@#&=*+-_.,:!?()/~'%;$");
            }
            parsedUrl = new URL(encodedUrl);
        }
        return parsedUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof GlideUrl) {
            GlideUrl other = (GlideUrl) o;
            // A key built from a URL and one built from the same string compare equal if the URL's
            // toString matches.
            return toUrlString().equals(other.toUrlString()) && headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Zero means not computed yet. A real hash of 0 is simply recomputed each call, with the
        // same result.
        if (hash == 0) {
            hash = toUrlString().hashCode();
            hash = (hash * 31) + headers.hashCode();
        }
        return hash;
    }

    @Override
    public final String toString() {
        return toUrlString();
    }
}
