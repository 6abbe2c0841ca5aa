package app.ui.action;

import android.view.View;

import app.core.LoadingUtil;
import app.core.ResourceUtils;
import com.jalroto.jalroto.util.ToastUtil;
import app.core.ViewUtils;
import app.filter.FilterStore;
import app.media.MediaInfo;
import app.model.LevelInfo;
import app.painter.ui.PainterState;
import app.painter.ui.UndoHolder;
import parcel2.Marker;
import picker.BasePickerPresenter;
import picker.MultiSelectPresenter;
import picker.PickerState;
import state.StateFlags;
import app.publish2.PostButtonBinder;
import app.publish2.RecordDurationBinder;
import app.register.RegisterButtonBinder;
import app.resetpassword.ResetSubmitPresenter;
import app.share.ShareDialogFragment;
import app.util.CollectionUtils;
import video.VideoModel;

import live.LiveValue2;

import com.bumptech.glide.Glide;
import com.dream.audiorecord.widget.RecordButton;
import com.dream.painter.widget.PaintView;
import com.dream.share.model.ShareTo;
import com.jalroto.jalroto.R;

import java.io.File;
import java.util.List;

/**
 * Updates view properties/state based on a changed value and a bound object.
 * <p>
 * Selected via {@code kind}:
 * <ul>
 *   <li>0 → {@link RecordButtonPresenter}: reset recording state and progress when the recording is cleared</li>
 *   <li>2 → {@link RegisterButtonBinder}: update register button enabled state</li>
 *   <li>3 → {@link ResetSubmitPresenter}: update submit button enabled state</li>
 *   <li>4 → {@link PaintView}: update stroke width</li>
 *   <li>5 → {@link UndoHolder}: toggle selected state based on fingerTracks</li>
 *   <li>6 → {@link MultiSelectPresenter}: toggle marker selection with max limit check</li>
 *   <li>7 → {@link BasePickerPresenter}: set alpha from state flags</li>
 *   <li>8 → {@link PostButtonBinder}: refresh alpha</li>
 *   <li>9 → {@link RecordDurationBinder}: update recording duration display</li>
 *   <li>default → {@link ShareDialogFragment}: show/hide download container with file thumbnail</li>
 * </ul>
 */
public final class ViewUpdateDispatcher implements LiveValue2.Observer {

    /**
     * Selects the branch in onChanged. Any value other than 0 and 2 to 9 falls through to the
     * share-dialog branch.
     */
    public final int kind;
    /**
     * Cast to the type that kind expects on every change. A mismatched pair throws
     * ClassCastException when a value arrives.
     */
    public final Object target;

    /**
     * Creates a new ViewUpdateDispatcher bound to the given target and dispatch kind.
     *
     * @param kind   the dispatch strategy (0=RecordButton, 2=RegisterButton, etc.)
     * @param target the object to update when value changes
     */
    public ViewUpdateDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                final RecordButtonPresenter presenter0 = (RecordButtonPresenter) target;
                MediaInfo meta0 = (MediaInfo) value;
                // Only a cleared recording resets the button: it stops showing as recording and
                // its progress returns to 0.
                if (meta0 == null) {
                    RecordButton button0 = (RecordButton) presenter0.rootView;
                    button0.setRecording(false);
                    button0.setProgress(0);
                }
                break;

            case 2:
                final RegisterButtonBinder binder2 = (RegisterButtonBinder) target;
                binder2.updateSubmitEnabled();
                break;

            case 3:
                final ResetSubmitPresenter presenter3 = (ResetSubmitPresenter) target;
                presenter3.updateSubmitButton();
                break;

            case 4:
                final PaintView paintView = (PaintView) target;
                paintView.setStrokeWidth((Integer) value);
                break;

            case 5:
                final UndoHolder presenter5 = (UndoHolder) target;
                View view = presenter5.rootView;
                LiveValue2<Boolean> fingerTracks = ((PainterState) presenter5.context).fingerTrackState;
                // The changed value is ignored and the live value is read directly, so this must
                // run on the main thread.
                LoadingUtil.assertMainThread();
                Boolean selected = fingerTracks.value;
                // Undo is on while the canvas holds a stroke, as UndoHolder.bindModel sets it.
                ViewUtils.setViewEnabled(view, selected);
                break;

            case 6:
                final MultiSelectPresenter presenter6 = (MultiSelectPresenter) target;
                Marker marker = (Marker) value;
                PickerState ps = (PickerState) presenter6.context;
                FilterStore store = ps.imageState;
                // While isLoading is not enabled, taps leave the selection unchanged.
                if (!store.isLoading.enabled) {
                    break;
                }
                LiveValue2<List<Marker>> selection = store.categories;
                LoadingUtil.assertMainThread();
                // The list is changed in place, then passed back through setValue.
                List<Marker> markers = selection.value;
                // Tapping a marker that is already selected deselects it, and deselecting never
                // checks the limit.
                if (markers.contains(marker)) {
                    markers.remove(marker);
                } else {
                    LevelInfo levelInfo = (LevelInfo) CollectionUtils.getLevelInfo(ps.fragment);
                    // levelInfo.index is the maximum count. With a limit of 9 and 9 selected, a
                    // tenth tap shows the tip and skips setValue.
                    if (markers.size() >= levelInfo.index) {
                        ToastUtil.showToast(
                                ResourceUtils.getFormattedString(
                                        R.string.photo_max_select_tip, levelInfo.index));
                        break;
                    }
                    markers.add(marker);
                }
                selection.setValue(markers);
                break;

            case 7:
                final BasePickerPresenter presenter7 = (BasePickerPresenter) target;
                StateFlags flags = (StateFlags) value;
                // scale works in opposite directions. With scale 0.3, an enabled view gets alpha
                // 0.7 and a disabled one gets 0.3.
                if (flags.enabled) {
                    presenter7.rootView.setAlpha(1.0f - flags.scale);
                } else {
                    presenter7.rootView.setAlpha(flags.scale);
                }
                break;

            case 8:
                final PostButtonBinder binder8 = (PostButtonBinder) target;
                binder8.refreshAlpha();
                break;

            case 9:
                final RecordDurationBinder binder9 = (RecordDurationBinder) target;
                MediaInfo media = (MediaInfo) value;
                binder9.showDuration(media);
                break;

            default:
                final ShareDialogFragment fragment = (ShareDialogFragment) target;
                String path = (String) value;
                // A null path hides the download row and restores the default download icon and
                // label.
                if (path == null) {
                    fragment.downloadContainer.setVisibility(View.GONE);
                    fragment.downloadDivider.setVisibility(View.GONE);
                    fragment.downloadIcon.setImageResource(ShareTo.DOWNLOAD.drawableId);
                    fragment.downloadLabel.setText(ShareTo.DOWNLOAD.textId);
                } else {
                    // A non-null path shows the row and loads that local file into the preview.
                    fragment.downloadContainer.setVisibility(View.VISIBLE);
                    fragment.downloadDivider.setVisibility(View.VISIBLE);
                    Glide.with(fragment.previewImage)
                            .load(new File(path))
                            .into(fragment.previewImage);
                    fragment.downloadIcon.setImageResource(R.drawable.ic_download_0);
                    fragment.downloadLabel.setText(R.string.download_0);
                }
                break;
        }
    }
}
