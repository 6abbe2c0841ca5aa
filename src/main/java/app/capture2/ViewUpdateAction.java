/*
 * Observer shared by several screens that applies an observed value to a target, choosing by type
 * code. Each branch casts both the target and the value to the classes that its type expects.
 * Types 0 and 9 load a local file into an image with Glide. Type 1 sets comment input text and
 * posts an input event, and types 2 and the default change visibility. Type 3 sets title text, 4
 * to 7 and 11 delegate to the target's own update method, 8 tints a background, and 10 rotates an
 * arrow.
 */
package app.capture2;

import app.core.ResourceUtils;
import app.core.ViewUtils;
import live.LiveValue2;
import presenter.PresenterGroup;
import comment2.CommentInputPresenter;
import comment2.CommentPresenter;
import app.context.AppContext;
import app.emoji.EmojiParser;
import app.input.InputState;
import app.dream.model.DreamInfo;
import login.LoginButtonBinder;
import state.StateFlags;
import parcel2.Marker;
import app.register.RegisterButtonBinder;
import photopick2.IndexHolder;
import app.resetpassword.ResetSubmitPresenter;
import app.album.AlbumLoadStep;
import picker.PreviewPresenter;
import picker.TitleAreaPresenter;
import app.util.CollectionUtils;
import app.player.PlayerPortraitBinder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dream.home.model.FeedMode;
import com.dream.home.presenter.TitlePresenter;
import com.dream.search.widget.SearchFilterLayout;
import com.dream.widget.ImageCutLayout;

import java.io.File;

public final class ViewUpdateAction implements LiveValue2.Observer {

    /**
     * Chooses the branch in accept, and with it the class that target and the observed value must
     * have.
     */
    public final int type;
    public final Object target;

    public ViewUpdateAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object paramObj) {
        int value = type;
        switch (value) {
            case 0:
                {
                    PresenterGroup presenter = (ResultBinder) target;
                    String path = (String) paramObj;
                    ImageView imageView = (ImageView) presenter.view;
                    if (path == null) {
                        // 8 is View.GONE and 0 is View.VISIBLE, so a null path removes the image
                        // from layout.
                        imageView.setVisibility(8);
                    } else {
                        imageView.setVisibility(0);
                        Glide.with(imageView).load(new File(path)).into(imageView);
                    }
                    return;
                }
            case 1:
                {
                    CommentInputPresenter presenter = (CommentInputPresenter) target;
                    String text = (String) paramObj;
                    // The parser's result is displayed, while the event carries the raw text with
                    // false as its second argument.
                    presenter.inputView.setText(EmojiParser.buildEmojiText(text));
                    AppContext.instance.events.post(new InputState(text, false));
                    return;
                }
            case 2:
                {
                    PresenterGroup presenter = (CommentPresenter) target;
                    String text = (String) paramObj;
                    // Visible only for non-empty text; both null and empty text hide the view.
                    ViewUtils.setVisible(presenter.view, !TextUtils.isEmpty(text));
                    return;
                }
            case 3:
                {
                    PresenterGroup presenter = (TitlePresenter) target;
                    FeedMode mode = (FeedMode) paramObj;
                    ((TextView) presenter.view).setText(ResourceUtils.getString(mode.textId));
                    return;
                }
            case 4:
                ((LoginButtonBinder) target).updateButtonState();
                return;
            case 5:
                ((RegisterButtonBinder) target).updateSubmitEnabled();
                return;
            case 6:
                ((ResetSubmitPresenter) target).updateSubmitButton();
                return;
            case 7:
                ((IndexHolder) target).refreshIndex();
                return;
            case 8:
                {
                    PresenterGroup presenter = (AlbumLoadStep) target;
                    float floatValue = (Float) paramObj;
                    View view = presenter.view;
                    // The presenter's view can be null, and then no color is applied.
                    if (view != null) {
                        // Black with alpha 128 times the value in the top byte; for example, 0.5
                        // gives 64, so 0x40000000, and 1.0 gives 128, so half-opaque black.
                        view.setBackgroundColor(CollectionUtils.roundToInt(128 * floatValue) << 24 | 0);
                    }
                    return;
                }
            case 9:
                {
                    PresenterGroup presenter = (PreviewPresenter) target;
                    Marker marker = (Marker) paramObj;
                    ImageCutLayout layout = (ImageCutLayout) presenter.view;
                    // The marker's x and y set the layout's aspects, and its title is used as the
                    // image file path.
                    layout.setRawAspect(marker.x);
                    layout.setQuickAspect(marker.y, false);
                    Glide.with(layout).load(new File(marker.title)).into(layout.getImageView());
                    return;
                }
            case 10:
                {
                    TitleAreaPresenter presenter = (TitleAreaPresenter) target;
                    StateFlags flags = (StateFlags) paramObj;
                    if (flags.enabled) {
                        // Rotation examples: enabled with scale 0 gives -90 degrees and scale 1
                        // gives 90; disabled gives 90 and 270 for the same scales.
                        presenter.arrowView.setRotation(flags.scale * 180.0F + -90.0F);
                    } else {
                        presenter.arrowView.setRotation(flags.scale * 180.0F + 90.0F);
                    }
                    return;
                }
            case 11:
                ((PlayerPortraitBinder) target).loadPortrait((DreamInfo) paramObj);
                return;
            default:
                {
                    View layout = (SearchFilterLayout) target;
                    // Only true has an effect; false leaves the layout's visibility unchanged.
                    if ((Boolean) paramObj) {
                        layout.setVisibility(0);
                    }
                    return;
                }
        }
    }

}
