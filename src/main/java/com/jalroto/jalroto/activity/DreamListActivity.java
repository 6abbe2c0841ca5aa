/*
 * Shows one user's paged list of entries, fetched by uid, and handles the actions on each item:
 * opening its comments, toggling its favorite state, sharing it, and a bottom menu to delete, copy
 * or report it. A refresh asks for page 1 and replaces the adapter's contents. A load-more asks
 * for mPager+1 and advances mPager only when a non-empty page arrives, so mPager tracks the last
 * page shown. An item click first records currentPosition and currentFantasy, and the menus,
 * dialog and request callbacks that follow read them. While a favorite request is in flight,
 * isCollectioning blocks another from starting.
 */
package com.jalroto.jalroto.activity;

import android.content.ClipData;
import android.content.Context;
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

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.base.activity.BaseFantasyActivity;
import com.jalroto.jalroto.event.CodeEvent;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.KxHttpRequest;
import com.jalroto.jalroto.response.BaseResponse;
import com.jalroto.jalroto.share.activity.ShareFantasyActivity;
import com.jalroto.jalroto.util.AutoNetUtil;
import com.jalroto.jalroto.util.HandlerError;
import com.jalroto.jalroto.word.adapter.WordFantasyAdapter;
import com.jalroto.jalroto.word.resopnse.FantasyEntity;
import com.jalroto.jalroto.word.resopnse.WordListResponse;
import com.quadaren.jalroto.utils.SingletonToastUtil;
import com.quadaren.jalroto.widget.basetitlebar.BaseTitleBar;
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

public class DreamListActivity extends BaseFantasyActivity {
    /**
     * Intent extra keys written by showActivity and read back in initParams.
     */
    public static final String PARAMS_NAME ="name";
    public static final String PARAMS_ID ="id";
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private WordFantasyAdapter mAdapter;
    /**
     * Index of the last page loaded: reset to 1 by refresh and raised by one for each non-empty
     * load-more page.
     */
    private int mPager;
    private int mUId;
    private String mName;

    private DeptButtomMenuPop bottomPop;

    /**
     * Set by the item listener before handleItemClick runs, so it always refers to the item last
     * tapped.
     */
    private int currentPosition;

    private FantasyEntity currentFantasy;

    /**
     * View of the favorite toggle whose selected state the favorite request's success callback
     * flips to match the new flag.
     */
    private ImageView currentPraiseView;
    /**
     * True from the start of collectionDream until any of its three response callbacks clears it.
     */
    private boolean isCollectioning;

