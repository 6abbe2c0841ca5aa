/*
 * Supplies a ViewGroup through getLayout; refresh components receive one in their release, finish
 * and animation callbacks.
 */
package app.ui.refresh;

import android.view.ViewGroup;

public interface LayoutProvider
{

    public abstract ViewGroup getLayout();
}
