/*
 * Hosts the main screen: a two-page pager with a "world" page (WordFragment) and a "mine" page
 * (MyFragment), switched only by the bottom tabs, plus a middle tab that opens the write screen.
 * During onCreate the views and UpdateManager are built first, then the EventBus subscription is
 * registered, and then the server is asked about a newer version. Update handling depends on the
 * server's is_force value, which also sets download_code; that field later decides what the popup
 * button and the back key do. The world tab's icon and label follow worldStatus, which is updated
 * by WORLD_TOP_CHANGE events.
 */
package com.jalroto.jalroto.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.adapter.MainFragmentPagerAdapter;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.event.CodeEvent;
import com.jalroto.jalroto.event.EventMark;
import com.jalroto.jalroto.listener.UpdateClickListener;
import com.jalroto.jalroto.my.fragment.MyFragment;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.KxHttpRequest;
import com.jalroto.jalroto.response.UpdateResponse;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.util.ScreenManager;
import com.jalroto.jalroto.util.StatusBarUtils;
import com.jalroto.jalroto.util.ToastUtil;
import com.jalroto.jalroto.util.Tool;
import com.jalroto.jalroto.util.UpdateManager;
import com.jalroto.jalroto.view.NoScrollViewPager;
import com.jalroto.jalroto.view.UpdatePopwindow;
import com.jalroto.jalroto.word.fragment.WordFragment;
import com.jalroto.jalroto.write.activity.WriteDreamActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements View.OnClickListener, UpdateClickListener {

    private List<Fragment> fragmentList;
    private NoScrollViewPager mViewPager;
    private MainFragmentPagerAdapter mAdapter;
    private LinearLayout mLlWorld;
    private LinearLayout mLlWrite;
    private LinearLayout mLlMine;
    private ImageView mIvWorld;
    private ImageView mIvMine;
    private TextView mTvWorld;
    private TextView mTvMine;
    /**
     * 0 or 1, copied from the id of WORLD_TOP_CHANGE events; 1 means the world tab shows its "top"
     * icon, and tapping that tab on page 0 posts WORLD_GO_TOP.
     */
    private int worldStatus;

    /**
     * Written by the Timer's background thread in exitBy2Click as well as the UI thread, hence
     * volatile.
     */
    private volatile boolean isExit = false;
    /**
     * -1 until an update response arrives; 0 means the optional update popup was shown, 2 means an
     * update that cannot be cancelled.
     */
    private int download_code = -1;
    private UpdateManager mUpdateManager;
    private int tag = -1;
    private UpdatePopwindow updatePopwindow;
    private View layout;


    /**
     * 用于标明首次Activity被创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tab_layout);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.total_color);

        // initView must run before getUpdate, because the update callback uses mUpdateManager and
        // the layout view that the popup is anchored to.
        initView();
        initClick();

        // Registered here and unregistered in onDestroy; onEventMainThread receives events only
        // between the two calls.
        EventBus.getDefault().register(this);
        getVersion();
        getUpdate();
    }

    private void initView() {
        mUpdateManager = new UpdateManager(this);
        layout = findViewById(R.id.layout);
        // 主界面viewpager
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        mLlWorld = (LinearLayout) findViewById(R.id.ll_world);
        mLlWrite = (LinearLayout) findViewById(R.id.ll_write);
        mLlMine = (LinearLayout) findViewById(R.id.ll_mine);
        mIvWorld = (ImageView) findViewById(R.id.iv_world);
        mIvMine = (ImageView) findViewById(R.id.iv_mine);
        mTvWorld = (TextView) findViewById(R.id.tv_world);
        mTvMine = (TextView) findViewById(R.id.tv_mine);
        initViewPager();
    }

    /**
     * 初始化点击事件
     */
    private void initClick() {
        mLlWorld.setOnClickListener(this);
        mLlWrite.setOnClickListener(this);
        mLlMine.setOnClickListener(this);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        fragmentList = new ArrayList<>();

        fragmentList.add(new WordFragment());
        fragmentList.add(new MyFragment());
        // Swiping is turned off, so the page changes only through setCurrentItem in showWorld and
        // showMine.
        mViewPager.setScroll(false);
        // 主页
        mAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList);
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // super.onKeyDown is never called and false is returned for every key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            //如果更新窗口存在并且强制更新
            if (updatePopwindow != null && updatePopwindow.isShowing()) {
                if(download_code == 2){
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
            else {
                //再按一次退出程序
                exitBy2Click();
            }

        }
        return false;
    }

    private void exitBy2Click() {
        // Worked example: a back press at 0 ms shows the toast and starts a 2000 ms timer; a
        // second press at 1500 ms finds isExit true and exits; a press at 2500 ms finds it reset
        // to false and shows the toast again.
        if (!isExit) {
            isExit = true;
            ToastUtil.toast(this, "再按一次退出程序");
            final Timer tExit = new Timer();
            //如果2000ms内没有点击过快速返回键，显示toast，并启动TimerTask()，将isExit置为false;
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 如果2000ms内没有点击过快速返回键，将isExit置为false
                    // Each press outside the window creates a new Timer, so each one cancels
                    // itself after it runs.
                    tExit.cancel();
                }
            }, 2000);

        } else {
            // Closes this screen, closes every tracked activity except one, and then ends the VM.
            finish();
            ScreenManager.getScreenManager().popAllActivityExceptOne();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_world:
                showWorld();
                break;
            case R.id.ll_write:
                openWrite();
                break;
            case R.id.ll_mine:
                showMine();
                break;
        }
    }

    /**
     * 显示我的
     */
    private void showMine() {
        // setView clears both tabs to the default look first, so only the "mine" tab ends up
        // highlighted.
        setView();
        mTvMine.setTextColor(Color.parseColor("#6B5ACD"));
        mIvMine.setImageResource(R.drawable.mine_after);
        mViewPager.setCurrentItem(1);
    }

    /**
     * 显示世界
     */
    private void showWorld() {
        // A second tap on the world tab while page 0 is already showing does not switch pages; it
        // only asks for a scroll to the top, and only while worldStatus is 1.
        if (mViewPager.getCurrentItem() == 0) {
            if (worldStatus == 1) {
                EventBus.getDefault().post(new CodeEvent(EventMark.WORLD_GO_TOP));
            }
        } else {
            setView();
            mTvWorld.setTextColor(Color.parseColor("#6B5ACD"));
            // setView has reset the label to "世界", so these branches choose the icon and label
            // again from worldStatus.
            if (worldStatus == 0) {
                mIvWorld.setImageResource(R.drawable.world_after);
                mTvWorld.setText("世界");
            } else if (worldStatus == 1) {
                mIvWorld.setImageResource(R.drawable.icon_go_world_top);
                mTvWorld.setText("顶部");
            }
            mViewPager.setCurrentItem(0);
        }

    }

    /**
     * 打开写的界面
     */
    private void openWrite() {
        WriteDreamActivity.showActivity(this);
    }

    /**
     * 初始化图标为默认颜色
     */
    private void setView() {
        // Resets both tabs to the unselected grey and the world label to "世界"; callers then
        // highlight the chosen tab.
        mTvWorld.setTextColor(Color.parseColor("#999999"));
        mTvMine.setTextColor(Color.parseColor("#999999"));
        mIvMine.setImageResource(R.drawable.mine_before);
        mIvWorld.setImageResource(R.drawable.world_before);
        mTvWorld.setText("世界");
    }


    @Subscribe
    public void onEventMainThread(CodeEvent event) {
        // Only WORLD_TOP_CHANGE is handled; event.id 0 restores the selected world icon and label,
        // and any other id shows the "top" icon.
        if (event.code == EventMark.WORLD_TOP_CHANGE) {
            worldStatus = event.id;
            if (event.id == 0) {
                mTvWorld.setText("世界");
                mIvWorld.setImageResource(R.drawable.world_after);
            } else {
                mTvWorld.setText("顶部");
                mIvWorld.setImageResource(R.drawable.icon_go_world_top);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking start/end calls are paired between onResume and onPause.
        MobclickAgent.onPageStart(MainActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(MainActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * 用来获取服务器最新版本信息
     */
    private void getUpdate() {
        //传递当前版本
        KxHttpRequest.getUpdate(BaseApplication.getInstance().version, new BaseJsonHandler<UpdateResponse>() {

            @Override
            public void onStatusOk(UpdateResponse response) {
                if (response.getCode() == 0) {
                    if (response.getInfo() != null) {
                        if (response.getInfo().getIs_latest() == 0) {//有新版本需更新
                            // The URL is stored first because all three is_force branches can lead
                            // to a download that reads it.
                            mUpdateManager.seturl(response.getInfo().getUrl());
                            if (response.getInfo().getIs_force() == 0) {//提示是否更新，不强制
                                // The optional popup is skipped entirely when the "ignore"
                                // preference is true.
                                if (!PreferenceWrapper.get("ignore", false)) {
                                    download_code = 0;
                                    showUpdateDialog(0);
                                }
                            }
                            else if (response.getInfo().getIs_force() == 1) {//提示立即更新
                                // is_force 1 starts the download straight away with no prompt, and
                                // download_code stays unchanged.
                                mUpdateManager.downloadApk();
                            }
                            else if (response.getInfo().getIs_force() == 2) {//不能取消更新
                                download_code = 2;
                                // An existing APK at this path is deleted before the download
                                // dialog is shown.
                                if (new File("/sdcard/8fantasy/8fantasy.apk").exists()) {
                                    Tool.deleteFile("/sdcard/8fantasy/8fantasy.apk");
                                }
                                mUpdateManager.showDownloadDialog(getString(R.string.down_load));
                            }
                        }
                    }
                }
            }

            // A non-OK status is ignored, so no update UI appears.
            @Override
            public void onStatusFail(UpdateResponse response) {

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                super.onFailure(e, errorMsg);
            }

        });

    }

    /**
     * 更新弹窗接口
     */
    @Override
    public void updateClick(View view) {
        // A leftover APK is deleted before each new download.
        if (new File("/sdcard/8fantasy/8fantasy.apk").exists()) {
            Tool.deleteFile("/sdcard/8fantasy/8fantasy.apk");
        }

        // Download_code 2 uses the download dialog; every other value downloads in the background
        // and shows a notification.
        if(download_code == 2){
            mUpdateManager.showDownloadDialog(getString(R.string.down_load));
        }
        else {
            mUpdateManager.showNotifation();
            mUpdateManager.downloadApk();
        }
    }

    /**
     * 取消更新
     */
    @Override
    public void updateCancelClick(View view) {
        updatePopwindow.dissmiss();
    }

    /**
     * 更新弹窗
     * @param tag 标记是否强制更新
     */
    private void showUpdateDialog(int tag) {
        updatePopwindow = new UpdatePopwindow(MainActivity.this, layout,tag);
        updatePopwindow.setUpdateClickListener(this);
        // A tag of 2 makes the popup non-focusable; any other tag makes it focusable.
        if (tag == 2) {
            updatePopwindow.setFocusable(false);
        } else {
            updatePopwindow.setFocusable(true);
        }
        updatePopwindow.showPopwindow();
        updatePopwindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

}
