/*
 * Empty abstract base that only marks subclasses as Holder implementations.
 */
package app.base;

public abstract class BaseHolder implements Holder {}
