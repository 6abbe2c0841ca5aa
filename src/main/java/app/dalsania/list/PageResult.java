package app.dalsania.list;

import java.util.List;

/**
 * One page of loaded items, plus whether more pages can be requested.
 */
public final class PageResult<T> {
    public boolean hasMore;
    public List<T> items;
}
