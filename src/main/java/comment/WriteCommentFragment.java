package comment;

import androidx.constraintlayout.motion.widget.e_2;

import comment2.CommentEditModel;

import permission.PermissionFragment;

import com.jalroto.jalroto.R;

/**
 * Comment editor screen. Its factory needs a ScreenStateHolder component on this fragment.
 */
public class WriteCommentFragment extends PermissionFragment<CommentEditModel, Void> {
    @Override
    public final e_2 createMotionHelper() {
        return new WriteCommentFactory();
    }

    @Override
    public final int getContentViewLayoutId2() {
        return R.layout.fragment_write_comment;
    }
}
