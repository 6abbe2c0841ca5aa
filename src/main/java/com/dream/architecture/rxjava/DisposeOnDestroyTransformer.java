/*
 * Ties a stream's subscription to an Android lifecycle, disposing it when the lifecycle reaches
 * ON_DESTROY. On subscribe, a consumer built from this transformer runs. When the stream
 * terminates or is disposed, RemoveObserverAction unregisters the observer again. The observer,
 * the lifecycle and the holder are shared by every stream this instance transforms.
 */
package com.dream.architecture.rxjava;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

import app.dalsania.list.DispatchConsumer;

public final class DisposeOnDestroyTransformer<T> implements ObservableTransformer<T, T> {
	
	public final Lifecycle                    lifecycle;
	public final SubscriptionHolder       disposableHolder;
	
	// Disposes the held subscription once the lifecycle is destroyed
	public final LifecycleEventObserver       lifecycleObserver = new LifecycleEventObserver() {
		@Override
		public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
			if (event == Lifecycle.Event.ON_DESTROY) {
				// The subscription is checked before disposing, so a stream that already ended is
				// not disposed a second time.
				if (disposableHolder.subscription != null && !((Disposable) disposableHolder.subscription).isDisposed()) {
					((Disposable) disposableHolder.subscription).dispose();
				}
			}
		}
	};
	
	public DisposeOnDestroyTransformer(Lifecycle lifecycle, SubscriptionHolder disposableHolder) {
		this.lifecycle = lifecycle;
		this.disposableHolder = disposableHolder;
	}


	@Override
	public final ObservableSource<T> apply(Observable<T> upstream) {
		// Runs when a downstream subscribes; it receives this transformer.
		DispatchConsumer onSubscribe = new DispatchConsumer(2, this);
		Observable<T> subscribed = upstream.doOnSubscribe(onSubscribe);
		RemoveObserverAction removeObserver = new RemoveObserverAction(this);
		// doFinally runs after completion, error or disposal, including the disposal triggered on
		// ON_DESTROY, so the observer is removed in each of these cases.
		return subscribed.doFinally(removeObserver);
	}
}
