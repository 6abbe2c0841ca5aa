package action;

/**
 * A back-press handler of app.base2.BaseActivity (addBackPressHandler): the newest one is asked
 * first, and true means it consumed the press.
 */
public interface ActionCallback {
    boolean handleBackPress();
}
