package app.listener;

import androidx.fragment.app.p_2;

import com.dream.feature.model.dalsania.DalsaNiaHost;

/**
 * Registered by getKey; a later registration replaces the earlier one.
 */
public interface DalsaNiaListener extends Keyed {

    void onDalsaNiaBind(p_2 fm, DalsaNiaHost host);

    void onDalsaNiaRemove(p_2 fm, DalsaNiaHost host);
}
