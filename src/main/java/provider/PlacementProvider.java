package provider;

/**
 * Hands a search result list its current Placement (tab, filter and keyword).
 */
public interface PlacementProvider {
    Object getPlacement();
}
