/*
 * Orders either draft records or tokens, the kind fixed by the mode given at construction.
 */
package com.dream.mydraft.util;

import app.cache.CacheRecord;
import parcel2.Token;

import java.util.Comparator;

public final class DraftComparator implements Comparator {
    // 0: drafts, newest first; otherwise tokens by key, ignoring case
    public final int mode;

    public DraftComparator(int value) {
        this.mode = value;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (this.mode) {
            case 0:
                CacheRecord cr1 = (CacheRecord) obj1;
                CacheRecord cr2 = (CacheRecord) obj2;
                // Arguments are swapped for descending order: times 200 and 100 give a negative
                // result, so 200 sorts first.
                return Long.compare(cr2.lastModifyTime, cr1.lastModifyTime);
            default:
                // Any nonzero mode casts both arguments to Token.
                Token t1 = (Token) obj1;
                Token t2 = (Token) obj2;
                return t1.key.compareToIgnoreCase(t2.key);
        }
    }
}
