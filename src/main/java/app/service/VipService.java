package app.service;

import android.content.Intent;

import app.base2.BaseActivity;

import com.dream.vip.activity.RecycleListActivity;
import com.dream.vip.activity.VipCenterActivity;

/**
 * Opens the VIP screens. The application registers one instance in ServiceLocator.
 */
public final class VipService {

    /** The VIP center: membership, functions and plans. */
    public void openVipCenter(BaseActivity activity) {
        activity.startActivity(new Intent(activity, VipCenterActivity.class));
    }

    /** The dream recycle bin, a VIP function. */
    public void openVipRecycler(BaseActivity activity) {
        activity.startActivity(new Intent(activity, RecycleListActivity.class));
    }
}
