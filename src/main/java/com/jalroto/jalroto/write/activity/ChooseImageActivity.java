/*
 * Lets the user pick images for upload across two swipeable pages, a gallery picker with cropping
 * and a camera page, and returns the chosen ImageItem list to the caller. Callers start it through
 * showActivityForResult, which passes how many images may still be picked and a model value.
 * initParams reads these before initViews builds the pages. Both fragments report tab-bar
 * visibility through one shared listener, and bottomStatusMap remembers that state per page so
 * that switching pages restores it.
 */
package com.jalroto.jalroto.write.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.base.activity.BaseFantasyActivity;
import com.jalroto.jalroto.my.adapter.MyPagerAdapter;
import com.jalroto.jalroto.write.fragment.TakePhotoFragment;
import com.jalroto.jalroto.write.imagepicker.FantasyPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.quadaren.jalroto.utils.PreventShakeClickUtil;
import com.quadaren.jalroto.utils.ScreenUtil;
import com.quadaren.jalroto.utils.SingletonToastUtil;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.abs.ChooseImageUIChangedListener;
import com.ypx.imagepicker.activity.crop.MultiImageCropFragment;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseImageActivity extends BaseFantasyActivity {
    @BindView(R.id.flTop)
    FrameLayout flTop;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvGoOn)
    TextView tvGoOn;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    private static final String PARAMS_CHOOSE_SIZE = "params_chooseSize";
    private static final String PARAMS_CHOOSE_MODEL = "params_model";

    /**
     * chooseSize is how many images may still be picked. At 0 a toast is shown and no screen
     * opens, so the caller gets no result for that request.
     */
    public static void showActivityForResult(Activity activity, int request, int chooseSize, int model) {
        if (chooseSize == 0) {
            SingletonToastUtil.showToast("一次最多只能上传6张图片，不能再选择更多");
            return;
        }
        Intent intent = new Intent(activity, ChooseImageActivity.class);
        intent.putExtra(PARAMS_CHOOSE_SIZE, chooseSize);
        intent.putExtra(PARAMS_CHOOSE_MODEL, model);
        activity.startActivityForResult(intent, request);
    }

    /**
     * Indexes match the pager order built in initViews: 0 is the gallery picker and 1 is the
     * camera page.
     */
    private String[] tabTitles = {"全部照片", "拍照"};
    private MultiImageCropFragment fragment;
    private TakePhotoFragment takePhotoFragment;
    /**
     * Maps each page index to whether the tab bar should be shown on that page, and is read back
     * on every page switch.
     */
    private Map<Integer, Boolean> bottomStatusMap;

    @Override
    protected void initParams() {
        super.initParams();
        // Missing extras fall back to 6 images and model -1. maxSize only sets the initial
        // capacity of selectUrls.
        maxSize = getIntent().getIntExtra(PARAMS_CHOOSE_SIZE, 6);
        model = getIntent().getIntExtra(PARAMS_CHOOSE_MODEL, -1);
        selectUrls = new ArrayList<>(maxSize);
        bottomStatusMap = new ArrayMap<>();
        // Both keys must exist, because onPageSelected unboxes the stored value.
        bottomStatusMap.put(0, true);
        bottomStatusMap.put(1, true);
    }

    private int model;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // 顶部留出状态栏高度
        flTop.setPadding(0, ScreenUtil.getStatusHeight(this), 0, 0);

        List<Fragment> fragments = new ArrayList<>();

        // Uses the same maxSize, so the gallery cannot select more than the caller allowed.
        fragment = ImagePicker.withCrop(new FantasyPresenter()) // 指定presenter
                .setMaxCount(maxSize)       // 设置选择的最大数
                .setColumnCount(4)          // 设置列数
                .pickWithFragment(
                        new OnImagePickCompleteListener() {
                            @Override
                            public void onImagePickComplete(ArrayList<ImageItem> images) {
                                // 图片选择回调
                                selectUrls.clear();
                                selectUrls.addAll(images);
                                if (selectUrls.isEmpty()) {
                                    SingletonToastUtil.showToast("您至少得选择一张图片");
                                    return;
                                }
                                backWithImages();
                            }
                        });
        fragment.setChooseImageUIChangedListener(listener);
        fragment.setModel(model);

        takePhotoFragment = TakePhotoFragment.instance(model);
        takePhotoFragment.setChooseImageUIChangedListener(listener);

        // The order the fragments are added fixes the page indexes that tabTitles, bottomStatusMap
        // and handleTitleBar all rely on.
        fragments.add(fragment);
        fragments.add(takePhotoFragment);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    /**
     * This is a field initializer, so the listener exists before initViews hands it to the
     * fragments. Its second argument is used as the bottomStatusMap key.
     */
    private ChooseImageUIChangedListener listener = ((status, model) -> handleTableLayout(status, model));

    @Override
    protected void registerListener() {
        super.registerListener();

        ivBack.setOnClickListener(v -> finish());
        // The continue button delegates to the gallery fragment, and handleTitleBar shows it only
        // on page 0.
        PreventShakeClickUtil.bindClick(tvGoOn, v -> fragment.goBack());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                handleTitleBar(position);
                // Reapplies the visibility last recorded for the new page. For example, page 1
                // hides the bar, the user swipes to page 0 whose stored value is true, and the bar
                // reappears.
                handleTableLayout(bottomStatusMap.get(position), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void handleTitleBar(int position) {
        tvTitle.setText(tabTitles[position]);
        tvGoOn.setVisibility((position == 0) ? View.VISIBLE : View.GONE);
    }

    public void handleTableLayout(boolean status, int position) {
        bottomStatusMap.put(position, status);
        tabLayout.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_choose_image;
    }

    // 已经选择的图片
    public ArrayList<ImageItem> selectUrls;
    // 默认最多得选择6张
    private int maxSize;

    /**
     * Returns the selection on the launching intent under the key "images" with RESULT_OK, so the
     * caller must read that same key.
     */
    public void backWithImages() {
        Intent data = getIntent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("images", selectUrls);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
