/*
 * Plain holder of an int count and a float ratio, both starting at zero.
 */
package app.model.dream;

public final class Dimensions {
    public int count;
    public float ratio;
}
