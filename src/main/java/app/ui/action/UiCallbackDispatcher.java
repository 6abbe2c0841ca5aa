package app.ui.action;

import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import app.comment.CommentListFactory;
import app.core.HomogeneousPair;
import app.core.MainThread;
import app.media.MediaInfo;
import app.util.CollectionUtils;
import video.VideoModel;
import app.resetpassword.ResetSubmitPresenter;
import live.LiveValue2;
import colorpicker.SelectStatusItem;
import comment.CommentFragment;
import comment2.CommentContext;
import comment2.CommentListPresenter;
import com.dream.feature.model.router.Router;
import com.dream.painter.widget.PaintView;
import com.dream.search.model.SearchFilter;
import login.LoginButtonBinder;
import message.tabs.PagerPresenter;
import photopick2.SelectMaskHolder;
import searchfilter.SearchResultPresenter;
import settings.ConfirmCountdownItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Dispatches state changes to UI components based on a type code and bound object.
 * <p>
 * Selected via {@code kind}:
 * <ul>
 *   <li>0 → {@link PlatterPresenter}: reset platter rotation when the recording is cleared</li>
 *   <li>1 → {@link CommentListPresenter}: add new comment/reply to the comment list adapter, or
 *   fill one in from the server's answer</li>
 *   <li>2 → {@link LoginButtonBinder}: update button state when login input changes</li>
 *   <li>3 → {@link ResetSubmitPresenter}: update submit button when input changes</li>
 *   <li>4 → {@link PagerPresenter}: handle router changes</li>
 *   <li>5 → {@link PaintView}: update stroke color</li>
 *   <li>6 → {@link SelectStatusItem}: refresh status display</li>
 *   <li>7 → {@link SelectMaskHolder}: refresh mask visibility</li>
 *   <li>8 → {@link SearchResultPresenter}: show result fragment</li>
 *   <li>9 → {@link EditText}: set text content</li>
 *   <li>default → {@link ConfirmCountdownItem}: start/stop 60-second countdown timer</li>
 * </ul>
 */
public final class UiCallbackDispatcher implements LiveValue2.Observer {

    /**
     * Selects the branch in onChanged. Any value other than 0 to 9 falls through to the countdown
     * branch.
     */
    public final int kind;
    /**
     * Cast to the type that kind expects on every change. A mismatched pair throws
     * ClassCastException when a value arrives, not when the dispatcher is built.
     */
    public final Object target;

    public UiCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                final PlatterPresenter presenter0 = (PlatterPresenter) target;
                MediaInfo currentMedia = (MediaInfo) value;
                // Only a cleared recording resets the angle. A non-null value leaves the current
                // rotation as it is.
                if (currentMedia == null) {
                    View platter = presenter0.rootView;
                    platter.setRotation(0);
                }
                break;

            case 1:
                final CommentListPresenter presenter1 = (CommentListPresenter) target;
                CommentFragment commentFragment = (CommentFragment) ((CommentContext) presenter1.context).fragment;
                CommentListFactory adapter = (CommentListFactory) commentFragment.recyclerView.getAdapter();
                if (value instanceof HomogeneousPair) {
                    // The server's answer to a comment already shown: the shown one takes its id,
                    // parent and time, and a reply is placed again, under its parent.
                    VideoModel shown = ((HomogeneousPair<VideoModel>) value).first;
                    VideoModel answer = ((HomogeneousPair<VideoModel>) value).second;
                    shown.id = answer.id;
                    shown.parentId = answer.parentId;
                    shown.createTime = answer.createTime;
                    if (adapter == null || shown.parentId == 0) break;
                    adapter.remove(shown);
                    value = shown;
                }
                VideoModel model = (VideoModel) value;

                // With no adapter attached, the new comment is dropped rather than kept for later.
                if (adapter != null) {
                    // A parentId of 0 marks a top-level comment, which is appended after every
                    // existing row.
                    if (model.parentId == 0) {
                        adapter.addItem(adapter.items.size(), model);
                    } else {
                        ArrayList<VideoModel> items = adapter.items;
                        HashMap<Integer, VideoModel> idMap = CollectionUtils.toIdMap(items);
                        // Walk up the parent chain to the top-level comment
                        VideoModel root = model;
                        while (root.parentId != 0) {
                            VideoModel parent = idMap.get(root.parentId);
                            // An ancestor that is not in the list stops the walk at the last one
                            // found, so an unknown id cannot loop.
                            if (parent == null) {
                                break;
                            }
                            root = parent;
                        }
                        int startIndex = items.indexOf(root);
                        // If the root is not in the list, the reply is not added at all; break
                        // leaves the switch.
                        if (startIndex < 0) break;
                        // Insert before the next top-level comment, or at the end
                        for (int i = startIndex + 1; i < items.size(); i++) {
                            // Replies follow their top-level comment, so the next row with
                            // parentId 0 ends that thread. Example: in [A, a1, a2, B], a new reply
                            // under A goes in at index 3, before B.
                            int position = items.get(i).parentId;
                            if (position == 0) {
                                adapter.addItem(i, model);
                                // Returns rather than breaks so the append after the loop is
                                // skipped.
                                return;
                            }
                        }
                        // The root's thread is the last in the list, so the reply goes to the end.
                        adapter.addItem(adapter.items.size(), model);
                    }
                }
                break;

            case 2:
                final LoginButtonBinder binder = (LoginButtonBinder) target;
                binder.updateButtonState();
                break;

            case 3:
                final ResetSubmitPresenter presenter3 = (ResetSubmitPresenter) target;
                presenter3.updateSubmitButton();
                break;

            case 4:
                final PagerPresenter presenter4 = (PagerPresenter) target;
                Router router = (Router) value;
                presenter4.handleRouter(router);
                break;

            case 5:
                final PaintView paintView = (PaintView) target;
                // A null value throws when it is unboxed.
                paintView.setStrokeColor((Integer) value);
                break;

            case 6:
                final SelectStatusItem item6 = (SelectStatusItem) target;
                item6.refreshStatus();
                break;

            case 7:
                final SelectMaskHolder item7 = (SelectMaskHolder) target;
                item7.refreshVisibility();
                break;

            case 8:
                final SearchResultPresenter presenter8 = (SearchResultPresenter) target;
                SearchFilter filter = (SearchFilter) value;
                presenter8.showResultFragment();
                break;

            case 9:
                final EditText editText = (EditText) target;
                editText.setText((String) value);
                break;

            default:
                final ConfirmCountdownItem item9 = (ConfirmCountdownItem) target;
                Boolean meta9 = (Boolean) value;
                // A null value throws NullPointerException when it is unboxed.
                if (meta9) {
                    // The elapsed-realtime clock keeps counting through sleep and ignores
                    // wall-clock changes. true sets the deadline 60000 ms (60 s) from now and
                    // starts the task.
                    item9.deadline = SystemClock.elapsedRealtime() + 60000;
                    MainThread.handler.post(item9.countdownTask);
                } else {
                    // false only cancels pending posts of the task and leaves the deadline as it
                    // was.
                    MainThread.handler.removeCallbacks(item9.countdownTask);
                }
                break;
        }
    }
}
