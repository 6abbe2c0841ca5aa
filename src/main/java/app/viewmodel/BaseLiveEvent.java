/*
 * Final subclass of ContentState that adds no members.
 */
package app.viewmodel;

import app.state.ContentState;

public final class BaseLiveEvent extends ContentState {
}
