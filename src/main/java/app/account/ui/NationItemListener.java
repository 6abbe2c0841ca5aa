/*
 * Gives NationAdapter, as its host, a reference to the nation select fragment.
 */
package app.account.ui;

import ui.nation.NationAdapter;

public final class NationItemListener implements NationAdapter.FragmentHost {
   public final NationSelectFragment fragment;

   public NationItemListener(NationSelectFragment fragment) {
      this.fragment = fragment;
   }
}
