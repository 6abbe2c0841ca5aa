/*
 * Root presenter of the painter toolbar, which registers a child presenter for each control id.
 * Every child casts its scope to PainterState, so the scope used with this tree must be one.
 */
package app.painter.ui;

import app.resetpassword.ResetStepPresenter;

import com.jalroto.jalroto.R;

public final class PainterToolbarHolder extends ResetStepPresenter {

    public PainterToolbarHolder() {
      super(2);
      this.addChild(R.id.cancel, new CancelClickHandler());
      this.addChild(R.id.color_list, new ColorListHolder());
      this.addChild(R.id.mode_switch, new ModeSwitchHolder());
      this.addChild(R.id.paint_mode, new PaintModeSwitchHolder());
      this.addChild(R.id.eraser_mode, new EraserModeHolder());
      this.addChild(R.id.stroke_width, new StrokeWidthHolder());
      this.addChild(R.id.eraser_stroke_width, new EraserStrokeWidthHolder());
      this.addChild(R.id.undo, new UndoHolder());
      this.addChild(R.id.painter, new PainterHolder());
      this.addChild(R.id.confirm, new ConfirmClickHandler());
    }
}
