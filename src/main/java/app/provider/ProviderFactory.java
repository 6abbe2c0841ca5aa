package app.provider;

import app.args.Arguments;
import app.page.PageFragment;
import app.pageargs.PageArgs;
import app.service.FragmentProvider;

public final class ProviderFactory implements FragmentProvider {
    @Override
    public final PageFragment getItem(int id) {
        PageFragment page = new PageFragment();
        PageArgs page1 = new PageArgs();
        page1.id = id;
        Arguments.attach(page, page1);
        return page;
    }

    @Override
    public final Class getKey() {
        // The key is the FragmentProvider interface, not this class.
        return FragmentProvider.class;
    }
}
