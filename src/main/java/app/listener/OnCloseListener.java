/*
 * Keyed callback with a single close event that takes no arguments.
 */
package app.listener;

public interface OnCloseListener extends Keyed {
    void onClose();
}
