/*
 * Runs one of three actions on a target chosen by actionType: type 0 refreshes the activity of a
 * BaseFragment, type 2 undoes the last stroke of a PaintView, and every other type hides a
 * PlayerBinding. The target must have the type its action casts to, or onAction throws.
 */
package app.ui.fragment;

import app.state.ContentState;

import com.dream.painter.widget.PaintView;

import java.util.Iterator;

import app.log.ActivityUtils;
import app.player.PlayerBinding;
import app.store.AppState;

public final class ActionTask
    implements ContentState.ActionListener
{
    public final int actionType;
    public final Object target;

    public ActionTask(int i, Object obj)
    {
        actionType = i;
        target = obj;
    }

    @Override
    public final void onAction()
    {
        switch (actionType){
            case 0:
                 {
                    BaseFragment basefragment = (BaseFragment)target;
                    // getActivity is null while the fragment is detached, and then nothing is
                    // refreshed.
                    if(basefragment.getActivity() != null)
                    {
                        ActivityUtils.updateActivity(basefragment.getActivity());
                    }
                    return;
                }
            case 2:
                 {
                    // Undo the last stroke and tell listeners once nothing is left to undo
                    PaintView paintview = (PaintView)target;
                    int j = paintview.strokes.size();
                    if(j > 0)
                    {
                        paintview.strokes.remove(j - 1);
                        paintview.invalidate();
                    }
                    // Checked even when nothing was removed: with zero strokes the listeners are
                    // still told false, and with one stroke it is removed and they are told false
                    // too.
                    if(paintview.strokes.isEmpty())
                    {
                        PaintView.OnUndoListener listener;
                        // Each listener is fetched in the loop body and called in the loop's
                        // update step.
                        for(Iterator iterator = paintview.undoListeners.iterator(); iterator.hasNext(); listener.onUndoStateChanged(false))
                        {
                            listener = (PaintView.OnUndoListener)iterator.next();
                        }

                    }
                    return;
                }
            default:
            ((PlayerBinding)target).hide();
            
        }
    }
}
