/*
 * Hosts a two-tab ViewPager of list fragments plus settings and drafts shortcuts, and carries out
 * the item actions both lists raise. Each child receives this fragment and calls handleItemClick
 * with the tapped entry, its position and its adapter. Those are stored in shared fields, then an
 * operation code chooses between opening a screen, a collectionDream request, or a menu offering
 * delete and copy. The delete and collectionDream requests capture the position and adapter when
 * sent, and on response code 0 remove that row from that adapter.
 */
package com.jalroto.jalroto.my.fragment;

import android.content.ClipData;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.activity.DraftsActivity;
import com.jalroto.jalroto.activity.DreamListActivity;
import com.jalroto.jalroto.activity.JudgeActivity;
import com.jalroto.jalroto.activity.MainActivity;
import com.jalroto.jalroto.activity.MineSettingActivity;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.base.fragment.BaseFantasyFragment;
import com.jalroto.jalroto.my.adapter.MyCollectionDreamAdapter;
import com.jalroto.jalroto.my.adapter.MyPagerAdapter;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.KxHttpRequest;
import com.jalroto.jalroto.response.BaseResponse;
import com.jalroto.jalroto.share.activity.ShareFantasyActivity;
import com.jalroto.jalroto.word.resopnse.FantasyEntity;
import com.flyco.tablayout.SlidingTabLayout;
import com.quadaren.jalroto.base.BaseCommonAdapter;
import com.quadaren.jalroto.utils.SingletonToastUtil;
import com.quadaren.jalroto.widget.buttommenu.DeptButtomMenuPop;
import com.quadaren.jalroto.widget.buttommenu.entity.ButtomMenuEntity;
import com.quadaren.jalroto.widget.dialog.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心- 我的
 */
