/*
 * Keyed callbacks for binding and removing a DalsaNiaHost within a FragmentActivity.
 */
package app.listener;

import androidx.fragment.app.FragmentActivity;

import com.dream.feature.model.dalsania.DalsaNiaHost;

public interface DalsaNiaListener extends Keyed {

    void onDalsaNiaBind(FragmentActivity fm, DalsaNiaHost host);

    void onDalsaNiaRemove(FragmentActivity fm, DalsaNiaHost host);
}
