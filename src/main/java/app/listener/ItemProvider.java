/*
 * Keyed provider that returns a PageActivity for a given position.
 */
package app.listener;

import page.PageActivity;

public interface ItemProvider extends Keyed {
    PageActivity getItem(int position);
}
