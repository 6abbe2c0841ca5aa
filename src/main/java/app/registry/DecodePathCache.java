/*
 * Holds a map from CacheKey to Glide LoadPath, an atomic reference to a reusable key, and a shared
 * static emptyPath. The static block builds emptyPath from one DecodePath that uses Object as its
 * data, resource and transcode classes and has no decoders, and wraps it in a LoadPath with the
 * same Object classes.
 */
package app.registry;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import app.collections.CacheMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.reflect.p_2;

import cache.CacheKey;

public final class DecodePathCache {

    public static final LoadPath<?, ?, ?> emptyPath;

    public final CacheMap<CacheKey, LoadPath<?, ?, ?>> decodePaths = new CacheMap();

    public final AtomicReference<CacheKey> reusableKey = new AtomicReference();
    static {
        Class dataClass = Object.class;
        Class resourceClass = Object.class;
        Class transcodeClass = Object.class;
        List decoders = Collections.emptyList();
        p_2 rewinders = new p_2();
        DecodePath path = new DecodePath<>(dataClass, resourceClass, transcodeClass, decoders, rewinders, null);

        Class pathDataClass = Object.class;
        Class pathResourceClass = Object.class;
        Class pathTranscodeClass = Object.class;
        List paths = Collections.singletonList(path);
        emptyPath = new LoadPath(pathDataClass, pathResourceClass, pathTranscodeClass, paths, null);
    }
}
