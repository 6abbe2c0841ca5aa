package presenter;

import app.base2.BaseActivity;

import app.ui.fragment.BaseFragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PresenterScope {

    public final Object owner;
    public final Object registry;
    /** The owner under the name most presenters read it by: the hosting activity, for a fragment's scope. */
    public final Object activity;
    /** The fragment this scope was made for (an app.scope.ComponentOwner); null for a named scope. */
    public final Object fragment;
    /** The owner under the name the feed holders read it by. */
    public final Object host;

    /**
     * register casts registry to Map, so a scope built here relies on the fragment being a Map.
     */
    public PresenterScope(BaseFragment fragment) {
        super();
        owner = (BaseActivity) fragment.getActivity();
        registry = fragment;
        activity = owner;
        this.fragment = fragment;
        host = owner;
    }

    /**
     * Each type can be registered once per scope. A second registration throws rather than
     * replacing the first.
     */
    public final void register(Class type, Object component) {
        if (!((Map) registry).containsKey(type)) {
            ((Map) registry).put(type, component);
        } else {
            throw new RuntimeException(type.getName() + " have been registered in " + owner);
        }
    }

    public PresenterScope(String active) {
        super();
        registry = new ConcurrentHashMap<Class<?>, Object>();
        owner = active;
        activity = owner;
        fragment = null;
        host = owner;
    }


}
