/*
 * Adds a pull-down refresh header and a load-more footer to a ListView. Both are inflated once in
 * the constructors and attached as a list header and a list footer. onTouchEvent runs a small
 * state machine over DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING by comparing the
 * finger's vertical travel, divided by RATIO, with the header's measured height.
 * changeHeaderViewByState then redraws the arrow, the tip text and the header padding for the new
 * state. Entering REFRESHING calls the listener's onRefresh, and stopping a scroll on the last row
 * calls onLoadMore; the caller ends either phase with notifyRefreshComplete or
 * notifyLoadMoreComplete.
 */
package com.jalroto.jalroto.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.activity.JudgeActivity;
import com.jalroto.jalroto.event.CodeEvent;
import com.jalroto.jalroto.event.EventMark;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class UpdateFreshListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * 为0时采用默认布局ID
     */
    public static int HeaderLayoutResourceId = 0;
    // When non-zero, initFooter inflates this layout instead of list_footer; being static, it
    // applies to every instance constructed after it is set, like HeaderLayoutResourceId.
    public static int FooterLayoutResourceId = 0;
    public static final String TAG = "UpdateFreshListView";
    /**
     * 手指移动距离与头部偏移量的比例
     */
    private static final int RATIO = 3;
    /**
     * 松开滑动
     */
    private static final int State_RELEASE_TO_REFRESH = 0;
    /**
     * 下拉滑动刷新
     */
    private static final int State_PULL_TO_REFRESH = 1;
    /**
     * 正在刷新
     */
    private static final int State_REFRESHING = 2;
    /**
     * 刷新完毕
     */
    private static final int State_DONE = 3;
    /**
     * 加载中
     */
    private static final int State_LOADING = 4;
    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * 刷新监听器
     */
    private OnRefreshListener mRefreshListener;
    /**
     * 顶部布局
     */
    protected LinearLayout mHeadView;
    /**
     * 尾部布局
     */
    private View mFooterView, mFooterLoadingView, mFooterNoLoadingView;
    /**
     * 顶部布局填充器
     */
    protected LayoutInflater mInflater;
    /**
     * 顶部布局提示标题
     */
    private TextView mTipsTextView;
    /**
     * 时间文字描述
     */
    private TextView mLastUpdatedTextView;
    /**
     * 箭头
     */
    private ImageView mArrowImageView;
    private ProgressBar mProgressBar;
    // mRotateAnimation turns the arrow from 0 to -180 degrees in 250 ms when the pull passes the
    // release threshold; mReverseAnimation turns it back in 200 ms; both keep their end angle
    // because fillAfter is set.
    private RotateAnimation mRotateAnimation, mReverseAnimation;
    // True once the current gesture's start Y has been captured while item 0 was first visible;
    // ACTION_UP resets it so each drag measures from its own start.
    private boolean isRecored;
    // mStartY is that start; mFirstVisiableItem and mTotalItemCount are copied from onScroll;
    // mState holds one of the State_ constants and starts as State_DONE.
    private int mStartY, mFirstVisiableItem, mState, mTotalItemCount;
    // Last value passed to onScrollStateChanged; 0 equals SCROLL_STATE_IDLE.
    private int mScrollState = 0;
    // Kept only so that an idle scroll can call notifyDataSetChanged on it; set by the BaseAdapter
    // overload of setAdapter.
    private BaseAdapter adapter;
    // Natural header height from initHeader: a top padding of minus this value hides the header
    // completely, and zero shows all of it.
    private int mHeadContentHeight;
    // Set when the pull crosses into RELEASE_TO_REFRESH, so that a later drop back to
    // PULL_TO_REFRESH plays mReverseAnimation once and then clears the flag.
    private boolean isBack;
    private String mPullDownToRefreshTip = "下拉可以刷新...", mRefreshingTip = "刷新中...", mReleaseToRefreshTip = "释放即可刷新...";
    // When non-null, notifyRefreshComplete shows this text as it stands instead of a freshly
    // formatted time.
    private String mUpdateTime = null;
    private String mUpdateTimePreTip = "最近更新:";
    // False after initHeader; while false, onTouchEvent hands every event straight to ListView, so
    // no pull is tracked.
    private boolean isRefreshable;

    // Builds the header before the footer; initHeader also registers this list as its own scroll
    // listener.
    public UpdateFreshListView(Context context) {
        super(context);
        this.mContext = context;
        initHeader(context);
        initFooter();
    }

    // Inflation constructor; it does the same setup as the single-argument one.
    public UpdateFreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initHeader(context);
        initFooter();
    }

    /**
     * 根据状态改变头部布局
     */
    private void changeHeaderViewByState() {
        // Only REFRESHING and DONE set the header padding here; in the two pull states
        // onTouchEvent recomputes the padding on every move.
        switch (mState) {
            case State_RELEASE_TO_REFRESH: {
                mArrowImageView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mTipsTextView.setVisibility(View.VISIBLE);
                // Clearing first restarts the rotation from 0 even when an earlier rotation still
                // holds its end angle.
                mArrowImageView.clearAnimation();
                mArrowImageView.startAnimation(mRotateAnimation);
                mTipsTextView.setText(mReleaseToRefreshTip);
                break;
            }
            case State_PULL_TO_REFRESH:
                mProgressBar.setVisibility(View.GONE);
                mTipsTextView.setVisibility(View.VISIBLE);
                mArrowImageView.clearAnimation();
                mArrowImageView.setVisibility(View.VISIBLE);
                // isBack is true only when the state comes back from RELEASE_TO_REFRESH; the first
                // entry from DONE just shows the pull text with no rotation.
                if (isBack) {
                    isBack = false;
                    mArrowImageView.clearAnimation();
                    mArrowImageView.startAnimation(mReverseAnimation);
                    mTipsTextView.setText(mPullDownToRefreshTip);
                } else {
                    mTipsTextView.setText(mPullDownToRefreshTip);
                }
                break;
            case State_REFRESHING:
                // Zero top padding keeps the whole header visible while the listener refreshes.
                mHeadView.setPadding(0, 0, 0, 0);
                mProgressBar.setVisibility(View.GONE);
                mArrowImageView.clearAnimation();
                mArrowImageView.setVisibility(View.GONE);
                mTipsTextView.setText(mRefreshingTip);
                break;
            case State_DONE:
                // Negative padding equal to the measured height pushes the header back out of
                // view.
                mHeadView.setPadding(0, -1 * mHeadContentHeight, 0, 0);
                mProgressBar.setVisibility(View.GONE);
                mArrowImageView.clearAnimation();
                mArrowImageView.setImageResource(R.drawable.ico_refurbish_up);
                mTipsTextView.setText(mPullDownToRefreshTip);
                break;
            default:
                break;
        }
    }

    public int getScrollState() {
        return mScrollState;
    }

    // The footer layout must contain list_footer_loading and list_footer_noloading. Tapping the
    // idle part switches to the loading part and asks the listener for more. An exception thrown
    // by the listener is printed and does not propagate.
    protected void initFooter() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        if (FooterLayoutResourceId != 0) {
            mFooterView = inflater.inflate(FooterLayoutResourceId, null);
        } else {
            mFooterView = inflater.inflate(R.layout.list_footer, null);
        }
        mFooterLoadingView = mFooterView.findViewById(R.id.list_footer_loading);
        mFooterNoLoadingView = mFooterView.findViewById(R.id.list_footer_noloading);
        mFooterNoLoadingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mRefreshListener != null) {
                        setShowLoading(true);
                        mRefreshListener.onLoadMore(UpdateFreshListView.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        measureView(mFooterView);
        // The footer is added in the constructor, before any adapter is set.
        addFooterView(mFooterView);
    }

    /**
     * 初始化顶部布局
     */
    protected void initHeader(Context context) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (HeaderLayoutResourceId != 0) {
            mHeadView = (LinearLayout) mInflater.inflate(HeaderLayoutResourceId, null);
        } else {
            mHeadView = (LinearLayout) mInflater.inflate(R.layout.list_header,
                    null);
        }
        mArrowImageView = (ImageView) mHeadView
                .findViewById(R.id.head_arrowImageView);
        mArrowImageView.setMinimumWidth(70);
        mArrowImageView.setMinimumHeight(50);
        mProgressBar = (ProgressBar) mHeadView
                .findViewById(R.id.head_progressBar);
        mTipsTextView = (TextView) mHeadView
                .findViewById(R.id.head_tipsTextView);
        mLastUpdatedTextView = (TextView) mHeadView
                .findViewById(R.id.head_lastUpdatedTextView);

        // The view is not laid out yet, so it is measured by hand. For example, with a natural
        // height of 60 px the top padding becomes -60 and the header sits just above the first
        // row.
        measureView(mHeadView);
        mHeadContentHeight = mHeadView.getMeasuredHeight();
        mHeadView.setPadding(0, -1 * mHeadContentHeight, 0, 0);
        mHeadView.invalidate();

        // Added with no data and as not selectable, so taps on the header are not treated as item
        // clicks.
        addHeaderView(mHeadView, null, false);
        // The list listens to its own scrolling so that onScroll can record the first visible item
        // that onTouchEvent depends on.
        setOnScrollListener(this);

        mRotateAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(250);
        mRotateAnimation.setFillAfter(true);

        mReverseAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseAnimation.setInterpolator(new LinearInterpolator());
        mReverseAnimation.setDuration(200);
        mReverseAnimation.setFillAfter(true);
        mState = State_DONE;
        isRefreshable = false;

    }

    // True while the footer and its loading part are both visible, that is, while a load-more is
    // in progress; onTouchEvent ignores pulls in that case.
    public boolean isOnLoadMore() {
        return !(mFooterView == null || mFooterNoLoadingView == null) && mFooterView.getVisibility() == View.VISIBLE && mFooterLoadingView.getVisibility() == View.VISIBLE;

    }

    /**
     * 判断是否处于头部下滑
     */
    public boolean isOnPull() {
        // True in the pull, release and refreshing states.
        return mState != State_DONE && mState != State_LOADING;
    }

    public boolean isOnRefresh() {
        return mState == State_REFRESHING;
    }

    public boolean isRefreshable() {
        return isRefreshable;
    }

    public void setRefreshable(boolean refreshable) {
        isRefreshable = refreshable;
    }

    // Measures a view that is not attached: the width spec comes from getChildMeasureSpec with a
    // zero parent size, and the height is EXACTLY when the params give a positive height,
    // otherwise UNSPECIFIED, so a wrap_content view reports its full content height.
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        // Inflating with a null root leaves the params null, so match_parent width and
        // wrap_content height are assumed.
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    // Ends both phases: the footer returns to its idle part and the header collapses.
    public void notifyComplete() {
        notifyLoadMoreComplete();
        notifyRefreshComplete();
    }

    /**
     * 通知加载完毕,即为加载更多完成
     */
    public void notifyLoadMoreComplete() {
        setShowLoading(false);
    }

    /**
     * 通知刷新完毕
     */
    public void notifyRefreshComplete() {
        // The state is set before changeHeaderViewByState so that the DONE branch collapses the
        // header.
        mState = State_DONE;
        if (mUpdateTime == null) {
            // With no fixed text, the current time is formatted as year, month, day, hour and
            // minute and prefixed with mUpdateTimePreTip.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",
                    Locale.CHINESE);
            String str = sdf.format(new Date());
            mLastUpdatedTextView.setText(mUpdateTimePreTip + str);
        } else {
            mLastUpdatedTextView.setText(mUpdateTime);
        }
        changeHeaderViewByState();
    }



    // Hides the whole footer before calling the listener, so neither scrolling nor tapping can
    // start a load-more during a refresh; setIsShowLoadMoreFooter(true) shows it again. Listener
    // exceptions are printed and do not propagate.
    private void onRefresh() {
        try {
            if (mRefreshListener != null) {
                setIsShowLoadMoreFooter(false);
                mRefreshListener.onRefresh(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only cached here; position 0 is the header row, so a pull can start only while that row
        // is on screen.
        this.mFirstVisiableItem = firstVisibleItem;
        this.mTotalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.mScrollState = scrollState;
        if (mScrollState == SCROLL_STATE_IDLE) {
            int startVisiblePosition = view.getFirstVisiblePosition();
            // 14: 列表滚动位置事件
            EventBus.getDefault().post(new CodeEvent(EventMark.firstVisiblePosition, startVisiblePosition));
            // The last visible position counts the footer row, so this fires when the list is
            // scrolled to its very end and has fewer than 10000 rows.
            if (view.getLastVisiblePosition() == view.getCount() - 1 & view.getCount() < 10000) {// 滚到最后一行
                // Loads only while the footer shows its idle part; a hidden footer or a load
                // already running does nothing.
                if (mFooterView != null && mFooterNoLoadingView != null && mFooterView.getVisibility() == View.VISIBLE
                        && mFooterNoLoadingView.getVisibility() == View.VISIBLE) {
                    if (mRefreshListener != null) {
                        setShowLoading(true);
                        mRefreshListener.onLoadMore(UpdateFreshListView.this);
                    }
                }
            }
            // On every idle stop the stored adapter is asked to rebind its visible rows.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (mScrollState == SCROLL_STATE_TOUCH_SCROLL) {
            // When a finger drag starts and the context is a JudgeActivity, its close() is called.
            if (mContext instanceof JudgeActivity) {
                ((JudgeActivity) getContext()).close();
            }
        }
    }

    /**
     * 手指触屏响应
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // When pulling is disabled, or during a load-more, the event goes to ListView untouched.
        if (!isRefreshable) {
            return super.onTouchEvent(ev);
        }
        if (isOnLoadMore()) {
            return super.onTouchEvent(ev);
        }
        // Every branch falls through to super.onTouchEvent, so the list keeps scrolling normally
        // while the header is being pulled.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                if (mFirstVisiableItem == 0) {
                    if (!isRecored) {
                        isRecored = true;
                        mStartY = (int) ev.getY();
                        Log.v(TAG, "在down时候记录当前位置‘");
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // Releasing during a refresh or a load leaves the state as it is.
                if (mState == State_REFRESHING || mState == State_LOADING) {

                } else {
                    // 下拉未到位，恢复完成状态
                    if (mState == State_PULL_TO_REFRESH) {
                        mState = State_DONE;
                        changeHeaderViewByState();
                        Log.v(TAG, "由下拉刷新状态，到done状态");

                    }
                    // 松开刷新，触发刷新操作
                    if (mState == State_RELEASE_TO_REFRESH) {
                        mState = State_REFRESHING;
                        changeHeaderViewByState();
                        onRefresh();
                        Log.v(TAG, "由松开刷新状态，到done状态");

                    }
                }
                // Cleared on every release so the next gesture records a new start point.
                isRecored = false;
                isBack = false;

                break;

            case MotionEvent.ACTION_MOVE:
                int tempY = (int) ev.getY();
                // If the down event came while the list was scrolled away from the top, the start
                // is captured here once the header row becomes the first visible item during the
                // drag.
                if (!isRecored && mFirstVisiableItem == 0) {
                    Log.v(TAG, "在move时候记录下位置");
                    isRecored = true;
                    mStartY = tempY;
                }
                if (mState != State_REFRESHING && isRecored && mState != State_LOADING) {

                    // 保证在设置padding的过程中，当前的位置一直是在head，否则如果当列表超出屏幕的话，当在上推的时候，列表会同时进行滚动

                    // 松开刷新状态下
                    if (mState == State_RELEASE_TO_REFRESH) {
                        // Holds the list at the top while the padding changes, so pushing up
                        // resizes the header instead of scrolling the rows.
                        setSelection(0);
                        // 往下或者往上滑动
                        if (((tempY - mStartY) / RATIO < mHeadContentHeight)
                                && (tempY - mStartY) > 0) {
                            mState = State_PULL_TO_REFRESH;
                            changeHeaderViewByState();
                            Log.v(TAG, "由松开刷新状态转变到下拉刷新状态");
                        }
                        // 一下子推到顶了
                        else if (tempY - mStartY <= 0) {
                            mState = State_DONE;
                            changeHeaderViewByState();
                            Log.v(TAG, "由松开刷新状态转变到done状态");
                        }
                    }
                    // 下拉刷新状态下
                    if (mState == State_PULL_TO_REFRESH) {
                        setSelection(0);
                        // 下拉到可以进入RELEASE_TO_REFRESH的状态
                        if ((tempY - mStartY) / RATIO >= mHeadContentHeight) {
                            mState = State_RELEASE_TO_REFRESH;
                            isBack = true;
                            changeHeaderViewByState();
                            Log.v(TAG, "由done或者下拉刷新状态转变到松开刷新");

                        }
                        // 上推到顶了
                        else if (tempY - mStartY <= 0) {
                            mState = State_DONE;
                            changeHeaderViewByState();
                            Log.v(TAG, "由DOne或者下拉刷新状态转变到done状态");

                        }
                    }
                    // done状态下
                    if (mState == State_DONE) {
                        // This runs after the other checks, so on a single move the state can go
                        // from DONE straight to PULL_TO_REFRESH and its padding is then set below.
                        if (tempY - mStartY > 0) {
                            mState = State_PULL_TO_REFRESH;
                            changeHeaderViewByState();
                        }
                    }

                    // 更新headView的paddingTop
                    if (mState == State_PULL_TO_REFRESH) {
                        // The padding is minus the height plus travel / RATIO: with a 60 px header
                        // and a 90 px travel it is -30, so half of the header shows.
                        mHeadView.setPadding(0, -1 * mHeadContentHeight
                                + (tempY - mStartY) / RATIO, 0, 0);

                    }

                    // 更新headView的paddingTop
                    if (mState == State_RELEASE_TO_REFRESH) {
                        // Same formula: past the threshold it turns positive, for example a travel
                        // of 240 px gives 80 - 60 = 20 px of space above the header content.
                        mHeadView.setPadding(0, (tempY - mStartY) / RATIO
                                - mHeadContentHeight, 0, 0);
                    }

                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    // Starts a refresh from code and returns at once if one is already running; unlike fakeRefresh
    // it does not check isRefreshable. The list is scrolled to the top so the open header is seen.
    public void requestFresh() {
        if (mState == State_REFRESHING) {
            return;
        }
        mState = State_REFRESHING;
        changeHeaderViewByState();
        setIsShowLoadMoreFooter(false);
        setSelection(0);
        onRefresh();
    }

    // Collapses the header without touching the last-updated text.
    public void revertState() {
        mState = State_DONE;
        changeHeaderViewByState();
    }

    // This is an overload, so only calls whose argument is typed as BaseAdapter reach it. It
    // stamps the current time in the header and keeps the adapter for idle-scroll refreshes.
    public void setAdapter(BaseAdapter adapter) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",
                Locale.CHINA);
        String str = sdf.format(new Date());
        mLastUpdatedTextView.setText(mUpdateTimePreTip + str);
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    // Showing restores the footer and its idle part but leaves the loading part as it was; hiding
    // clears all three views.
    public void setIsShowLoadMoreFooter(boolean isShow) {
        if (isShow) {
            mFooterView.setVisibility(View.VISIBLE);
            mFooterNoLoadingView.setVisibility(View.VISIBLE);

        } else {
            mFooterView.setVisibility(View.GONE);
            mFooterLoadingView.setVisibility(View.GONE);
            mFooterNoLoadingView.setVisibility(View.GONE);
        }
    }

    // Setting a listener also enables pulling, so a later setRefreshable(false) is needed to
    // disable it.
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        mRefreshListener = refreshListener;
        isRefreshable = true;
    }

    // The loading part and the idle part are shown one at a time, never both.
    private void setShowLoading(boolean isShowLoading) {
        if (isShowLoading) {
            mFooterLoadingView.setVisibility(View.VISIBLE);
            mFooterNoLoadingView.setVisibility(View.GONE);
        } else {
            mFooterLoadingView.setVisibility(View.GONE);
            mFooterNoLoadingView.setVisibility(View.VISIBLE);
        }
    }

    // The new texts appear at the next state change or the next time stamp; the header is not
    // redrawn now.
    public void setTips(String pullDownToRefreshTip, String refreshingTip,
                        String releaseToRefreshTip, String updateTimePreTip) {
        this.mPullDownToRefreshTip = pullDownToRefreshTip;
        this.mRefreshingTip = refreshingTip;
        this.mReleaseToRefreshTip = releaseToRefreshTip;
        this.mUpdateTimePreTip = updateTimePreTip;
    }

    public void setUpdateTime(String updateTime) {
        this.mUpdateTime = updateTime;
    }

    // Does nothing unless pulling is enabled; otherwise it opens the header and calls the listener
    // even if a refresh is already running, unlike requestFresh.
    public void fakeRefresh() {
        if (!isRefreshable()) {
            return;
        }
        mHeadView.setPadding(0, 0, 0, 0);
        mState = State_REFRESHING;
        changeHeaderViewByState();
        onRefresh();
    }

    /**
     * 刷新加载更多的回调android接口
     */
    public interface OnRefreshListener {
        void onRefresh(UpdateFreshListView updateFreshListView);

        void onLoadMore(UpdateFreshListView updateFreshListView);
    }


}
