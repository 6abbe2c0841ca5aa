package app.dalsania.list;

import java.util.List;

/**
 * One page of loaded items, plus whether it is the last page (noMore).
 */
public final class PageResult<T> {
    public boolean noMore;
    public List<T> items;
}
