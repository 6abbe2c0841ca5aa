/*
 * Toggle listener with three behaviors, chosen by kind. Kind 0 marks a seek bar selected when the
 * toggle is true, and kind 1 when it is false, so the eraser and pen bars are selected in opposite
 * modes. Any other kind recomputes the crop aspect of a picker preview for the selected marker.
 */
package app.painter.ui;

import android.widget.SeekBar;

import app.core.LoadingUtil;
import app.core.ViewUtils;
import picker.PickerState;
import picker.PreviewPresenter;
import app.state.ToggleState;

import com.dream.feature.model.photopick.AspectRatios;
import com.dream.widget.ImageCutLayout;

import parcel2.Marker;

public final class SeekBarListener implements ToggleState.ToggleListener {
  public final int kind;
  public final Object target;

  public SeekBarListener(int kind,Object target) {
    this.kind = kind;
    this.target = target;
  }
  @Override
  public void onToggle(boolean state) {
    switch (kind){
      case 0:{
        SeekBar seekBar = (SeekBar) target;
        ViewUtils.setViewSelected(seekBar, state);
        break;
      }
      case 1:{
        SeekBar seekBar = (SeekBar) target;
        int minStrokeWidth = StrokeWidthHolder.minStrokeWidth;
        ViewUtils.setViewSelected(seekBar, state == false);
        break;
      }
      default:{
        PreviewPresenter previewPresenter = (PreviewPresenter) target;
        ImageCutLayout previewLayout = (ImageCutLayout) previewPresenter.rootView;
        PickerState pickerState = (PickerState) previewPresenter.context;
        LoadingUtil.check();
        Marker marker = (Marker) pickerState.imageState.selectedCategory.value;
        if (marker != null) {
          // A dirty image forces a 1.0 aspect; otherwise the default aspect for marker.x is used.
          // Either way, the value is stored in marker.y and applied to the layout.
          if (pickerState.imageState.isDirty.value) {
            marker.y = 1.0F;
            previewLayout.setQuickAspect(1.0F, true);
          } else {
            float aspect = AspectRatios.getDefaultAspect(marker.x);
            marker.y = aspect;
            previewLayout.setQuickAspect(aspect, true);
          }
        }
        break;
      }
    }
  }
}
