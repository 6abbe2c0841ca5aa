package app.store;

import app.datastore.DataStore;
import app.item.Item;
import app.observable.MutableValue;
import app.observable.Signal;

/**
 * Groups an item value, a signal and a data store, with fresh ones for each instance.
 */
public final class AppState {
    public final MutableValue<Item> listeners = new MutableValue<>();
    public final Signal   dispatcher = new Signal();
    public final DataStore store    = new DataStore();
}
