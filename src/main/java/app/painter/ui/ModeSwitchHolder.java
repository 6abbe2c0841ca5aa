/*
 * Presenter for the container around the two mode tabs, which draws its own rounded background
 * when attached.
 */
package app.painter.ui;

import android.view.View;

import app.core.ResourceUtils;
import app.core.ShapeBuilder;
import app.core.ViewUtils;
import app.resetpassword.ResetStepPresenter;
import app.ui.action.OnClickDispatcher;

import com.jalroto.jalroto.R;

import presenter.PresenterScope;

/**
 * Container of the two mode tabs; clicks go to OnClickDispatcher action 13.
 */
public final class ModeSwitchHolder extends ResetStepPresenter {
  public ModeSwitchHolder() {
    super(2);
  }

  @Override
  public void attach(View view, PresenterScope scope) {
    PainterState painterState = (PainterState) scope;
    super.attach(view, painterState);
    ViewUtils.setClickListener(view, new OnClickDispatcher(13, painterState), false);

    ShapeBuilder shapeBuilder = new ShapeBuilder();
    shapeBuilder.color = ResourceUtils.getColor(R.color.b_3_painter_switch);
    // The radius is half the layout height, giving round ends to a view of that height. Example: a
    // 40 px height gives 20 px corners.
    float radius = ResourceUtils.getDimensionPixelSize(R.dimen.paint_mode_switch_layout_height) / 2f;
    shapeBuilder.topLeft = radius;
    shapeBuilder.topRight = radius;
    shapeBuilder.bottomRight = radius;
    shapeBuilder.bottomLeft = radius;
    view.setBackground(shapeBuilder.build());
  }
}
