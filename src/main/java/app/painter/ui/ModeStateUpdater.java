/*
 * Toggle listener with two behaviors, chosen by kind. Kind 0 reconfigures a PaintView from
 * PainterState whenever modeState flips. Any other kind trims a picker's category list and redraws
 * a multi-select icon. The casts on target and scope depend on the kind, so all three constructor
 * arguments must match.
 */
package app.painter.ui;

import android.widget.ImageView;

import app.core.LoadingUtil;
import app.core.ResourceUtils;
import picker.MultiSelectPresenter;
import picker.PickerState;
import app.state.ToggleState;

import com.dream.painter.widget.PaintView;
import com.jalroto.jalroto.R;

import java.util.List;

import parcel2.Marker;

import presenter.PresenterScope;

public final class ModeStateUpdater implements ToggleState.ToggleListener {
  public final int kind;
  public final Object target;
  public final PresenterScope scope;

  public ModeStateUpdater(Object target,PresenterScope scope,int kind) {
    this.kind = kind;
    this.target = target;
    this.scope = scope;
  }

  @Override
  public void onToggle(boolean state) {
    switch (this.kind){
      case 0:{
        PaintView painter = (PaintView) target;
        PainterState painterState = (PainterState) scope;
        // When true, the painter uses color b_1 and the eraser width, and finger tracking is
        // turned on. When false, the saved stroke color and width are restored and tracking is
        // turned off.
        if (state) {
          painter.setStrokeColor(ResourceUtils.getColor(R.color.b_1));
          LoadingUtil.check();
          painter.setStrokeWidth(painterState.eraserWidthState.value);
          painter.setFingerTrackEnable(true);
        } else {
          LoadingUtil.check();
          painter.setStrokeColor(painterState.strokeColorState.value);
          LoadingUtil.check();
          painter.setStrokeWidth(painterState.strokeWidthState.value);
          painter.setFingerTrackEnable(false);
        }
        break;
      }
      default:{
        MultiSelectPresenter parent =(MultiSelectPresenter) target;
        PickerState pickerState = (PickerState) scope;

        LoadingUtil.check();
        List<Marker> markers = (List<Marker>) pickerState.imageState.categories.value;
        // The list is cleared in place and keeps at most the selected marker. The same list object
        // is then written back to categories.
        markers.clear();
        LoadingUtil.check();
        Marker selMarker = (Marker) pickerState.imageState.selectedCategory.value;
        if (selMarker != null) markers.add(selMarker);
        pickerState.imageState.categories.write(markers);

        ImageView rootView = (ImageView) parent.rootView;
        if (state) {
          // 多选
          rootView.setImageDrawable(ResourceUtils.getTintedDrawable(R.drawable.ic_multi_select_0, ResourceUtils.getColor(R.color.b_0_primary)));
        } else {
          // 单选
          rootView.setImageResource(R.drawable.ic_multi_select_0);
        }
        break;
      }
    }

  }
}
