package app.base;

/** The type BaseHolder implements; its callers use no members of it. */
public interface Holder {
}
