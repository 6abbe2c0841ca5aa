/*
 * One observer class that handles a LiveValue2 update according to the resourceId given at
 * construction. Each id casts the stored presenter to one specific type and applies the new value
 * to it. Ids 0 and 1 serve the comment screens: 0 opens the editor for a reply target and 1
 * inserts a picked emoji into the input field. The other ids update feed, home tab, form, paint,
 * picker, player, voice preview and publish views. Any id above 13 falls to the default branch,
 * which expects a PublishTypeBinder. A wrong pairing of id and presenter fails with
 * ClassCastException.
 */
package comment2;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import live.LiveValue2;

import app.core.LoadingUtil;
import app.core.ResourceUtils;
import app.core.ViewUtils;
import app.emoji.EmojiParser;
import app.publish2.ComposeState;
import app.publish2.PublishTypeBinder;
import app.publish2.RecordPanelBinder;
import app.media.MediaInfo;
import app.resetpassword.ResetSubmitPresenter;
import app.register.RegisterButtonBinder;
import app.player.PlayerNameBinder;
import app.home.tab.BaseHomeTab;
import app.home.tab.CreatorTab;
import app.home.tab.HomeTabHolder;
import app.listener.ComponentRegistry;
import app.listener.OnLoadListener;
import app.base2.BaseActivity;
import app.dream.model.DreamInfo;
import parcel2.Token;
import app.ui.fragment.BaseFragment;
import form.ConfirmStep;
import form.FormState;
import app.context.AppContext;
import video.VideoModel;
import picker.PickerState;
import picker.TitleAreaPresenter;
import com.dream.emoji.Emoji;
import com.dream.feature.model.publish.PublishType;
import com.dream.feature.model.router.Router;
import com.dream.home.model.FeedMode;
import com.dream.home.presenter.FeedModePresenter;
import com.dream.painter.widget.PaintView;

public final class CommentCallback implements LiveValue2.Observer {
    /**
     * Selects the branch in accept and must match the concrete type of presenter.
     */
    public final int resourceId;
    public final Object presenter;

    public CommentCallback(int i, Object animationPresenter) {
        this.resourceId = i;
        this.presenter = animationPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.resourceId) {
            case 0:
                ((CommentInputPresenter) this.presenter).openEditor((VideoModel) obj);
                return;
            case 1:
                CommentInputBinder b1 = (CommentInputBinder) this.presenter;
                Emoji emojiModel = (Emoji) obj;
                EditText editText = (EditText) b1.rootView;
                // The emoji id replaces the selected range; with a bare cursor, start equals end
                // and the delete removes nothing. For example, with the cursor at 5 and an id of
                // length 4, the id fills 5 to 9 and the cursor then moves to 9.
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();
                Editable text = editText.getText();
                // Reuses the field's own builder when the text already is one; otherwise it copies
                // the text so spans can be set on it.
                SpannableStringBuilder spannableStringBuilder =
                        text instanceof SpannableStringBuilder
                                ? (SpannableStringBuilder) text
                                : new SpannableStringBuilder(text);
                spannableStringBuilder.delete(selectionStart, selectionEnd);
                spannableStringBuilder.insert(selectionStart, emojiModel.id);
                int length = emojiModel.id.length() + selectionStart;
                Drawable drawable = ResourceUtils.getDrawable(emojiModel.drawableId);
                int i2 = EmojiParser.emojiSize;
                // Square bounds of EmojiParser.emojiSize on each side; ImageSpan draws the
                // drawable within these bounds.
                drawable.setBounds(0, 0, i2, i2);
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed right next to the
                // emoji does not join its image span.
                spannableStringBuilder.setSpan(
                        new ImageSpan(drawable), selectionStart, length, 33);
                // setText resets the cursor, so the selection is then placed right after the
                // inserted id.
                editText.setText(spannableStringBuilder);
                editText.setSelection(length);
                return;
            case 2:
                ((ImageView) ((FeedModePresenter) this.presenter).rootView)
                        .setImageResource(((FeedMode) obj).iconId);
                return;
            case 3:
                CreatorTab b12 = (CreatorTab) this.presenter;
                // Only the MAIN_CREATOR route starts loading on the owning activity, and the
                // shared route event is then cleared.
                if (((Router) obj) == Router.MAIN_CREATOR) {
                    ComponentRegistry.get(OnLoadListener.class)
                            .onLoadStart(
                                    (BaseActivity)
                                            ((HomeTabHolder) b12.context).owner);
                    AppContext.instance.routerEvent.clear();
                }
                return;
            case 4:
                BaseHomeTab b13 = (BaseHomeTab) this.presenter;
                // A tab reacts only to its own route: it selects itself in the holder and then
                // clears the shared route event.
                if (((Router) obj) == b13.getRouter()) {
                    ((HomeTabHolder) b13.context)
                            .selectedTab.setValue(b13.getTab());
                    AppContext.instance.routerEvent.clear();
                }
                return;
            case 5:
                ConfirmStep b14 = (ConfirmStep) this.presenter;
                LiveValue2 c = ((FormState) b14.context).input;
                String str = (String) obj;
                // Reads the form input on the main thread and enables the confirm view only when
                // that input is non-empty.
                LoadingUtil.checkMainThread();
                boolean z = !TextUtils.isEmpty((String) c.value);
                ViewUtils.setEnabled(b14.rootView, z);
                return;
            case 6:
                ((RegisterButtonBinder) this.presenter).updateSubmitEnabled();
                return;
            case 7:
                ((ResetSubmitPresenter) this.presenter).updateSubmitButton();
                return;
            case 8:
                ((PaintView) this.presenter)
                        .setStrokeWidth((Integer) obj);
                return;
            case 9:
                PickerState b16 = (PickerState) this.presenter;
                ((BaseFragment) b16.registry).onInitView();
                return;
            case 10:
                ((TitleAreaPresenter) this.presenter)
                        .titleText.setText(((Token) obj).label);
                return;
            case 11:
                ((TextView) ((PlayerNameBinder) this.presenter).rootView)
                        .setText(((DreamInfo) obj).userName);
                return;
            case 12:
                ComposeState b17 = (ComposeState) this.presenter;
                String title = (String) obj;
                // titleLiveData holds the voice clip being previewed: none releases the player, a path plays it.
                if (TextUtils.isEmpty(title)) {
                    b17.audioPlayer.release();
                    return;
                } else {
                    b17.audioPlayer.play2(title);
                    return;
                }
            case 13:
                RecordPanelBinder b18 = (RecordPanelBinder) this.presenter;
                // A null MediaInfo hides the panel (8 is View.GONE); any other value shows it (0
                // is View.VISIBLE).
                b18.rootView.setVisibility(((MediaInfo) obj) == null ? 8 : 0);
                return;
            // Every id above 13 ends here.
            default:
                ((PublishTypeBinder) this.presenter)
                        .updateType((PublishType) obj);
                return;
        }
    }
}
