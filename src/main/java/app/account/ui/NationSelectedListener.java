/*
 * Gives ChildAdapter, as the host of the search result list, a reference to the nation select
 * fragment.
 */
package app.account.ui;

import ui.nation.ChildAdapter;

public final class NationSelectedListener implements ChildAdapter.ChildHost {
   public final NationSelectFragment fragment;

   public NationSelectedListener(NationSelectFragment fragment) {
      this.fragment = fragment;
   }
}
