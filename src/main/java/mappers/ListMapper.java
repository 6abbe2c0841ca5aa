package mappers;

import app.dalsania.list.PageResult;

import java.util.ArrayList;
import java.util.List;

import lf.ThrowingFunction;

import network.ApiResponse;

/**
 * Maps a checked list response to one page: its items (none when data is missing), with more
 * pages to ask for as long as this one was not empty. Kind 3 is the only kind.
 */
public final class ListMapper implements ThrowingFunction<Object, Object> {
    public final int type;

    public ListMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        List data = (List) ((ApiResponse) obj).data;
        PageResult page = new PageResult();
        page.items = data != null ? data : new ArrayList();
        page.noMore = page.items.isEmpty();
        return page;
    }
}
