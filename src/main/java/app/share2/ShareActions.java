/*
 * Share actions. onSelect starts the share helper of the ShareTo chosen by code, and onSelectItem
 * shows the share dialog for a dream inside a bottom sheet. getKey reports OnSelectListener.class.
 */
package app.share2;

import com.dream.share.model.ShareTo;

import app.base2.BaseActivity;
import app.bottomsheet.ContentBottomSheetFragment;
import app.dream.model.DreamInfo;
import app.listener.OnSelectListener;
import app.share.ShareDialogFragment;
import app.share.ShareResultListener;
import app.util.CollectionUtils;

/**
 * 分享梦境
 */
public final class ShareActions implements OnSelectListener {
    @Override
    public void onSelect(BaseActivity owner, int code) {
        ShareTo from = ShareTo.valueOf(code);
        from.shareHelper.onStart(owner);
    }

    @Override
    public void onSelectItem(BaseActivity activity, DreamInfo details) {
        ShareDialogFragment content = new ShareDialogFragment();
        ShareResultListener param = new ShareResultListener(details);
        // The dream details reach the dialog as a fragment argument through ShareResultListener.
        CollectionUtils.putArgument(content, param);

        ContentBottomSheetFragment dialog = new ContentBottomSheetFragment();
        // The bottom sheet hosts the share fragment as its content.
        dialog.content = content;
        dialog.show(activity);
    }

    @Override
    public Class getKey() {
        return OnSelectListener.class;
    }
}
