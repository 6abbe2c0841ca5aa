package app.observable;

import app.live.LiveValue;

/** A LiveValue that its readers observe and its owner writes. */
public class ReadableValue<T> extends LiveValue<T> {
}
