/*
 * An empty subclass of the igexin SDK's PushService, adding no behaviour of its own.
 */
package com.dream.push;

public class DreamPushService extends com.igexin.sdk.PushService {
}
