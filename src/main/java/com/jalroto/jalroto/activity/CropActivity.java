/*
 * Hosts a uCrop fragment that crops one image to a fixed aspect ratio and returns the cropped
 * file's Uri. Callers start it through either showActivityForResult overload, which puts the
 * source Uri in the intent data and the ratio in extras. initParams reads these back before
 * initViews builds the fragment. Tapping the confirm text asks the fragment to crop and save.
 * onCropFinish receives the outcome and passes a success to handleCropResult, which sets the
 * result and finishes.
 */
package com.jalroto.jalroto.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.base.activity.BaseFantasyActivity;
import com.quadaren.jalroto.utils.DateUtil;
import com.quadaren.jalroto.utils.ScreenUtil;
import com.quadaren.jalroto.utils.SingletonToastUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;

import java.io.File;

/**
 * 裁剪图片页面.
 */
public class CropActivity extends BaseFantasyActivity implements UCropFragmentCallback {


    private static final String PARAMS_RATIO_X = "params_ratioX";
    private static final String PARAMS_RATIO_Y = "params_ratioY";

    /**
     * Result code set on success (257); callers should test for this value rather than RESULT_OK.
     */
    public static final int CODE_RESPONSE_CROP = 0x0101;


    private Uri mUri;
    /**
     * Width and height of the crop aspect ratio; both default to 1, a square, when the extras are
     * absent.
     */
    private float ratioX = 1;
    private float ratioY = 1;

    private FrameLayout flTop;
    private ImageView ivBack;

    private TextView tvTitle;
    private TextView tvRight;

    private UCropFragment fragment;
    private TextView mTvRightView;

    public static void showActivityForResult(Activity activity, int requestCode, Uri uri, float ratioX, float raioY) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.setData(uri);
        intent.putExtra(PARAMS_RATIO_X, ratioX);
        intent.putExtra(PARAMS_RATIO_Y, raioY);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Works like the Activity overload, but the result goes to the fragment's onActivityResult.
     */
    public static void showActivityForResult(Fragment fragment, int requestCode, Uri uri, float ratioX, float raioY) {
        Intent intent = new Intent(fragment.getContext(), CropActivity.class);
        intent.setData(uri);
        intent.putExtra(PARAMS_RATIO_X, ratioX);
        intent.putExtra(PARAMS_RATIO_Y, raioY);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();
        mUri = intent.getData();
        ratioX = intent.getFloatExtra(PARAMS_RATIO_X, 1);
        ratioY = intent.getFloatExtra(PARAMS_RATIO_Y, 1);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_crop;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        flTop = findViewById(R.id.flTop);
        // Top padding equal to the status bar height keeps the title bar below the status bar.
        flTop.setPadding(0, ScreenUtil.getStatusHeight(this), 0, 0);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);

        tvTitle.setText("裁剪图片");
        tvRight.setText("确定");

        initFragment();
    }

    /**
     * 初始化裁剪剪切的fragment.
     */
    private void initFragment() {
        // If a uCrop fragment is already in the container, as after the activity is recreated, it
        // is reused so that a second one is not stacked on top.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.flCrop);
        if (existing instanceof UCropFragment) {
            fragment = (UCropFragment) existing;
            return;
        }
        Uri uri = initUri();
        UCrop uCrop = UCrop.of(mUri, uri);
        uCrop = uCrop.withAspectRatio(ratioX, ratioY);
        uCrop = addConfig(uCrop);
        Intent intent = uCrop.getIntent(this);
        // The uCrop intent is built only for its extras, which carry the source, destination and
        // options into the fragment.
        Bundle arguments = intent.getExtras();
        //通过参数返回的结果
        fragment = uCrop.getFragment(arguments);
        // commitAllowingStateLoss lets the add go through even if the activity's state has already
        // been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.flCrop, fragment).commitAllowingStateLoss();
    }

    private UCrop addConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        // scale, rotate, all
        options.setAllowedGestures(1, 2, 3);
        options.setHideBottomControls(true);
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // Zero grid rows and columns draw no grid lines inside the crop frame.
        options.setCropGridColumnCount(0);
        options.setCropGridRowCount(0);
        return uCrop.withOptions(options);
    }


    private Uri initUri() {
        Long time = System.currentTimeMillis();
        // The output file is named from the current time and placed in the app cache directory,
        // which becomes the crop destination.
        String name = DateUtil.dataFormat(DateUtil.EN_YY_MM_DD_HH_MM_SS_FORMAT, time) + ".jpg";
        File file = new File(BaseApplication.getAppContext().getCacheDir(), name);
        return Uri.fromFile(file);
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        ivBack.setOnClickListener(v -> finish());

        tvRight.setOnClickListener(v -> {
            // Cropping is requested only once the fragment is attached.
            if (fragment.isAdded()) {
                fragment.cropAndSaveImage();
            }
        });
    }

    @Override
    public void loadingProgress(boolean showLoader) {

    }

    @Override
    public void onCropFinish(UCropFragment.UCropResult result) {
        // Only success and uCrop's error code are handled; any other result code is ignored.
        switch (result.mResultCode) {
            case RESULT_OK:
                handleCropResult(result.mResultData);
                break;
            case UCrop.RESULT_ERROR:
                SingletonToastUtil.showLongToast("Cannot retrieve cropped image");
                break;
        }
    }

    /**
     * Retrieve cropped image Uri from the result intent
     */
    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            Intent intent = getIntent();
            // The launching intent is reused as the result, so its ratio extras travel back along
            // with the new data Uri.
            intent.setData(resultUri);
            setResult(CODE_RESPONSE_CROP, intent);
            finish();
        } else {
            SingletonToastUtil.showLongToast("Cannot retrieve cropped image");
        }
    }
}
