/*
 * Shows a shareable preview of a FantasyEntity and sends it to social platforms as an image. The
 * entity and a security flag arrive as Intent extras and are read in initParams. They feed one
 * ShareFantasyAdapter that backs both RecyclerViews. On a share click, loadBitmapFromView renders
 * the first RecyclerView into a bitmap. That bitmap either goes through Umeng's ShareAction with a
 * result callback, or is saved to MediaStore and handed to an external activity by an explicit
 * SEND intent. Storage and camera permissions are requested when data is bound and again at the
 * start of each share() call, and EasyPermissions routes the results.
 */
package com.jalroto.jalroto.share.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.base.activity.BaseFantasyActivity;
import com.jalroto.jalroto.share.adapter.ShareFantasyAdapter;
import com.jalroto.jalroto.util.StatusBarUtils;
import com.jalroto.jalroto.util.ToastUtil;
import com.jalroto.jalroto.word.resopnse.FantasyEntity;
import com.quadaren.jalroto.utils.SingletonToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ShareFantasyActivity extends BaseFantasyActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Extra keys shared by showActivity and initParams, so each writer and reader must use the
     * same constant.
     */
    private static final String PARAMS_FANTASY = "params_fantasy";
    private static final String PARAMS_SECURITY = "params_security";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.ivWeChat)
    ImageView ivWeChat;
    @BindView(R.id.ivWeChatCircle)
    ImageView ivWeChatCircle;
    @BindView(R.id.ivWeiBo)
    ImageView ivWeiBo;
    @BindView(R.id.rlBg)
    RelativeLayout rlBg;
    private FantasyEntity fantasy;
    private boolean isSecurity;
    private ShareFantasyAdapter mAdapter;
    /**
     * Codes accepted by share(); each selects one SHARE_MEDIA platform in its switch.
     */
    private final int SHARE_TYPE_WEIXIN = 0;
    private final int SHARE_TYPE_WEIXIN_CIRCLE = 1;
    private final int SHARE_TYPE_SINA = 2;
    private final int SHARE_TYPE_QQ = 3;
    private final int SHARE_TYPE_QZONE = 4;
    /**
     * Both permissions are requested together, and EasyPermissions.hasPermissions is true only
     * when every entry is granted.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * The entity is stored with putExtra and read back with getSerializableExtra in initParams, so
     * FantasyEntity must be Serializable for the cast there to succeed.
     */
    public static void showActivity(Context context, FantasyEntity fantasy, boolean isSecurity) {
        Intent intent = new Intent(context, ShareFantasyActivity.class);
        intent.putExtra(PARAMS_FANTASY, fantasy);
        intent.putExtra(PARAMS_SECURITY, isSecurity);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from another app after a share.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.transparent900);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_share_fantasy;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // A missing extra leaves fantasy null, so setFantasyEntity returns early and
        // getFooterCount stays 0, which leaves the lists empty; a missing flag defaults to false.
        fantasy = (FantasyEntity) getIntent().getSerializableExtra(PARAMS_FANTASY);
        isSecurity = getIntent().getBooleanExtra(PARAMS_SECURITY, false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The adapter keeps isSecurity from construction, so initParams must already have read the
        // extra.
        mAdapter = new ShareFantasyAdapter(this, isSecurity);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Both lists use the same adapter instance, so one setFantasyEntity call refreshes both;
        // only recyclerView is captured for sharing.
        recyclerView1.setAdapter(mAdapter);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        ivWeChat.setOnClickListener(view -> share(SHARE_TYPE_WEIXIN));
        // Uses shareImage's explicit intent instead of share(), so no UMShareListener runs and the
        // screen stays open afterwards.
        ivWeChatCircle.setOnClickListener(view -> shareImage("com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        ivWeiBo.setOnClickListener(view -> share(SHARE_TYPE_SINA));
        // Tapping the background closes the screen with no animation, through the finish override.
        rlBg.setOnClickListener(view -> finish());
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Data is set first and the permission request comes after, so the list fills while the
        // permission dialog may still be open.
        mAdapter.setFantasyEntity(fantasy);
        getPermission();
    }

    /**
     * 申请权限
     */
    private void getPermission() {
        // Only starts the request with code 1 and returns; the answer arrives later in
        // onPermissionsGranted or onPermissionsDenied, so callers carry on without waiting.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, "需要获取您的相册、照相使用权限", 1, permissions);
            return;
        }
    }

    /**
     * WxFX is the activity class name inside the hard-coded target package. The capture is saved
     * through insertImage, and the returned path is parsed to a Uri and sent as the stream extra.
     * Any exception from saving, parsing or starting the activity ends in a failure toast.
     */
    public void shareImage(String WxFX) {
        Bitmap images = loadBitmapFromView(recyclerView);
        try {
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), images, null, null));
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", WxFX);
            //微信朋友圈对应的activity名
            intent.setComponent(comp);
            intent.setAction("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.STREAM", uri);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.toast(this, "分享失败");
        }

    }

    /**
     * One captured bitmap is used twice: as the full image compressed by QUALITY and as its
     * thumbnail compressed by SCALE. On success a toast shows and the screen closes; on error or
     * cancel only a toast shows, and the screen stays open.
     */
    public void share(int shareType) {
        // Types above 10 return before any work; 0 to 4 select a platform in the switch below.
        if (shareType > 10) return;
        // Requests permission without waiting, so the capture and share below run right away.
        getPermission();
        Bitmap images = loadBitmapFromView(recyclerView);
        UMImage UM_image = new UMImage(this, images);
        UM_image.compressStyle = UMImage.CompressStyle.QUALITY;
        UMImage thumb = new UMImage(this, images);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        UM_image.setThumb(thumb);

        ShareAction mShareAction = new ShareAction(this);
        switch (shareType) {
            case SHARE_TYPE_WEIXIN:

                mShareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case SHARE_TYPE_WEIXIN_CIRCLE:
                mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case SHARE_TYPE_SINA:

                mShareAction.setPlatform(SHARE_MEDIA.SINA);
                break;

            case SHARE_TYPE_QQ:
                mShareAction.setPlatform(SHARE_MEDIA.QQ);
                break;

            case SHARE_TYPE_QZONE:
                mShareAction.setPlatform(SHARE_MEDIA.QZONE);
                break;
        }
        mShareAction.withMedia(UM_image);
        mShareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {

            }

            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
                SingletonToastUtil.showToast("分享成功");
                ShareFantasyActivity.this.finish();
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                SingletonToastUtil.showToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
                SingletonToastUtil.showToast("分享取消");
            }
        });
        mShareAction.share();
    }

    /**
     * Returns null for a null view, a current height of 29000 or more, or a failed bitmap
     * allocation; otherwise it returns a white-backed bitmap of the view's measured size.
     */
    private Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        v.setDrawingCacheBackgroundColor(Color.WHITE);
        if (v.getHeight() >= 29000) {
            return null;
        }
        // Measuring with UNSPECIFIED on both axes gives the size the view asks for with no limit,
        // not its on-screen size. An ARGB_8888 bitmap takes 4 bytes per pixel, so 1080 by 3000
        // needs about 13 MB, and an OutOfMemoryError is caught.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width  = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        Bitmap        screenshot;
        try {
            screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(screenshot);
            // White fill first, so any transparent parts of the view come out white in the image.
            c.drawColor(Color.WHITE);
            // Lays the view out at its measured width and height before drawing. draw works in the
            // view's own coordinates, so the horizontal offset does not move the content on the
            // canvas.
            v.layout(-10000, 0, width - 10000, height);
            v.draw(c);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        return screenshot;
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources turn off the closing transition for every finish, including the
        // one after a successful share.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Shows a toast only; sharing stays available, and the request is made again on the next
        // share() call.
        SingletonToastUtil.showToast("请同意相关权限，否则功能无法使用");
    }
}