    public static void showActivity(Context context, Integer uId, String pName)
    {
        // A null or zero id starts nothing; initParams also closes the screen when the id reads as
        // 0.
        if(uId!=null&&uId!=0)
        {
            Intent intent = new Intent(context,DreamListActivity.class);
            intent.putExtra(PARAMS_ID,uId);
            intent.putExtra(PARAMS_NAME,pName);
            context.startActivity(intent);
        }
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_dream_list;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // An absent extra defaults to 0, which takes the finish branch below.
        mUId = getIntent().getIntExtra(PARAMS_ID,0);
        mName = getIntent().getStringExtra(PARAMS_NAME);
        if(mUId == 0)
        {
            finish();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // String concatenation turns a null name into the text "null" instead of passing null to
        // the title bar.
        titleBar.setCenterTitle(mName+"");
        mAdapter = new WordFantasyAdapter(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // With no item animator, rows that change or are removed are redrawn without animation.
        recyclerView.setItemAnimator(null);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener((leftOrRight)->{
            if(leftOrRight == R.id.left_layout)
            {
                finish();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                DreamListActivity.this.refresh();
            }
        });

        // The item and its position are stored before dispatch because the menus, dialog and
        // request callbacks reached from handleItemClick read them later.
        mAdapter.setOnItemOptListener((view, item, dataType, position)->{
            DreamListActivity.this.currentPosition = position;
            DreamListActivity.this.currentFantasy = item;
            handleItemClick(view,dataType);
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // autoRefresh fires onRefresh, so the first page comes through the same path as a
        // pull-to-refresh.
        refreshLayout.autoRefresh();
    }

    private void refresh()
    {
        // Reset before the request, so a later loadMore asks for page 2 even if this refresh
        // fails.
        mPager = 1;
        Map<String,Object> params = new ArrayMap<>();
        params.put("startIndex",mPager);
        params.put("uid",mUId);
        // Refresh and loadMore post to the same endpoint code and differ only in startIndex.
        AutoNetUtil.executePost("21003",params,new RefreshCallBack());
    }

    private class RefreshCallBack extends AbsAutoNetCallback<WordListResponse, List<FantasyEntity>>
    {
        @Override
        public boolean handlerBefore(WordListResponse data, @NonNull FlowableEmitter<List<FantasyEntity>> emitter) {
            List<FantasyEntity> list = data.getInfo();
            // A null or empty list goes to onError with EmptyError instead of onNext, so onSuccess
            // never receives an empty list; onEmpty clears the items already shown.
            if(list!=null&&!list.isEmpty())
            {
                emitter.onNext(list);
            }else {
                emitter.onError(new EmptyError());
            }
            return true;
        }

        @Override
        public void onSuccess(List<FantasyEntity> list) {
            super.onSuccess(list);
            // replaceAll drops every page loaded earlier; later pages arrive through loadMore.
            mAdapter.replaceAll(list);
        }

        @Override
        public void onFailed(Throwable t) {
            super.onFailed(t);
            HandlerError.handlerError(t);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            // An empty first page clears the list, so stale items from an earlier load are not
            // left on screen.
            mAdapter.replaceAll(new ArrayList<>());
            HandlerError.handlerEmpty();
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Stops the pull-to-refresh indicator.
            refreshLayout.finishRefresh();
        }
    }

    private void loadMore()
    {
        Map<String,Object> params = new ArrayMap<>();
        params.put("uid",mUId);
        // mPager is not advanced here. For example, after a refresh mPager is 1, this asks for 2,
        // and only onSuccess sets mPager to 2. A failed or empty page is therefore asked for again
        // on the next load-more.
        params.put("startIndex",mPager+1);
        AutoNetUtil.executePost("21003",params,new LoadMoreCallBack());
    }

    private class LoadMoreCallBack extends AbsAutoNetCallback<WordListResponse, List<FantasyEntity>>
    {
        @Override
        public boolean handlerBefore(WordListResponse data, @NonNull FlowableEmitter<List<FantasyEntity>> emitter) {
            List<FantasyEntity> info = data.getInfo();
            if (info != null && !info.isEmpty()) {
                emitter.onNext(info);
            } else {
                // An empty page is routed through EmptyError to onEmpty, which leaves mPager and
                // the items unchanged.
                emitter.onError(new EmptyError());
            }
            return true;
        }

        @Override
        public void onSuccess(List<FantasyEntity> list) {
            super.onSuccess(list);
            mPager++;
            // Appends after the existing rows, unlike the refresh callback.
            mAdapter.addAll(list);
        }

        @Override
        public void onFailed(Throwable t) {
            super.onFailed(t);
            HandlerError.handlerError(t);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerNoMore();
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Stops the load-more indicator.
            refreshLayout.finishLoadMore();
        }
    }

    // 4098: comment, 4100: collect, 4101: share, 4099: more
    private void handleItemClick(View view,int dataType)
    {
        if(dataType == 4098)
        {
            JudgeActivity.showActivity(this,currentFantasy.getDream_id());
        }else if(dataType == 4100)
        {
            // A second tap while a favorite request is in flight only shows a toast.
            if(isCollectioning)
            {
                SingletonToastUtil.showToast("您的操作过太快啦！我还在收藏中...");
            }else {
                // The tapped view is kept so the response can flip its selected state.
                currentPraiseView = (ImageView) view;
                collectionDream();
            }
        }else if(dataType == 4101)
        {
            ShareFantasyActivity.showActivity(this,currentFantasy,true);
        }else if(dataType == 4099)
        {
            showMore();
        }
    }


    private void showMore(){
        // A new menu is made on each call and stored in bottomPop so the callback dismisses this
        // instance.
        bottomPop = new DeptButtomMenuPop(this);
        List<ButtomMenuEntity> list = new ArrayList<>();
        // The logged-in user's uid is compared with the entry's owner. The owner gets signs 1 and
        // 2; anyone else gets sign 3.
        boolean isSelfFantasy = (BaseApplication.getInstance().user_info.getUid() == currentFantasy.getUser_id().intValue())?true:false;
        if(isSelfFantasy)
        {
            list.add(new ButtomMenuEntity(1,"删除"));
            list.add(new ButtomMenuEntity(2,"复制文字"));
        }else {
            list.add(new ButtomMenuEntity(3,"举报该内容"));
        }
        bottomPop.setData(list);
        bottomPop.setCallback(new DeptButtomMenuPop.IMenuCallback() {
            @Override
            public void onMenuCallback(View v, ButtomMenuEntity entity) {
                bottomPop.dismiss();
                // The sign chosen in the list above picks the action: 1 deletes, 2 copies the
                // text, 3 opens the report menu.
                int tag = entity.getSign();
                if(tag == 1)
                {
                    deleteDream();
                }else if(tag == 2)
                {
                    copyFantasy();
                }else if(tag == 3)
                {
                    showJuBao();
                }
            }

            @Override
            public void onDismess() {

            }
        });
        // The menu is anchored to refreshLayout.
        bottomPop.show(refreshLayout);
    }

    private void showJuBao()
    {
        // Replaces the menu held in bottomPop, which the earlier callback has already dismissed.
        bottomPop = new DeptButtomMenuPop(this);
        List<ButtomMenuEntity> list = new ArrayList<>();
        list.add(new ButtomMenuEntity(1,"广告或者色情内容"));
        list.add(new ButtomMenuEntity(2,"不符合软件主旨"));
        bottomPop.setData(list);
        bottomPop.setCallback(new DeptButtomMenuPop.IMenuCallback() {
            @Override
            public void onMenuCallback(View v, ButtomMenuEntity entity) {
                bottomPop.dismiss();
                // The chosen sign, 1 or 2, is sent as the report type.
                DreamListActivity.this.jubaoDream(entity.getSign());
            }

            @Override
            public void onDismess() {

            }
        });
        bottomPop.show(refreshLayout);
    }

    private void copyFantasy(){
        // The entry's content goes on the clipboard as plain text.
        ClipData mClipData =  ClipData.newPlainText("simple text", currentFantasy.getContent());
        BaseApplication.getInstance().clipboard.setPrimaryClip(mClipData);
        SingletonToastUtil.showToast("已复制到剪贴板");
    }

    private void deleteDream() {
        // Only the positive button goes on to delete; the negative one just closes the dialog.
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle("提示").setMessage("确定删除该内容？")
                .setNegativeButton("取消",(view)->{
                    dialog.dismiss();
                })
                .setPositiveButton("确定",(view)->{
                    dialog.dismiss();
                    delete();
                })
                .show();
    }


    private void delete()
    {
        // The position is captured now, so the response removes the row the user confirmed even if
        // another item is tapped before it arrives.
        final int position = currentPosition;
        KxHttpRequest.editDream(currentFantasy.getDream_id(), "", "删除", 2, new BaseJsonHandler<BaseResponse>() {
            @Override
            public void onStatusOk(BaseResponse response) {
                // A zero code removes the row; any other code shows the server's message instead.
                if(response.getCode() == 0)
                {
                    mAdapter.remove(position);
                }else {
                    SingletonToastUtil.showToast(""+response.getMessage());
                }
            }

            @Override
            public void onStatusFail(BaseResponse response) {

            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

    private void jubaoDream(int type){
        // type comes from the sign chosen in showJuBao's menu.
        KxHttpRequest.jubaoDream(currentFantasy.getDream_id(), type, new BaseJsonHandler<BaseResponse>() {
            @Override
            public void onStatusOk(BaseResponse response) {
                if(response.getCode() == 0)
                {
                    SingletonToastUtil.showToast("举报成功");
                }else {
                    SingletonToastUtil.showToast(""+response.getMessage());
                }
            }

            @Override
            public void onStatusFail(BaseResponse response) {

            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }


    // 20004: add to favorites, 20005: remove from favorites
    private void collectionDream(){
        // Set before the request so a repeat tap is rejected in handleItemClick until the response
        // arrives.
        isCollectioning = true;
        // A local copy, so the response updates the entity that was tapped even if currentFantasy
        // changes meanwhile.
        final FantasyEntity fantasy = currentFantasy;
        // The current flag picks the request. For example, is_favorite 0 sends 20004, and on a
        // zero code the flag becomes 1, the view is selected and an event carrying the whole
        // entity is posted.
        KxHttpRequest.collectionDream((fantasy.getIs_favorite()==0)? 20004:20005, fantasy.getDream_id(), new BaseJsonHandler<BaseResponse>() {
            @Override
            public void onStatusOk(BaseResponse response) {
                if (response.getCode() == 0) {
                    if (fantasy.getIs_favorite() == 0) {
                        fantasy.setIs_favorite(1);
                        currentPraiseView.setSelected(true);
                        // Adding posts the entity itself, while removing posts only its dream id.
                        EventBus.getDefault().post(new CodeEvent(6, fantasy));
                    } else {
                        fantasy.setIs_favorite(0);
                        currentPraiseView.setSelected(false);
                        EventBus.getDefault().post(new CodeEvent(5, fantasy.getDream_id()));
                    }
                } else {
                    // A non-zero code is shown followed by the server's message, and the flag is
                    // left unchanged.
                    SingletonToastUtil.showToast(response.getCode() + response.getMessage());
                }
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

}
