/*
 * Keeps the fragment's floating header in step with the full nation list as it scrolls. It reads
 * the fragment's shared allItems list and the layout manager that the fragment gave the
 * RecyclerView.
 */
package app.account.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.nation.NationAdapter;

public final class NationScrollListener extends RecyclerView.OnScrollListener {
   public final NationSelectFragment fragment;
   public final LinearLayoutManager layoutManager;

   public NationScrollListener(NationSelectFragment fragment, LinearLayoutManager layoutManager) {
      this.fragment = fragment;
      this.layoutManager = layoutManager;
   }

   /**
    * Changes in scroll state need no handling; only the scroll offset moves the header.
    */
   public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
   }

   // Shows the section of the first visible row in the floating header.
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      int position = this.layoutManager.findFirstVisibleItemPosition();
      // Position 0, or -1 when no row is visible, sets the header to GONE (8). Position 5 sets it
      // to VISIBLE (0) and labels it from allItems[5].
      if(position > 0) {
         this.fragment.headerText.setVisibility(0);
         // The bounds check covers a list that is empty or has shrunk, for example after
         // setSearchMode removes the header row.
         if(!this.fragment.allItems.isEmpty() && this.fragment.allItems.size() > position) {
            NationAdapter.Item item = (NationAdapter.Item)this.fragment.allItems.get(position);
            String section;
            // A GroupItem shows its text and a ChildItem shows its extra. Any other row, such as a
            // HeaderItem, clears the header text with null.
            if(item instanceof NationAdapter.GroupItem) {
               section = ((NationAdapter.GroupItem)item).text;
            } else if(item instanceof NationAdapter.ChildItem) {
               section = ((NationAdapter.ChildItem)item).extra;
            } else {
               section = null;
            }

            this.fragment.headerText.setText(section);
         }
      } else {
         this.fragment.headerText.setVisibility(8);
      }

   }
}
