/*
 * Dispatches callbacks by an int type to a target cast to the class each branch needs, like
 * MultiCallback. accept applies page results, errors and single-item updates to lists, badges and
 * screens. apply turns a page of videos, whose children are nested in their parents, into one flat
 * list in tree order. perform forwards an accessibility command to a bottom sheet drag handle as a
 * click.
 */
package app.dalsania.list;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import app.core.ResourceUtils;
import com.jalroto.jalroto.util.ToastUtil;
import app.dream.model.DreamInfo;
import app.home3.HomeFragment;
import app.list.BaseRecyclerFragment;
import app.list.RecycleListFragment;
import app.list.DreamListFragment;
import app.context.AppContext;
import app.ui.PlaceholderHolder;
import app.user.UserInfo;
import me.leolin.shortcutbadger.ShortcutBadger;
import com.dream.feature.model.calendar.CalendarItem;
import com.dream.setting.security.activity.EditPasswordActivity;
import com.jalroto.jalroto.R;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import lf.ThrowingConsumer;
import lf.ThrowingFunction;
import me.leolin.shortcutbadger.ShortcutBadgeException;
import video.VideoModel;
import refresh.RefreshPresenter;
import app.util.CollectionUtils;
import video.VideoComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class SwitchCallback implements ThrowingConsumer, ThrowingFunction, AccessibilityViewCommand {
    public final int type;
    public final Object target;

    public SwitchCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean perform(View touchView, AccessibilityViewCommand.CommandArguments arguments) {
        // The command is replayed as ACTION_CLICK with no arguments, and the handle's return value
        // reports whether it was handled.
        return ((BottomSheetDragHandleView) target).performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK, null);
    }

    @Override
    public void accept(Object input) {
        // Search index used only by type 9.
        int i = 0;
        switch (type) {
            case 0:
                RecyclerListFragment listFragment = (RecyclerListFragment) target;
                PageResult result = (PageResult) input;
                SmartRefreshLayout refreshLayout = listFragment.refreshHolder.refreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // The adapter's items are replaced with the page, and the footer is shown when the
                // result says no more pages follow.
                listFragment.adapter.setItems(result.items);
                listFragment.adapter.setFooterVisible(result.noMore);
                // Success is signalled only after the list and footer are updated.
                listFragment.successSignal.signal();
                break;
            case 1:
                RefreshPresenter presenter = (RefreshPresenter) target;
                Throwable error = (Throwable) input;
                // The shared error signal fires before any UI change.
                presenter.sharedState.errorSignal.onChanged(error);
                PlaceholderHolder placeholder;
                // The error placeholder replaces the screen only when no data has loaded yet;
                // otherwise a toast keeps existing content visible.
                if (presenter.data == null && (placeholder = presenter.presenter) != null) {
                    placeholder.showError();
                } else {
                    ToastUtil.showToast(R.string.request_fail);
                }
                SmartRefreshLayout presenterLayout = presenter.holder.refreshLayout;
                if (presenterLayout != null) {
                    presenterLayout.finishRefresh();
                }
                error.printStackTrace();
                break;
            case 3:
                HomeFragment homeFragment = (HomeFragment) target;
                UserInfo info = (UserInfo) input;
                if (info != null) {
                    // The badge shows new comments plus new system messages, e.g. 3 plus 2 gives
                    // 5; a total of zero clears the badge by applying 0.
                    int count = info.newCommentCount + info.newSystemMessageCount;
                    AppContext.badgeState.counter.update(count);
                    if (count > 0) {
                        Context context = homeFragment.getContext();
                        try {
                            ShortcutBadger.applyCountOrThrow(context, count);
                        } catch (ShortcutBadgeException e) {
                            // Badge failures are only logged, and only when DEBUG logging (level
                            // 3) is enabled for the tag.
                            if (Log.isLoggable("ShortcutBadger", 3)) {
                                Log.d("ShortcutBadger", "Unable to execute badge", e);
                            }
                        }
                    } else {
                        Context context = homeFragment.getContext();
                        try {
                            ShortcutBadger.applyCountOrThrow(context, 0);
                        } catch (ShortcutBadgeException e) {
                            if (Log.isLoggable("ShortcutBadger", 3)) {
                                Log.d("ShortcutBadger", "Unable to execute badge", e);
                            }
                        }
                    }
                }
                // Polling is rescheduled even when info is null.
                Handler handler = homeFragment.handler;
                if (handler != null) {
                    handler.postDelayed(homeFragment.refreshTask, homeFragment.refreshDelay.longValue());
                }
                break;
            case 4:
                Throwable error3 = (Throwable) input;
                error3.printStackTrace();
                ToastUtil.showToast(R.string.publish_fail);
                break;
            case 5:
                ToastUtil.showToast("请求失败");
                break;
            case 6:
                Activity activity = (EditPasswordActivity) target;
                ToastUtil.showToast(R.string.modify_success_0);
                activity.finish();
                break;
            case 7:
                Throwable error1 = (Throwable) input;
                error1.printStackTrace();
                // A null message becomes an empty string so the formatted text always has an
                // argument.
                ToastUtil.showToast(ResourceUtils.getFormattedString(R.string.share_fail, error1.getMessage() == null ? "" : error1.getMessage()));
                break;
            case 8:
                break;
            case 9:
                RecycleListFragment dreamListFragment = (RecycleListFragment) target;
                if (dreamListFragment.selectedItem != null && dreamListFragment.items != null && !dreamListFragment.items.isEmpty()) {
                    while (i < dreamListFragment.items.size()) {
                        DreamInfo randomDreamInfo = (DreamInfo) dreamListFragment.items.get(i);
                        // Only the first item whose dreamId matches the selected one is removed,
                        // and its position is passed to the adapter. The break leaves just the
                        // while loop.
                        if (randomDreamInfo != null && randomDreamInfo.dreamId == dreamListFragment.selectedItem.dreamId) {
                            dreamListFragment.items.remove(i);
                            dreamListFragment.adapter.notifyItemRemoved(i);
                            break;
                        }
                        i++;
                    }
                    break;
                }
                break;
            case 10:
                BaseRecyclerFragment calendarFragment = (DreamListFragment) target;
                // The updated dream is copied onto the matching entry of the shared calendar day,
                // keeping the entry's own object and dreamId.
                DreamInfo randomDreamInfo = (DreamInfo) input;
                if (randomDreamInfo != null) {
                    CalendarItem calendarItem = CollectionUtils.calendarItem;
                    if (calendarItem != null) {
                        List<DreamInfo> dreamList = calendarItem.dreamList;
                        if (dreamList != null && !dreamList.isEmpty()) {
                            for (DreamInfo dreamInfo : CollectionUtils.calendarItem.dreamList) {
                                // Only the first matching entry is updated.
                                if (dreamInfo != null && dreamInfo.dreamId == randomDreamInfo.dreamId) {
                                    dreamInfo.content = randomDreamInfo.content;
                                    dreamInfo.photoList = randomDreamInfo.photoList;
                                    dreamInfo.voiceList = randomDreamInfo.voiceList;
                                    dreamInfo.createTime = randomDreamInfo.createTime;
                                    dreamInfo.frameUrl = randomDreamInfo.frameUrl;
                                    dreamInfo.publishType = randomDreamInfo.publishType;
                                    dreamInfo.isFavorite = randomDreamInfo.isFavorite;
                                    dreamInfo.subscription = randomDreamInfo.subscription;
                                    dreamInfo.shareUrl = randomDreamInfo.shareUrl;
                                    dreamInfo.email = randomDreamInfo.email;
                                    dreamInfo.faceUrl = randomDreamInfo.faceUrl;
                                    dreamInfo.isVisible = randomDreamInfo.isVisible;
                                    dreamInfo.userName = randomDreamInfo.userName;
                                    dreamInfo.userId = randomDreamInfo.userId;
                                    break;
                                }
                            }
                        }
                    }
                }
                // The adapter is reloaded from the shared calendar list after any update.
                calendarFragment.itemAdapter.setItems(CollectionUtils.calendarItem.dreamList);
                break;
            default:
                ToastUtil.showToast("设置失败");
                break;
        }
    }

    @Override
    public Object apply(Object input) {
        PageResult pageResult = (PageResult) input;

        // 获取所有的视频关系结构，需要按照树形节点进行排序
        List<VideoModel> pageItems = pageResult.items;
        // Top-level videos and their direct children are put into one list before sorting.
        List<VideoModel> items = new ArrayList<>(pageItems);
        for (VideoModel item : pageItems) {
            if (!CollectionUtils.isEmpty(item.children)) {
                items.addAll(item.children);
            }
        }
        Collections.sort(items, new VideoComparator());

        // 上下建立联系
        HashMap<Integer, VideoModel> dataMap = CollectionUtils.indexById(items);

        // 先记录根节点关系
        List<VideoModel> itemList = new ArrayList<>();
        // A parentId of 0 marks a root; only roots seed the output list.
        for (VideoModel item : items) {
            if (item.parentId == 0) {
                itemList.add(item);
            }
        }

        // 先添加根节点，根据节点从后向前排序，遇到子节点放到根节点后面
        for (int i = itemList.size() - 1; i >= 0; i--) {
            VideoModel root = itemList.get(i);
            for (int j = items.size() - 1; j >= 0; j--) {
                // 先找到自己
                VideoModel video = items.get(j);
                // Skips the root itself; other roots stop the upward walk at once, and since their
                // top is themselves they are not added again.
                if (root.id == video.id) {
                    continue;
                }
                // 只能是子节点，开始向上搜索
                VideoModel temp = video;
                while (true) {
                    // The walk also stops at a parent id missing from the map. A video whose chain
                    // breaks that way never reaches a root, so it is left out of the result.
                    if (temp.parentId == 0 || dataMap.get(temp.parentId) == null) {
                        break;
                    }
                    temp = dataMap.get(temp.parentId);
                }
                // 如果上层根节点正好是最上面的那个节点，那么记录位置
                if (root.id == temp.id) {
                    itemList.add(i + 1, video);
                }
            }
        }

        pageResult.items = itemList;
        // The count includes children, so 60 roots with 30 children makes 90, below 100, and marks
        // the last page.
        if (items.size() < 100) {
            pageResult.noMore = true;
        }
        return pageResult;
    }
}
