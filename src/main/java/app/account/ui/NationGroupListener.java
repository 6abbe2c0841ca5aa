/*
 * Gives NationAdapter, as its searchHost, a reference to the nation select fragment.
 */
package app.account.ui;

import ui.nation.NationAdapter;

public final class NationGroupListener implements NationAdapter.SearchHost {
   public final NationSelectFragment fragment;

   public NationGroupListener(NationSelectFragment fragment) {
      this.fragment = fragment;
   }
}
