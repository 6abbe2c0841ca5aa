/*
 * Permission-aware fragment for writing a comment; it inflates fragment_write_comment and gets its
 * presenters and CommentEditModel scope from WriteCommentFactory.
 */
package comment;

import presenter.ComponentFactory;

import comment2.CommentEditModel;

import permission.PermissionFragment;

import com.jalroto.jalroto.R;

public class WriteCommentFragment extends PermissionFragment<CommentEditModel, Void> {
    @Override
    public final ComponentFactory createComponentFactory() {
        return new WriteCommentFactory();
    }

    @Override
    public final int getContentViewLayoutId2() {
        return R.layout.fragment_write_comment;
    }
}
