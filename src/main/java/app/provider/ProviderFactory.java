/*
 * Supplies fragments for page ids. getItem stores the id in a ParcelableCounter set as the new
 * PageActivity's arguments, and getKey names FragmentProvider as the key it is looked up by.
 */
package app.provider;

import app.util.CollectionUtils;
import counter.ParcelableCounter;
import page.PageActivity;
import app.service.FragmentProvider;

public final class ProviderFactory implements FragmentProvider {
    @Override
    public final PageActivity getItem(int id) {
        PageActivity page = new PageActivity();
        ParcelableCounter page1 = new ParcelableCounter();
        // For example, getItem(3) yields a new page whose counter has count 3.
        page1.count = id;
        CollectionUtils.putArgs(page, page1);
        return page;
    }

    @Override
    public final Class getKey() {
        return FragmentProvider.class;
    }
}
