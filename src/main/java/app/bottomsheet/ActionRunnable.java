package app.bottomsheet;

import com.dream.architecture.rxjava.RxSchedulers;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.AccountPageBase;
import app.account.AccountPagerState;
import app.base2.BaseActivity;
import app.core.BitmapUtils;
import app.mask.MaskText;
import app.painter.ui.PainterHolder;
import app.parcel3.ParcelableText;
import app.state.ContentState;
import app.util.CollectionUtils;
import app.util.StackTracePrinter;

import com.jalroto.jalroto.R;

import io.reactivex.rxjava3.core.Observable;

/**
 * Runs when the event it listens to fires; kind tells what it does and what target is. Kind 1: the
 * comment editor (comment2.CommentEditPresenter) closes once a comment is sent. Kind 2: a
 * page of the login screen became the active form, so its fragment is shown in the form container
 * (added under the page's tag the first time). Kind 3: the painter's confirm (PainterHolder): the
 * drawing is saved as a picture file and the painter ends with its path, which the publish screen
 * adds as its picture (TaskCallback). Kind 4: the publish screen's mask button (the draft's
 * mediaPicker): a hidden part, its hint to be typed over (MaskTextWatcher), goes in at the cursor.
 */
public final class ActionRunnable implements ContentState.ActionListener {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAction() {
        switch (kind) {
            case 1:
                // A comment was sent: the editor closes.
                ((comment2.CommentEditPresenter) target).closeEditor();
                return;
            case 2: {
                AccountPageBase page = (AccountPageBase) target;
                FragmentManager fragmentManager = ((AccountPagerState) page.context).childFragmentManager;
                Fragment fragment = fragmentManager.findFragmentByTag(page.getTabKey());
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (fragment == null) {
                    transaction.add(R.id.fragment_container, page.createFragment(), page.getTabKey());
                } else {
                    transaction.show(fragment);
                }
                transaction.commit();
                return;
            }
            case 3: {
                PainterHolder holder = (PainterHolder) target;
                Bitmap bitmap = BitmapUtils.captureView(holder.rootView);
                BaseActivity activity = (BaseActivity) holder.context.owner;
                // Saving runs off the main thread; the painter ends once the file is written.
                holder.disposable = RxSchedulers.ioToMain(Observable.fromCallable(() -> BitmapUtils.saveBitmapToCache(bitmap)))
                        .subscribe(path -> {
                            ParcelableText result = new ParcelableText();
                            result.text = path;
                            CollectionUtils.launch(activity, result);
                        }, new StackTracePrinter<RuntimeException>());
                return;
            }
            case 4: {
                MaskText mask = (MaskText) target;
                int at = Math.max(mask.editText.getSelectionStart(), 0);
                String text = mask.editText.getText().insert(at, "[mask]" + MaskText.maskHint + "[/mask]").toString();
                mask.editText.setText(MaskText.buildMaskedText(text, mask.editText.getContext(), mask.textSize));
                mask.editText.setSelection(at + "[mask]".length() + MaskText.maskHint.length());
                return;
            }
        }
    }
}
