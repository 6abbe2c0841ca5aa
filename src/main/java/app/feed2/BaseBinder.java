/*
 * Shared base for feed binders, binding PresenterListAdapter to CommentAdapter and DreamInfo.
 */
package app.feed2;

import app.dream.model.DreamInfo;
import app.dalsania.list.PresenterListAdapter;

public class BaseBinder extends PresenterListAdapter<CommentAdapter, DreamInfo> {
}
