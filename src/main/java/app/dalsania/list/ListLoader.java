/*
 * Base for page loaders: the fragment sets page, then execute emits that page's result.
 */
package app.dalsania.list;

import io.reactivex.rxjava3.core.Observable;
import refresh.Loader;

public abstract class ListLoader<T> implements Loader<PageResult<T>> {

    public int page;

    @Override
    public abstract Observable<PageResult<T>> execute();
}
