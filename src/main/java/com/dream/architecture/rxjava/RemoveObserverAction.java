/*
 * Runs when the transformed stream ends, so the lifecycle stops holding the transformer's observer
 * once it has nothing left to dispose.
 */
package com.dream.architecture.rxjava;

import io.reactivex.rxjava3.functions.Action;

/**
 * doFinally action for DisposeOnDestroyTransformer, removing its lifecycleObserver from the
 * lifecycle.
 */
public final class RemoveObserverAction implements Action {
	
	public final DisposeOnDestroyTransformer owner;
	
	@Override
	public final void run() {
		DisposeOnDestroyTransformer transformer = owner;
		transformer.lifecycle.removeObserver(transformer.lifecycleObserver);
	}
	
	public RemoveObserverAction(DisposeOnDestroyTransformer owner) {
		this.owner = owner;
	}
}
