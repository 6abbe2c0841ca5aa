/*
 * A refresh component with one more call that turns refreshing on or off and returns a boolean.
 */
package app.ui.refresh;

public interface RefreshHeader extends RefreshComponent
{

    public abstract boolean setEnableRefresh(boolean flag);
}
