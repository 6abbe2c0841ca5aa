package com.dream.architecture.rxjava;

/**
 * A request's subscription is stored here once it exists, so a transformer created before the
 * subscribe can reach and dispose it.
 */
public final class SubscriptionHolder {
    public Object subscription;
}
