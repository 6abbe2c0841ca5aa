/*
 * Plain mutable integer coordinate pair; both fields start at 0.
 */
package app.core;

public class Point {
    public int x;
    public int y;
}
