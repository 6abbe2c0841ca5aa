/*
 * Runs startup components declared in application metadata. discoverComponents picks every
 * metadata key whose value equals the androidx_startup string and whose class implements
 * ComponentInitializer, then initializes each one. initializeComponent creates a component through
 * its no-argument constructor, initializes its declared dependencies depth-first before it, and
 * caches the created value per class, so each runs once per instance. The initializing set, shared
 * across one discovery pass, detects dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import com.jalroto.jalroto.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import tracing.TraceSettings;

public final class AppInitializer {
    /**
     * Guards creation of the singleton in getInstance.
     */
    public static final Object lock = new Object();
    public static volatile AppInitializer instance = null;

    public final Context context;
    @SuppressWarnings("rawtypes")
    public final HashSet discoveredClasses;
    /**
     * Created value for each initialized class; a hit skips construction.
     */
    @SuppressWarnings("rawtypes")
    public final HashMap results;

    public AppInitializer(Context context) {
        // Keeps the application context, so the singleton does not hold whatever narrower context
        // was passed in.
        this.context = context.getApplicationContext();

        this.discoveredClasses = new HashSet();
        this.results = new HashMap();
    }

    @SuppressWarnings("unchecked")
    public static AppInitializer getInstance(Context context) {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance. Later calls ignore their context argument.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    @SuppressWarnings({"IfCanBeSwitch", "rawtypes", "unchecked"})
    public final void discoverComponents(Bundle metadata) {
        String value = context.getString(R.string.androidx_startup);
        // Null metadata means nothing is discovered or run.
        if (metadata != null) {
            try {
                HashSet initializing = new HashSet();
                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    String androidxString = metadata.getString(key, null);
                    if (value.equals(androidxString)) {
                        // A matching key that names a missing class ends discovery with a
                        // StartupException.
                        Class<?> clazz = Class.forName(key);
                        if (ComponentInitializer.class.isAssignableFrom(clazz)) {
                            discoveredClasses.add(clazz);
                        }
                    }
                }
                Iterator factories = discoveredClasses.iterator();
                while (factories.hasNext()) {
                    initializeComponent((Class) factories.next(), initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public final Object initializeComponent(Class clazz, HashSet initializing) {
        boolean isTracingActive = TraceSettings.isEnabled();
        try {
            if (isTracingActive) {
                Trace.beginSection(clazz.getSimpleName());
            }
            // A class seen again while still on the current dependency path is a cycle. Example:
            // if A depends on B and B on A, initializing B reaches A again and throws, and the
            // caller wraps that in a StartupException.
            if (initializing.contains(clazz)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", clazz.getName());
                throw new IllegalStateException(message);
            }
            Object result;
            if (!results.containsKey(clazz)) {
                initializing.add(clazz);
                try {
                    Constructor constructor = clazz.getDeclaredConstructor();
                    ComponentInitializer instance = (ComponentInitializer) constructor.newInstance();
                    List dependencies = instance.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();
                        while (iterator.hasNext()) {
                            Class dependency = (Class) iterator.next();
                            if (!results.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    // create runs only after every dependency has a result, and the class leaves
                    // the path set before its result is cached.
                    result = instance.create(context);
                    initializing.remove(clazz);
                    results.put(clazz, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = results.get(clazz);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
