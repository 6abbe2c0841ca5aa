/*
 * Connects the PaintView to PainterState. Binding pushes the current stroke width and color into
 * the view. Attaching adds a callback that copies painter changes into fingerTrackState, and
 * subscribes the view to the color, mode, width, eraser width, undo and redo states through
 * dispatcher objects selected by number. Detach runs the base detach first, then disposes the held
 * Disposable.
 */
package app.painter.ui;

import android.view.View;

import com.dream.painter.widget.PaintView;

import app.bottomsheet.ActionRunnable;
import app.core.LoadingUtil;
import app.net.Preconditions;
import app.resetpassword.ResetStepPresenter;
import live.LiveValue2;
import app.ui.action.UiCallbackDispatcher;
import app.ui.action.ViewUpdateDispatcher;
import app.ui.fragment.ActionTask;

import comment2.CommentCallback;

import io.reactivex.rxjava3.disposables.Disposable;

import presenter.PresenterScope;

public final class PainterHolder extends ResetStepPresenter {

  public Disposable disposable;

  public PainterHolder() {
    super(2);
  }

  @Override
  public void bindModel(Object ignore) {
    super.bindModel(ignore);
    PainterState painterState = (PainterState) model;
    PaintView rootView = (PaintView) this.rootView;
    LoadingUtil.check();
    rootView.setStrokeWidth(painterState.strokeWidthState.value);
    LoadingUtil.check();
    rootView.setStrokeColor(painterState.strokeColorState.value);
  }

  @Override
  public void detach() {
    super.detach();
    Preconditions.dispose(this.disposable);
  }

  @Override
  public void attach(View view, PresenterScope scope) {
    PainterState painterState = (PainterState) scope;
    super.attach(view, painterState);
    PaintView rootView = (PaintView) this.rootView;

    LiveValue2<Boolean> fingerTrackState = painterState.fingerTrackState;
    PaintViewCallback callback = new PaintViewCallback(fingerTrackState);
    // The check avoids adding a callback that the listener list already contains.
    if (!rootView.listeners.contains(callback)) {
      rootView.listeners.add(callback);
    }
    painterState.strokeColorState.observable.observe(new UiCallbackDispatcher(5, rootView));
    // Mode changes go through ModeStateUpdater kind 0, which switches color and width between the
    // pen and eraser values.
    painterState.modeState.observable.observe(new ModeStateUpdater(rootView, painterState, 0));
    painterState.strokeWidthState.observable.observe(new ViewUpdateDispatcher(4, rootView));
    painterState.eraserWidthState.observable.observe(new CommentCallback(8, rootView));
    painterState.undoState.observable.observe(new ActionTask(2, rootView));
    // Redo is the only subscription that receives this holder rather than the view.
    painterState.redoState.observable.observe(new ActionRunnable(3, this));
  }
}
