package app.dream.load;

import app.dalsania.list.ListLoader;
import app.dalsania.list.PageResult;
import app.dream.model.DreamInfo;
import app.net.RetrofitClient;
import app.network.model.VersionedRequest;

import com.dream.search.model.SearchFilter;
import com.dream.search.model.SearchTab;

import dalsania.DalsaNiaApi;

import io.reactivex.rxjava3.core.Observable;

import placement.Placement;

import provider.PlacementProvider;

import rx.ListWrapTransformer;

/**
 * Pages through the dreams of the world feed (21001) that contain the keyword of the provider's
 * Placement, keeping only those with images or voice when that filter is chosen.
 */
public final class DreamListLoader extends ListLoader<DreamInfo> {
    public final PlacementProvider provider;

    public DreamListLoader(PlacementProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Observable<PageResult<DreamInfo>> execute() {
        Placement placement = (Placement) provider.getPlacement();
        VersionedRequest request = new VersionedRequest();
        // The Mine tab searches the user's own dreams (22001) in place of the world feed.
        if (placement.tabId == SearchTab.ME.id) request.code = "22001";
        // The request index is one past page, so page 0 asks for index 1.
        request.body.startIndex = page + 1;
        request.body.pageSize = 10;
        request.body.keyword = placement.label;
        request.body.withPhoto = placement.filterId == SearchFilter.IMAGE.id ? 1 : 0;
        request.body.withVoice = placement.filterId == SearchFilter.VOICE.id ? 1 : 0;
        return RetrofitClient.create(DalsaNiaApi.class)
                .fetchProducts(request)
                .compose(new ListWrapTransformer<>());
    }
}
