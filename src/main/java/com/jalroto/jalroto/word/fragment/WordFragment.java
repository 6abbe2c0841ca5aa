/*
 * Shows a paged, pull-to-refresh list of fantasy entries fetched by request 21001 and handles the
 * actions on each item. Refresh sets the page to 1 and replaces the list. Load-more asks for the
 * next page and advances mPager only after a non-empty page is appended. Each item action stores
 * the touched position and entity in shared fields, which the later menus, dialogs and network
 * replies read. An EventBus subscriber, registered in initParams and removed in onDestroy, reacts
 * to scroll-to-top, unread-message and refresh events, and the fragment posts WORLD_TOP_CHANGE
 * itself as its scroll crosses a threshold.
 */
package com.jalroto.jalroto.word.fragment;

import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.xiaoxige.autonet_api.abstracts.AbsAutoNetCallback;
import cn.xiaoxige.autonet_api.error.EmptyError;

import com.jalroto.jalroto.HttpEntity.InfoResponse;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.activity.CommentAndMessageActivity;
import com.jalroto.jalroto.activity.DreamListActivity;
import com.jalroto.jalroto.activity.JudgeActivity;
import com.jalroto.jalroto.activity.MainActivity;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.base.fragment.BaseFantasyFragment;
import com.jalroto.jalroto.event.CodeEvent;
import com.jalroto.jalroto.event.EventMark;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.KxHttpRequest;
import com.jalroto.jalroto.response.BaseResponse;
import com.jalroto.jalroto.share.activity.ShareFantasyActivity;
import com.jalroto.jalroto.util.AutoNetUtil;
import com.jalroto.jalroto.util.CommonUtil;
import com.jalroto.jalroto.util.HandlerError;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.word.adapter.WordFantasyAdapter;
import com.jalroto.jalroto.word.resopnse.FantasyEntity;
import com.jalroto.jalroto.word.resopnse.WordListResponse;
import com.quadaren.jalroto.base.BaseCommonAdapter;
import com.quadaren.jalroto.utils.SingletonToastUtil;
import com.quadaren.jalroto.widget.buttommenu.DeptButtomMenuPop;
import com.quadaren.jalroto.widget.buttommenu.entity.ButtomMenuEntity;
import com.quadaren.jalroto.widget.dialog.MaterialDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WordFragment extends BaseFantasyFragment {

    @BindView(R.id.ivMessage)
    ImageView ivMessage;

    @BindView(R.id.ivMessagePoint)
    ImageView ivMessagePoint;

    @BindView(R.id.fantasyRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Number of the last page loaded. Refresh sets it to 1 and a successful load-more increments
     * it, so load-more always requests mPager + 1.
     */
    private int mPager;

    /**
     * The open bottom menu. showMore and showJuBao each replace it with a new popup, and the menu
     * callbacks dismiss whichever popup the field holds.
     */
    private DeptButtomMenuPop bottomPop;
    /**
     * Set on every item action and read later by menus and dialogs, so those
     * always act on the item touched last.
     */
    private int currentPosition;
    private FantasyEntity currentFantasy;
    /**
     * The collect button touched last. collectionDream copies it before sending, so the reply
     * updates that view.
     */
    private ImageView currentPraiseView;
    /**
     * True while a collect request is pending. handleItemClick refuses new collect taps until one
     * of the three reply branches clears it.
     */
    private boolean isCollectioning;
    /**
     * Running sum of vertical scroll deltas, used as the scroll offset for the top state.
     */
    private int totalScrollY;
    /**
     * The top state last posted, so WORLD_TOP_CHANGE goes out only when the state changes and not
     * on every scroll frame.
     */
    private boolean isTop;
    /**
     * The host cast in initParams throws ClassCastException if the host is not a MainActivity. The
     * adapter is created in initViews, and registerListener attaches the item listener to it, so
     * it must exist before that call.
     */
    private MainActivity thisActivity;private WordFantasyAdapter mAdapter;

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_word;
    }

    @Override
    protected void initParams() {
        super.initParams();
        EventBus.getDefault().register(this);
        thisActivity = (MainActivity) getActivity();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mAdapter = new WordFantasyAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Turns off item animations for adapter updates such as replaceAll, addAll and remove.
        recyclerView.setItemAnimator(null);
        // Sets the first unread-dot state from the cached user info, using the same rule as
        // updataRedPoint.
        if (BaseApplication.getInstance().user_info.getNew_message_comment() > 0 || BaseApplication.getInstance().user_info.getNew_message_system() > 0){
            ivMessagePoint.setVisibility(View.VISIBLE);
        }else{
            ivMessagePoint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        ivMessage.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), CommentAndMessageActivity.class));
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks net scroll. For example, 1000 down and then 600 up gives 400.
                totalScrollY = totalScrollY + dy;
                // event 12 is posted only when the scroll state crosses the 1500px threshold
                if (totalScrollY > 1500){
                    // For example, a sum moving from 1400 to 1600 posts 1 once, further downward
                    // scroll posts nothing, and dropping back to 1500 or below posts 0 once.
                    if (!isTop){
                        isTop = true;
                        EventBus.getDefault().post(new CodeEvent(EventMark.WORLD_TOP_CHANGE,1));
                    }
                }else{
                    if (isTop){
                        isTop = false;
                        EventBus.getDefault().post(new CodeEvent(EventMark.WORLD_TOP_CHANGE,0));
                    }
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        mAdapter.setOnItemOptListener(new BaseCommonAdapter.OnItemOptListener<FantasyEntity>() {
            @Override
            public void onOpt(View view, FantasyEntity entity, int object, int position) {
                // Stored before dispatch because the later menu, dialog and request steps read
                // these fields rather than taking them as arguments.
                currentPosition = position;
                currentFantasy = entity;
                handleItemClick(view,object);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // autoRefresh fires the onRefresh listener, which runs refresh() to load page 1. getInfo
        // then reloads the user info and the unread dot.
        refreshLayout.autoRefresh();
        getInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscriber that initParams registered, so events stop reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void refresh(){
        // Page 1 is set before the request is sent, so the next load-more asks for page 2.
        mPager = 1;
        Map<String, Object> map = new ArrayMap<>();
        map.put("startIndex", mPager);
        AutoNetUtil.executePost("21001", map, new RefreshCallBack());
    }

    private void loadMore(){
        Map<String, Object> map = new ArrayMap<>();
        // Requests mPager + 1 without changing mPager. The counter moves only in
        // LoadMoreCallBack.onSuccess, so an empty or failed page is requested again on the next
        // pull.
        map.put("startIndex", mPager+1);
        AutoNetUtil.executePost("21001", map, new LoadMoreCallBack());
    }

    /**
     * Shows the dot when either cached unread count, comment or system, is above zero, and hides
     * it otherwise.
     */
    private void updataRedPoint(){
        if (BaseApplication.getInstance().user_info.getNew_message_comment() > 0 || BaseApplication.getInstance().user_info.getNew_message_system() > 0){
            ivMessagePoint.setVisibility(View.VISIBLE);
        }else{
            ivMessagePoint.setVisibility(View.GONE);
        }
    }

    /*-----------------------------EventBus-------------------------------*/
    @Subscribe
    public void onEventMainThread(CodeEvent event) {
        // WORLD_GO_TOP scrolls back to the first item with animation. WORLD_TOP_REFRESH, further
        // down, jumps without animation and then reloads.
        if (event.code == EventMark.WORLD_GO_TOP){
            recyclerView.smoothScrollToPosition(0);
        }else if (event.code == EventMark.NewMessage || event.code == EventMark.NewComment){
            updataRedPoint();
        }else if (event.code == EventMark.NewMessageView){
            getInfo();
        }else if (event.code == EventMark.firstVisiblePosition){
            // Maps a first-visible position to the top state: any non-zero id posts 1 and id 0
            // posts 0. Unlike the scroll listener, this path does not update isTop.
            if (event.id != 0){
                EventBus.getDefault().post(new CodeEvent(EventMark.WORLD_TOP_CHANGE,1));
            }else{
                EventBus.getDefault().post(new CodeEvent(EventMark.WORLD_TOP_CHANGE,0));
            }
        }else if (event.code == EventMark.WORLD_TOP_REFRESH){
            // Jumps to the top before autoRefresh, so the reloaded first page is in view.
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    // code tells which part of the item was clicked
    private void handleItemClick(View view,int code) {
        // Opens JudgeActivity for the entry and passes its dream id as an int extra.
        if (code == 4098){
            Intent intent = new Intent(getActivity(),JudgeActivity.class);
            intent.putExtra("dreamid",currentFantasy.getDream_id().intValue());
            startActivity(intent);
        }else if (code == 4100){
            // A second collect tap while a request is pending only shows a toast.
            if (isCollectioning){
                SingletonToastUtil.showToast("您的操作过太快啦！我还在收藏中...");
                return;
            }
            // On this branch the clicked view is the collect button, so it is cast to ImageView
            // for the selected-state update.
            currentPraiseView = (ImageView) view;
            collectionDream();
        }else if (code == 4101){
            ShareFantasyActivity.showActivity(getActivity(),currentFantasy,true);
        }else if (code == 4099){
            showMore();
        }else if (code == 4097){
            //个人作品
            if (currentFantasy.getPublish_type() == 1){
                // Opens the author's list only when publish_type is 1. Other values do nothing.
                DreamListActivity.showActivity(getActivity(),currentFantasy.getUser_id(),currentFantasy.getUser_name());
            }
        }
    }

    private void showMore() {
        bottomPop = new DeptButtomMenuPop(getActivity());
        List<ButtomMenuEntity> data = new ArrayList<>();
        // Compares the logged-in uid with the entry's user id to choose the menu. Own entries get
        // signs 1 (delete) and 2 (copy), and other users' entries get sign 3 (report).
        boolean isSelf = BaseApplication.getInstance().user_info.getUid() == currentFantasy.getUser_id();
        if (isSelf){
            data.add(new ButtomMenuEntity(1,"删除"));
            data.add(new ButtomMenuEntity(2,"复制文字"));
        }else{
            data.add(new ButtomMenuEntity(3,"举报该内容"));
        }
        bottomPop.setData(data);
        bottomPop.setCallback(new DeptButtomMenuPop.IMenuCallback() {
            @Override
            public void onMenuCallback(View view, ButtomMenuEntity outBean) {
                // Dismisses first, then acts on the sign. The actions read currentFantasy, which
                // still holds the entry whose menu was opened unless another item action has run
                // since.
                bottomPop.dismiss();
                int sign = outBean.getSign();
                if (sign == 1){
                    //删除
                    deleteDream();
                }else if (sign == 2){
                    //复制文字
                    copyFantasy();
                }else if (sign == 3){
                    //举报
                    showJuBao();
                }
            }

            @Override
            public void onDismess() {
            }
        });
        bottomPop.show(refreshLayout);
    }

    private void showJuBao(){
        // Replaces bottomPop with the report-reason menu. The chosen sign, 1 or 2, is sent to
        // jubaoDream as the reason id.
        bottomPop = new DeptButtomMenuPop(getActivity());
        List<ButtomMenuEntity> data = new ArrayList<>();
        data.add(new ButtomMenuEntity(1,"广告或者色情内容"));
        data.add(new ButtomMenuEntity(2,"不符合软件主旨"));
        bottomPop.setData(data);
        bottomPop.setCallback(new DeptButtomMenuPop.IMenuCallback() {
            @Override
            public void onMenuCallback(View view, ButtomMenuEntity outBean) {
                bottomPop.dismiss();
                int sign = outBean.getSign();
                jubaoDream(sign);
            }

            @Override
            public void onDismess() {
            }
        });
        bottomPop.show(refreshLayout);
    }

    private void copyFantasy() {
        // Puts the entry's content on the application's clipboard as plain text, labelled "simple
        // text".
        ClipData clipData = ClipData.newPlainText("simple text", currentFantasy.getContent());
        BaseApplication.getInstance().clipboard.setPrimaryClip(clipData);
        SingletonToastUtil.showToast("已复制到剪贴板");
    }

    private void deleteDream(){
        final MaterialDialog materialDialog = new MaterialDialog(getActivity());
        // delete runs only from the positive button. Both buttons dismiss the dialog.
        materialDialog.setTitle("提示").setMessage("确定删除该内容？").setNegativeButton("取消", v -> materialDialog.dismiss()).setPositiveButton("确定", v -> {
            materialDialog.dismiss();
            delete();
        }).show();
    }

    private void delete() {
        // Captures the position now, because currentPosition can change before the reply arrives.
        final int position = currentPosition;
        KxHttpRequest.editDream(currentFantasy.getDream_id(), "", "删除", 2, new BaseJsonHandler<BaseResponse>() {
            @Override
            public void onStatusOk(BaseResponse response) {
                // On code 0 the item touched for this delete is removed locally with no reload. Any
                // other code shows the server message. The "" + prefix makes a null message print
                // as "null".
                if (response.getCode() == 0){
                    mAdapter.remove(position);
                }else{
                    SingletonToastUtil.showToast(""+response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // Failure handling is left to BaseJsonHandler, and onStatusFail shows nothing.
                super.onFailure(error, content);
            }

            @Override
            public void onStatusFail(BaseResponse response) {

            }
        });
    }

    private void jubaoDream(int reasonId){
        // Reports the current entry with the reason id from showJuBao. Code 0 shows a success
        // toast, and any other code shows the server message.
        KxHttpRequest.jubaoDream(currentFantasy.getDream_id(), reasonId, new BaseJsonHandler<BaseResponse>() {
            @Override
            public void onStatusOk(BaseResponse response) {
                if (response.getCode() == 0){
                    SingletonToastUtil.showToast("举报成功");
                }else{
                    SingletonToastUtil.showToast(""+response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

            @Override
            public void onStatusFail(BaseResponse response) {

            }
        });
    }

    private void collectionDream(){
        isCollectioning = true;
        // Captures the entity and view so the reply updates the ones tapped, even if another item
        // is touched in the meantime.
        final FantasyEntity fantasy = currentFantasy;
        final ImageView praiseView = currentPraiseView;
        // 20004 collects, 20005 removes from collection
        KxHttpRequest.collectionDream(currentFantasy.getIs_favorite() == 0 ? 20004 : 20005, currentFantasy.getDream_id(), new BaseJsonHandler<BaseResponse>() {
            @Override
            public void onStatusOk(BaseResponse response) {
                if (response.getCode() == 0){
                    // On code 0 the reply flips is_favorite and the view's selected state. A
                    // collect posts WorldCollect with the whole entity, and an uncollect posts
                    // WorldCollectCancel with only the dream id.
                    if (fantasy.getIs_favorite() == 0){
                        fantasy.setIs_favorite(1);
                        praiseView.setSelected(true);
                        EventBus.getDefault().post(new CodeEvent(EventMark.WorldCollect, fantasy));
                    }else{
                        fantasy.setIs_favorite(0);
                        praiseView.setSelected(false);
                        EventBus.getDefault().post(new CodeEvent(EventMark.WorldCollectCancel, fantasy.getDream_id()));
                    }
                }else{
                    // Shows the numeric code joined directly to the message. For example, code 3
                    // and message "x" give "3x".
                    SingletonToastUtil.showToast(response.getCode()+response.getMessage());
                }
                // The flag is cleared on each of the three outcomes, so collect taps are accepted
                // again.
                isCollectioning = false;
            }

            @Override
            public void onStatusFail(BaseResponse response) {
                SingletonToastUtil.showToast(response.getCode() + response.getMessage());
                isCollectioning = false;
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                isCollectioning = false;
            }
        });
    }

    /*-----------------------------获取我的信息-------------------------------*/
    private void getInfo(){
        // Fetches user info with the stored token. On code 0 with non-null info, the same token is
        // set on the info, the info is passed to CommonUtil.login, and the dot is recomputed.
        KxHttpRequest.getInfo(PreferenceWrapper.get("token",""), new BaseJsonHandler<InfoResponse>() {
            @Override
            public void onStatusOk(InfoResponse response) {
                if (response.getCode() == 0 && response.info != null){
                    response.info.setToken(PreferenceWrapper.get("token",""));
                    CommonUtil.login(response.info);
                    updataRedPoint();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

            @Override
            public void onStatusFail(InfoResponse response) {

            }
        });
    }

    /*-----------------------------回调-------------------------------*/
    private class RefreshCallBack extends AbsAutoNetCallback<WordListResponse, List<FantasyEntity>> {

        /**
         * A non-empty info list is emitted to onSuccess. A null or empty list is signalled as
         * EmptyError instead of being emitted as an empty list.
         */
        @Override
        public boolean handlerBefore(WordListResponse response, FlowableEmitter<List<FantasyEntity>> emitter) {
            List<FantasyEntity> info = response.getInfo();
            if (info != null && !info.isEmpty()) {
                emitter.onNext(info);
                return true;
            }

            emitter.onError(new EmptyError());
            return true;
        }

        @Override
        public void onSuccess(List<FantasyEntity> fantasyEntities) {
            super.onSuccess(fantasyEntities);
            // Replaces the whole list with page 1.
            mAdapter.replaceAll(fantasyEntities);
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            HandlerError.handlerError(e);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            // Clears the list, so an empty first page leaves no old entries on screen.
            mAdapter.replaceAll(new ArrayList<>());
            HandlerError.handlerEmpty();
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Ends the refresh state, whether it was started by autoRefresh or by the user's pull.
            refreshLayout.finishRefresh();
        }
    }

    private class LoadMoreCallBack extends AbsAutoNetCallback<WordListResponse, List<FantasyEntity>> {

        /**
         * Applies the same empty check as RefreshCallBack.
         */
        @Override
        public boolean handlerBefore(WordListResponse response, FlowableEmitter<List<FantasyEntity>> emitter) {
            List<FantasyEntity> info = response.getInfo();
            if (info != null && !info.isEmpty()) {
                emitter.onNext(info);
                return true;
            }

            emitter.onError(new EmptyError());
            return true;
        }

        @Override
        public void onSuccess(List<FantasyEntity> fantasyEntities) {
            super.onSuccess(fantasyEntities);
            // The counter advances only here, after a non-empty page. For example, once page 3
            // arrives mPager is 3 and the next pull asks for 4.
            mPager++;
            mAdapter.addAll(fantasyEntities);
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            HandlerError.handlerError(e);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            // An empty page leaves the list and mPager unchanged and reports that there are no
            // more items.
            HandlerError.handlerNoMore();
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Ends the load-more state on every outcome.
            refreshLayout.finishLoadMore();
        }
    }
}
