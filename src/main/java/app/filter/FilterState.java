/*
 * Empty subclass of ContentState that gives the filter content a distinct type.
 */
package app.filter;

import app.state.ContentState;

public final class FilterState extends ContentState {
}
