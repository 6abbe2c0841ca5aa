/*
 * Filters the nation list as the user types. An empty query shows the full list, hides the result
 * list and clears the results. Any other query hides the full list and refills the fragment's
 * searchResults with matching nations. Either way, selectAdapter is then notified.
 */
package app.account.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import textwatch.EmptyTextWatcher;
import ui.nation.NationAdapter;

public final class SearchTextWatcher extends EmptyTextWatcher {
   public final NationSelectFragment fragment;

   public SearchTextWatcher(NationSelectFragment fragment) {
      this.fragment = fragment;
   }

   public final void afterTextChanged(Editable text) {
      // This method only logs; the filtering happens in onTextChanged.
      Log.i(NationSelectFragment.TAG, "text changed: " + text);
   }

   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      NationSelectFragment host = this.fragment;
      String query;
      // Null text gives a null query, which TextUtils.isEmpty treats as empty, so it takes the
      // clearing branch.
      if(text == null) {
         query = null;
      } else {
         query = text.toString();
      }

      boolean empty = TextUtils.isEmpty(query);
      if(empty) {
         host.allListLayout.setVisibility(0);
         host.selectRecycler.setVisibility(8);
         host.searchResults.clear();
         host.selectAdapter.notifyDataSetChanged();
      } else {
         host.allListLayout.setVisibility(8);
         host.selectRecycler.setVisibility(0);
         host.searchResults.clear();
         // Matches are collected in a separate list and then added to searchResults in one step.
         ArrayList matches = new ArrayList();

         // A nation matches when its name or its code contains the query.
         for(NationAdapter.Item item : (ArrayList<NationAdapter.Item>)host.allItems) {
            // Only ChildItem rows are searched, so group and header rows never appear in the
            // results.
            if(item instanceof NationAdapter.ChildItem) {
               NationAdapter.ChildItem child = (NationAdapter.ChildItem)item;
               String name = child.name;
               String code = child.code;
               // Matching is a case-sensitive substring test. For example, the query "pan" matches
               // the name "Japan", but "JAP" does not.
               if(!TextUtils.isEmpty(name) && name.contains(query)) {
                  matches.add(child);
                  // continue keeps a nation whose name and code both match from being added twice.
                  continue;
               }

               if(!TextUtils.isEmpty(code) && code.contains(query)) {
                  matches.add(child);
               }
            }
         }

         host.searchResults.addAll(matches);
         host.selectAdapter.notifyDataSetChanged();
      }

   }
}
