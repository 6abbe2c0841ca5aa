package app.core;

/** Marks a handler that rebuilds the corner sizes of a shape (see app.feed2.MiscResultHandler). */
public interface ShapeTransformer {
}
