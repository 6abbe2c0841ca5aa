/*
 * Keyed home screen callbacks: refresh, look up a HomeScreen by position, add, remove and update
 * records, and set the title.
 */
package app.listener;

import app.inputcontent.CallbackDispatcher;

import app.cache.CacheRecord;

import motion.HomeScreen;

public interface HomeCallback extends Keyed {
    void onHomeRefresh();
    HomeScreen getHomeItem(int position);
    void onHomeAdd(CacheRecord data);
    void onHomeRemove(CacheRecord data);
    void onHomeUpdate(CallbackDispatcher event);
    void onHomeTitle(String title);
}
