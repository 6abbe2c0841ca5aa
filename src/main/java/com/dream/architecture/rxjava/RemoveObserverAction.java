package com.dream.architecture.rxjava;

import functions.RxAction;

/**
 * doFinally action for DisposeOnDestroyTransformer, removing its lifecycleObserver from the
 * lifecycle.
 */
public final class RemoveObserverAction implements RxAction {
	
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