public class MyFragment extends BaseFantasyFragment {

    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.tvDrafts)
    TextView tvDrafts;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab titles, matched by index to the fragments list built in initParams.
     */
    private String[] tabs = {"原创", "收藏"};
    private List<Fragment> fragments;
    private MyPagerAdapter pagerAdapter;

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_my;
    }

    private MainActivity thisActivity;

    @Override
    protected void initParams() {
        super.initParams();
        // Requires the host activity to be a MainActivity; the cast throws otherwise.
        this.thisActivity = (MainActivity) getActivity();
        // Built here because initViews hands this list to the pager adapter. Passing this to each
        // child routes its item taps back to handleItemClick.
        fragments = new ArrayList<>();
        fragments.add(new MyDreamFragment(this));
        fragments.add(new MyCollectionFragment(this));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The tab strip follows the pager, taking titles from tabs in fragment order.
        tabLayout.setViewPager(viewPager, tabs);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        ivSetting.setOnClickListener(v -> MineSettingActivity.showActivity(getActivity()));
        tvDrafts.setOnClickListener(v -> DraftsActivity.showActivity(getActivity()));
    }

    /**
     * State of the most recently clicked item. Delete and collect requests keep the position and
     * adapter from when the request was sent.
     */
    private FantasyEntity currentFantasy;
    private int currentPosition;
    private BaseCommonAdapter mAdapter;
    private DeptButtomMenuPop bottomPop;
    /**
     * True while a collectionDream request is pending. Each of its three outcomes, ok, status fail
     * or failure, resets it.
     */
    private boolean isCollectioning;

    /**
     * Both child lists call this. The tap is stored before dispatch, so the menu actions and
     * requests that follow always act on the latest tap.
     */
    public void handleItemClick(FantasyEntity entity, int operate, int position, BaseCommonAdapter adapter) {
        currentFantasy = entity;
        currentPosition = position;
        mAdapter = adapter;
        // operation codes sent by the item adapters
        if (operate == 4098) {
            JudgeActivity.showActivity(getActivity(), currentFantasy.getDream_id());
        } else if (operate == 4099) {
            // Refuses a second collectionDream request while one is pending; the fields above are
            // already overwritten by this tap.
            if (isCollectioning) {
                SingletonToastUtil.showToast("您的操作过太快啦！我还在收藏中...");
                return;
            }
            collectionDream();
        } else if (operate == 4100) {
            // The last argument tells the share screen whether the tap came from the collection
            // list's adapter.
            ShareFantasyActivity.showActivity(getActivity(), currentFantasy, adapter instanceof MyCollectionDreamAdapter);
        } else if (operate == 4101) {
            showMore();
        } else if (operate == 4097 &&
                currentFantasy.getPublish_type() == 1) {
            DreamListActivity.showActivity(getActivity(), currentFantasy.getUser_id(), currentFantasy.getUser_name());
        }
    }

    private void showMore() {
        // A new menu is built on each call; the callback dismisses it and then acts on the chosen
        // sign: 1 opens the delete confirmation and 2 copies the text.
        bottomPop = new DeptButtomMenuPop(getActivity());
        List<ButtomMenuEntity> entityList = new ArrayList<>();
        entityList.add(new ButtomMenuEntity(1, "删除"));
        entityList.add(new ButtomMenuEntity(2, "复制文字"));
        bottomPop.setData(entityList);
        bottomPop.setCallback(new DeptButtomMenuPop.IMenuCallback() {
            @Override
            public void onMenuCallback(View v, ButtomMenuEntity entity) {
                bottomPop.dismiss();
                int s = entity.getSign();
                if (s == 1) {
                    deleteDream();
                } else if (s == 2) {
                    copyFantasy();
                }
            }

            @Override
            public void onDismess() {
            }
        });
        // Anchored to the pager view.
        bottomPop.show(viewPager);
    }

    private void copyFantasy() {
        ClipData cd = ClipData.newPlainText("simple text", currentFantasy.getContent()); // 新建一个可以添加文本的ClipData
        // Writes to the clipboard service held by the application instance.
        BaseApplication.getInstance().clipboard.setPrimaryClip(cd);
        SingletonToastUtil.showToast("已复制到剪贴板");
    }

    private void deleteDream() {
        // Nothing is deleted until the positive button, which dismisses the dialog before calling
        // delete().
        MaterialDialog dialog = new MaterialDialog(getActivity());
        dialog.setTitle("提示")
                .setMessage("确定删除该内容？")
                .setNegativeButton("取消", v -> dialog.dismiss())
                .setPositiveButton("确定", v -> {
                    dialog.dismiss();
                    delete();
                }).show();
    }

    private void delete() {
        // Copied now, because a later tap may overwrite currentPosition and mAdapter before this
        // response arrives.
        final int removePosition = currentPosition;
        final BaseCommonAdapter removeAdapter = mAdapter;
        KxHttpRequest.editDream(currentFantasy.getDream_id(), "", "删除", 2,
                new BaseJsonHandler<BaseResponse>() {
                    @Override
                    public void onStatusOk(BaseResponse response) {
                        // Code 0 is success. The row at the position kept when the request was
                        // sent is removed from the adapter that raised that click.
                        if (response.getCode() == 0) {
                            removeAdapter.remove(removePosition);
                        } else {
                            // The empty-string prefix forces a String, so a null message shows as
                            // the word null.
                            SingletonToastUtil.showToast("" + response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String content) {
                        super.onFailure(e, content);
                    }

                    @Override
                    public void onStatusFail(BaseResponse response) {

                    }
                });
    }

    private void collectionDream() {
        // Raised before sending, so repeated taps are turned away in handleItemClick until a
        // callback clears it.
        isCollectioning = true;
        // Snapshot of the tap so the removal targets the row that was tapped, even if another tap
        // follows.
        final int removePosition = currentPosition;
        final BaseCommonAdapter removeAdapter = mAdapter;
        KxHttpRequest.collectionDream(20005, currentFantasy.getDream_id(), new BaseJsonHandler<BaseResponse>() {
            @Override
            public void onStatusOk(BaseResponse response) {
                if (response.getCode() == 0) {
                    removeAdapter.remove(removePosition);
                } else {
                    // The code is joined directly to the message, so code 3 with message "busy"
                    // shows "3busy".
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
            public void onFailure(Throwable e, String content) {
                super.onFailure(e, content);
                isCollectioning = false;
            }
        });
    }

}
