/*
 * A click listener holding two objects whose meaning depends on kind: a permission request button,
 * an emoji cell, a dream reveal, a home tab and, for every other kind, a share option. Each branch
 * casts first and second to the types it expects, so a mismatched pair fails with
 * ClassCastException at click time.
 */
package permission;

import android.app.Activity;
import android.view.View;

import com.dream.architecture.permission.PermissionUsage;
import com.dream.comment.widget.EmojiLayout;
import com.dream.emoji.Emoji;

import app.home.tab.BaseHomeTab;
import app.home.tab.HomeTabHolder;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.AppState;

import app.listener.ComponentRegistry;
import app.listener.OnSelectListener;

import app.feed2.CommentAdapter;

import app.dream.model.DreamInfo;

import presenter.PresenterGroup;
import presenter.PresenterScope;

import share.ShareClickPresenter;

import app.ui.fragment.BaseFragment;

import app.bottomsheet.ShareSheetComponent;

import app.base2.BaseActivity;

public final class PairClickListener implements View.OnClickListener {
  public final int kind;
  private final Object first;
  private final Object second;

  public PairClickListener(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        PermissionDialogPage page = (PermissionDialogPage)first;
        PermissionUsage usage = (PermissionUsage)second;
        Activity activity = page.activity;
        String permission = usage.code;
        // Nothing happens when AppState.isAlive returns false for the activity.
        if (AppState.isAlive(activity)) {
          // When PermissionHelper reports the permission as permanently denied, its denial dialog
          // is shown; otherwise the system request is made for this one permission with request
          // code 0.
          boolean actionRationale = PermissionHelper.isPermissionPermanentlyDenied(activity, permission);
          if (actionRationale) {
            PermissionHelper.showPermissionDeniedDialog(activity, permission);
          } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
          }
        }
        break;
      }
      case 1: {
        EmojiLayout emojiLayout = (EmojiLayout)first;
        Emoji emoji = (Emoji)second;
        // emojiList is cast to an ArrayList of listeners, and each registered listener receives
        // the same emoji in list order.
        Iterator<EmojiLayout.EmojiSelectListener> emojiListIterator = ((ArrayList<EmojiLayout.EmojiSelectListener>)emojiLayout.emojiList).iterator();
        while (emojiListIterator.hasNext()) {
          EmojiLayout.EmojiSelectListener emojiSelectListener = emojiListIterator.next();
          emojiSelectListener.onEmojiSelected(emoji);
        }
        break;
      }
      case 2: {
        DreamInfo dreamInfo = (DreamInfo)first;
        CommentAdapter commentAdapter = (CommentAdapter)second;
        // The flag is set before selectionState fires, so whatever reacts to it already sees the
        // dream as visible.
        dreamInfo.isVisible = true;
        commentAdapter.selectionState.call();
        break;
      }
      case 3: {
        BaseHomeTab baseHomeTab = (BaseHomeTab)first;
        HomeTabHolder presenterScope = (HomeTabHolder)second;
        // The tab's own value is posted to selectedTab, where the holder's observers pick it up.
        presenterScope.selectedTab.post(baseHomeTab.getTab());
        break;
      }
      // Any kind above 3 lands here: the share sheet is dismissed first, then the registered
      // OnSelectListener is called with 0 for the presenter's activity.
      default: {
        PresenterGroup presenterGroup = (ShareClickPresenter)first;
        PresenterScope presenterScope = (PresenterScope)second;
        ((ShareSheetComponent)((BaseFragment)presenterScope.fragment).getComponent(ShareSheetComponent.class)).dismissAction.call();
        ComponentRegistry.get(OnSelectListener.class).onSelect((BaseActivity)presenterGroup.context.activity, 0);
      }
    }
  }
}
