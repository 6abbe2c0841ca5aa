/*
 * Click handler whose behaviour is chosen by action; the types of presenter and shareData depend
 * on that action. Action 0 expects an ActionPresenter and its PresenterScope: it closes the bottom
 * sheet found through the scope's fragment and reports selection 1 to the OnSelectListener from
 * ComponentRegistry. Any other action expects a ShareDialogFragment and a ShareTo target: it shows
 * loading, starts a ShareTask behind a storage permission request, then closes the sheet.
 */
package share;

import android.view.View;

import app.base2.BaseActivity;

import app.bottomsheet.BottomSheetComponent;

import app.core.LoadingUtil;

import app.dream.model.DreamInfo;

import app.listener.ComponentRegistry;
import app.listener.OnSelectListener;

import app.share.ShareHandler;
import app.share.ShareTask;

import app.ui.fragment.BaseFragment;

import app.util.CollectionUtils;

import com.dream.share.model.ShareTo;

import live.LiveValue2;

import permission.PermissionHelper;

import presenter.PresenterScope;

import app.share.ShareResultListener;

import app.share.ShareDialogFragment;

public final class DispatchClickListener implements View.OnClickListener {

    public final int action;
    public final Object presenter;
    public final Object shareData;

    public DispatchClickListener(int action, Object presenter, Object shareData) {
        this.action = action;
        this.presenter = presenter;
        this.shareData = shareData;

    }

    @Override
    public final void onClick(View view) {
        switch (action) {

            case 0: {
                ActionPresenter actionPresenter = (ActionPresenter) presenter;
                PresenterScope presenterContext = (PresenterScope) shareData;

                // The scope's registry is cast to BaseFragment, so this needs a scope built from a
                // fragment; a scope built from a name holds a map there instead.
                BottomSheetComponent component = (BottomSheetComponent) ((BaseFragment) presenterContext.registry).getComponent(BottomSheetComponent.class);
                component.controller.close();
                OnSelectListener listener = ComponentRegistry.get(OnSelectListener.class);
                // For a fragment scope, the owner is the hosting activity, which is why the cast
                // to BaseActivity holds.
                listener.onSelect((BaseActivity) actionPresenter.context.owner, 1);

                break;
            }
            default: {
                ShareDialogFragment fragment = (ShareDialogFragment) presenter;
                ShareTo type = (ShareTo) shareData;
                int flag = ShareDialogFragment.DEFAULT_FLAG;

                ShareResultListener getter = (ShareResultListener) CollectionUtils.getArgument(fragment);
                ShareHandler shareHelper = type.shareHelper;
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                DreamInfo dreamInfo = getter.dreamInfo;
                LiveValue2<String> contentLive = fragment.contentLive;

                // The share runs through
                // ShareTask, which is passed to the permission request.
                LoadingUtil.show();
                // The current content text is read before the task is built, and the task gets
                // both that text and the live value itself.
                String text = (String) contentLive.value;
                ShareTask task = new ShareTask(shareHelper, activity, dreamInfo, text, contentLive);
                PermissionHelper.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, task);

                // For DOWNLOAD the sheet stays open while the content value is null; every other
                // target closes it right after the permission request is made.
                if (type == ShareTo.DOWNLOAD) {
                    LiveValue2<String> liveValue2 = fragment.contentLive;
                    LoadingUtil.show();

                    Object value = liveValue2.value;
                    if (value != null) {
                        BottomSheetComponent component = (BottomSheetComponent) fragment.getComponent(BottomSheetComponent.class);
                        component.controller.close();
                    }
                } else {
                    BottomSheetComponent component = (BottomSheetComponent) fragment.getComponent(BottomSheetComponent.class);
                    component.controller.close();
                }
                break;
            }
        }

    }
}
