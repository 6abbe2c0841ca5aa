package com.jalroto.jalroto.base.activity;

import com.quadaren.jalroto.base.BaseActivity;
import com.quadaren.jalroto.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the older ButterKnife screens: the layout and hooks of com.quadaren's BaseActivity, a
 * see-through status bar (the screens pad their top bar by its height) and the analytics page hooks.
 */
public abstract class BaseFantasyActivity extends BaseActivity {

    @Override
    protected void initBeforeContentView() {
        super.initBeforeContentView();
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
