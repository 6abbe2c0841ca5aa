/*
 * Screen for writing and publishing a dream post made of text and an ordered row of picked images,
 * sent with a public, private or anonymous mode. On start it loads either the draft at the list
 * index passed in the intent or the last unsent history entry, fills the editor and opens the
 * keyboard. Publishing checks the text, compresses each image in turn with Luban, uploads the
 * bitmaps one after another to collect comma-joined photo ids, then checks again and submits text,
 * ids and mode. Any upload or submit failure saves the content as a draft and closes, and
 * destroying the screen stores non-empty text as history.
 */
package com.jalroto.jalroto.write.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.xiaoxige.autonet_api.interfaces.IAutoNetDataCallBack;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.base.activity.BaseFantasyEditActivity;
import com.jalroto.jalroto.response.BaseResponse;
import com.jalroto.jalroto.event.CodeEvent;
import com.jalroto.jalroto.event.EventMark;
import com.jalroto.jalroto.util.AutoNetUtil;
import com.jalroto.jalroto.util.DensityUtil;
import com.jalroto.jalroto.util.ImageUtil;
import com.jalroto.jalroto.write.adapter.WriteFantasyImageAdapter;
import com.jalroto.jalroto.write.response.DraftFantasyEntity;
import com.jalroto.jalroto.write.response.UploadPhotoResponse;
import com.jalroto.jalroto.write.util.DraftDataUtil;
import com.jalroto.jalroto.write.view.ItemTouchMoveHelper;
import com.example.zhouwei.library.CustomPopWindow;
import com.quadaren.jalroto.utils.PreventShakeClickUtil;
import com.quadaren.jalroto.utils.SingletonToastUtil;
import com.mj.permission.DynamicPermissionEmitter;
import com.mj.permission.DynamicPermissionEntity;
import com.ypx.imagepicker.bean.ImageCropMode;
import com.ypx.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布梦想
 */
public class WriteDreamActivity extends BaseFantasyEditActivity {
    /**
     * Intent extra holding the index of the draft to open; -1 or absent means a new post.
     */
    public static final String PARAMS_POSITION = "params_position";

    @BindView(R.id.rlTop)
    FrameLayout rlTop;
    @BindView(R.id.ivSelectType)
    ImageView ivSelectType;
    @BindView(R.id.tvRelease)
    TextView tvRelease;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.edtDreamContent)
    EditText edtDreamContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvImageTips)
    TextView tvImageTips;
    @BindView(R.id.line)
    View line;

    private int sendType;/*1.公开2.悄悄3.匿名*/
    private List<ImageItem> imageList;/*已选择的图片*/
    private DraftFantasyEntity mFantasyEntity;
    /**
     * Screen size from DensityUtil, used only to keep the "+" popup inside the screen.
     */
    private int height, width;
    /**
     * Offset of the "+" that opened the latest popup; inputText replaces the character at this
     * offset.
     */
    private int currentInputPosition;

    /**
     * Cursor shared by the compression chain and then the upload chain; each chain resets it to 0
     * before it starts.
     */
    private int uploadImageIndex;
    /**
     * Comma-joined photo ids from the uploads; while it is empty, handlePublish still treats the
     * images as not yet uploaded.
     */
    private String photosStr;
    /**
     * Compressed bitmaps in the same order as imageList, so index i of both lists is the same
     * picture.
     */
    private List<Bitmap> compressionImages;
    private WriteFantasyImageAdapter mAdapter;
    /**
     * Draft index from the intent, or -1; isDraft is true only when it is not -1.
     */
    private int position;
    private boolean isDraft;


    /*
     * 输入+号时候弹框提示
     * */
    private TextWatcher customTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // entered is where the edit starts and count is how many characters it inserted, so the
        // substring is exactly the new text. Only a single "+" matches; pasting "a+" shows
        // nothing.
        @Override
        public void onTextChanged(CharSequence s, int entered, int before, int count) {
            int i = edtDreamContent.getSelectionStart();
            // Margin of 50 px used to test whether the popup would reach the bottom or right edge.
            int temp = 50;
            Layout layout = edtDreamContent.getLayout();
            Rect rect = new Rect();
            // Before the first layout pass there is no Layout, so no popup can be placed.
            if (layout != null) {
                int line = layout.getLineForOffset(i);
                layout.getLineBounds(line, rect);
                if (s.toString().substring(entered, count + entered).equals("+")) {

                    int bottom = rect.bottom;
                    int y;
                    // The y offset is folded back inside the screen. With height 2000: bottom 2100
                    // gives 2000 - 100 = 1900; bottom 1960 is within 50 of the edge, so 1880;
                    // bottom 1000 gives 1000 plus one line height, just under the line.
                    if (bottom >= height) {
                        y = bottom - height;
                        y = height - y;
                    } else {
                        if (bottom + temp >= height) {
                            y = bottom - 80;
                        } else {
                            y = bottom + edtDreamContent.getLineHeight();
                        }
                    }
                    // The x offset is clamped the same way. With width 1080: x 1100 becomes 1000;
                    // x 1040 passes the edge after the 50 px margin, so 960; x 500 stays.
                    float x = layout.getSecondaryHorizontal(i);
                    if (x >= width) {
                        x = width - 80;
                    } else {
                        float a = x + temp;
                        if (a >= width) {
                            x = x - 80;
                        }
                    }
                    currentInputPosition = entered;

                    // The text-or-image choice is offered only for a "+" typed at the very start
                    // while no image is picked; otherwise only the text option is shown.
                    if (entered == 0 && imageList.isEmpty()) {
                        showSelectInputPopup(x, y);
                    } else {
                        showInputTextPopup(x, y);
                    }
                    // The keyboard stays hidden while the popup is open; inputText opens it again.
                    hideInput();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Opens a new post with no draft selected.
     */
    public static void showActivity(Context context) {
        showActivity(context, -1);
    }

    public static void showActivity(Context context, int position) {
        // The position is read back in handleDefaultData.
        Intent intent = new Intent(context, WriteDreamActivity.class);
        intent.putExtra(PARAMS_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        super.initParams();
        imageList = new ArrayList<>();
        height = DensityUtil.getHeight(this);
        width = DensityUtil.getWidth(this);

        handleDefaultData();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Starting at 3 means the toggle below moves it to 1, so the screen opens in public mode
        // and shows that toast.
        sendType = 3;
        changeReleaseType();

        mAdapter = new WriteFantasyImageAdapter(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        /*拖拽排序*/
        ItemTouchMoveHelper itemTouchMoveHelper = new ItemTouchMoveHelper();
        // The drag helper gets the same adapter and imageList instance that the uploads later read
        // from.
        itemTouchMoveHelper.setAdapter(mAdapter);
        itemTouchMoveHelper.setData(imageList);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchMoveHelper);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        handleImageView();
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        ivBack.setOnClickListener(v -> {
            hideInput();
            finish();
        });
        ivSelectType.setOnClickListener(v -> changeReleaseType());
        edtDreamContent.addTextChangedListener(customTextWatcher);
        PreventShakeClickUtil.bindClick(tvRelease, v -> releaseFantasy());
        // Type 0 is the delete control of an item; any other type goes through the permission
        // check to the picker.
        mAdapter.setOnItemOptListener((itemView, data, type, position) -> {
            if (type == 0) {
                deleteImage(position);
            } else {
                requestPermission();
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // The loaded draft or history entry is shown only now, once views and adapter exist.
        showDraftFantasy();
    }

    private void handleDefaultData() {
        /*position的默认值是-1*/
        position = getIntent().getIntExtra(PARAMS_POSITION, -1);
        if (position != -1) {
            isDraft = true;
            mFantasyEntity = (DraftFantasyEntity) DraftDataUtil.getInstance().getList().get(position);
        }

        if (!isDraft) {
            mFantasyEntity = DraftDataUtil.getInstance().getHistory();
        }
    }

    private void showDraftFantasy() {
        if (mFantasyEntity != null) {
            if (!TextUtils.isEmpty(mFantasyEntity.getContent())) {
                edtDreamContent.setText(mFantasyEntity.getContent());
                // Puts the cursor at the end of the restored text.
                edtDreamContent.setSelection(mFantasyEntity.getContent().length());
            }
            List<ImageItem> draftList = mFantasyEntity.getImageItems();
            if (draftList != null && !draftList.isEmpty()) {
                // Draft images are added to imageList, and the adapter is then replaced with the
                // whole list so both stay in sync.
                imageList.addAll(draftList);
                mAdapter.replaceAll(imageList);
                handleImageView();
            }
        }
        // The keyboard opens even when there was nothing to restore.
        showInput();
    }

    /*删除图片*/
    private void deleteImage(int position) {
        // Adapter and list drop the same index so positions keep matching; the image row is hidden
        // only when the list becomes empty.
        mAdapter.remove(position);
        imageList.remove(position);
        if (imageList.size() == 0) {
            handleImageView();
        }
    }

    private void handleImageView() {
        boolean isShow = !imageList.isEmpty();
        recyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvImageTips.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /*发布*/
    private void releaseFantasy() {
        String content = edtDreamContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            SingletonToastUtil.showToast("请输入内容");
            return;
        }
        if (content.length() <= 10) {
            SingletonToastUtil.showToast("内容不能少于10个字啊~");
            return;
        }
        hideInput();
        handlePublish(content);
    }

    /**
     * 隐藏弹出的键盘
     */
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ivBack.getWindowToken(), 0);
    }

    /**
     * 弹出键盘
     */
    private void showInput() {
        // The 100 ms delay gives the view time to attach before focus and the keyboard are
        // requested.
        edtDreamContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    edtDreamContent.requestFocus();
                    inputManager.showSoftInput(edtDreamContent, 0);
                }
            }
        }, 100);
    }

    /*开始图片压缩，也是检测是否有图片发送逻辑的判断方法*/
    private void handlePublish(String content) {
        // On the first call photosStr is empty, so images go to compression. After the uploads
        // fill it, releaseFantasy calls here again and the else branch submits.
        if (!imageList.isEmpty() && TextUtils.isEmpty(photosStr)) {
            loading("图片压缩");
            uploadImageIndex = 0;
            // The list is kept and cleared so bitmaps from an earlier attempt are not uploaded
            // again.
            if (compressionImages == null) {
                compressionImages = new ArrayList<>();
            } else {
                compressionImages.clear();
            }
            compressionImage();
        } else {
            submitFantasy(content);
        }
    }

    /**
     * Luban output folder "8Fantasy" under external storage, created on demand.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/8Fantasy/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    private void compressionImage() {
        // Compresses one image per call, starting at uploadImageIndex; onSuccess calls this again
        // for the next image, so the files are handled strictly in order.
        Luban.with(this)
                .load(imageList.get(uploadImageIndex).getCropUrl())
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(path -> !(TextUtils.isEmpty(path)))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is decoded into a bitmap and kept in memory for the
                        // upload step.
                        compressionImages.add(BitmapFactory.decodeFile(file.getAbsolutePath()));
                        uploadImageIndex++;
                        // Once every image is done, the index goes back to 0 for the upload chain.
                        // With 3 images that happens after the third success.
                        if (uploadImageIndex == imageList.size()) {
                            uploadImageIndex = 0;
                            uploadImage();
                        } else {
                            compressionImage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The chain stops here and photosStr stays empty, so another press of
                        // release compresses all images again from index 0.
                        hideLoading();
                        SingletonToastUtil.showToast("图片压缩失败");
                    }
                }).launch();
    }

    /*上传照片*/
    private void uploadImage() {
        // The progress text shows a 1-based count, so the second image reads "上传中 - 2".
        loading("上传中" + " - " + (uploadImageIndex + 1));
        String smallPic = ImageUtil.bitmaptoString(compressionImages.get(uploadImageIndex));
        Map<String, Object> params = new ArrayMap<>(1);
        params.put("content", smallPic);

        // Full-view crops are labelled "1:1", every other crop mode "4:3".
        String ratio = imageList.get(uploadImageIndex).getCropMode() == ImageCropMode.CropViewScale_FULL ? "1:1" : "4:3";
        params.put("ratio", ratio);
        AutoNetUtil.executePost("21002", params, new UploadImageCallback());
    }

    /**
     * Handles the reply for a single image and either uploads the next one or goes back to
     * releaseFantasy.
     */
    private class UploadImageCallback implements IAutoNetDataCallBack<UploadPhotoResponse> {
        @Override
        public void onSuccess(UploadPhotoResponse response) {
            // Ids are joined in upload order: ids 7, 9 and 12 give "7,9,12".
            if (uploadImageIndex == 0) {
                photosStr = response.info.photo_id;
            } else {
                photosStr = photosStr + "," + response.info.photo_id;
            }
            // The last index is found from the adapter size, which replaceAll and remove keep
            // equal to imageList.size().
            if (uploadImageIndex == mAdapter.getDataSize() - 1) {
                releaseFantasy();
            } else {
                uploadImageIndex++;
                uploadImage();
            }
        }

        @Override
        public void onFailed(Throwable throwable) {
            // The partial id string is dropped, and the content is saved as a draft before the
            // screen closes.
            photosStr = "";
            uploadImageIndex = 0;
            hideLoading();
            setDreamList();
        }

        @Override
        public void onEmpty() {
            photosStr = "";
            uploadImageIndex = 0;
            hideLoading();
            setDreamList();
        }
    }

    /**
     * On success, an opened draft is removed and the editor is cleared. WORLD_TOP_REFRESH is posted
     * unless the mode is private (2).
     */
    private class SubmitFantasyCallback implements IAutoNetDataCallBack<BaseResponse> {
        @Override
        public void onSuccess(BaseResponse response) {
            SingletonToastUtil.showToast("发布成功");
            hideLoading();
            // Removes the draft this screen was opened with, by its list index.
            if (isDraft) {
                DraftDataUtil.getInstance().remove(position);
            }
            // Clearing the editor here means saveHistory in onDestroy stores null, so nothing
            // comes back as history.
            resetData();
            if (sendType != 2) {
                EventBus.getDefault().post(new CodeEvent(EventMark.WORLD_TOP_REFRESH));
            }
            finish();
        }

        @Override
        public void onFailed(Throwable throwable) {
            hideLoading();
            setDreamList();

        }

        @Override
        public void onEmpty() {
            hideLoading();
            setDreamList();
        }
    }

    /*提交梦想*/
    private void submitFantasy(String content) {
        loading("正在提交...");
        // photo is null when no upload has run, i.e. a post without images.
        Map<String, Object> parameters = new ArrayMap<>();
        parameters.put("title", "");
        parameters.put("content", content);
        parameters.put("photo", photosStr);
        parameters.put("type", 1);
        parameters.put("publish", sendType);/*1.公开2.悄悄3.匿名*/
        AutoNetUtil.executePost("20001", parameters, new SubmitFantasyCallback());
    }

    /**
     * A local entity shadows the field, so the loaded draft is left as it was; the text and images
     * are saved as a new draft, then the editor is cleared and the screen closes.
     */
    private void setDreamList() {
        DraftFantasyEntity mFantasyEntity = new DraftFantasyEntity();
        mFantasyEntity.setContent(edtDreamContent.getText().toString());
        mFantasyEntity.setImageItems(imageList);
        DraftDataUtil.getInstance().save(mFantasyEntity);
        SingletonToastUtil.showToast("发布失败，已存入草稿");
        resetData();
        finish();
    }

    /*输入文字*/
    private void showInputTextPopup(float x, float y) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_input_text, null);
        TextView tvText = contentView.findViewById(R.id.tv_input_text);
        // Shown under the line view, shifted by the offsets worked out in the text watcher.
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(line, (int) x, (int) y);
        tvText.setOnClickListener(view -> {
            popWindow.dissmiss();
            inputText();
        });
    }

    /*选择输入*/
    private void showSelectInputPopup(float x, float y) {
        // Two-option popup that appears only for a "+" at offset 0 with no images.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_select_input, null);
        TextView tvText = contentView.findViewById(R.id.tv_text);
        TextView tvImg = contentView.findViewById(R.id.tv_img);

        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(line, (int) x, (int) y);

        tvText.setOnClickListener(v -> {
            popWindow.dissmiss();
            inputText();
        });

        tvImg.setOnClickListener(v -> {
            // The first character, which is the triggering "+", is removed before the picker
            // opens; text that was only "+" becomes empty.
            String content = edtDreamContent.getText().toString();
            int length = content.length();
            String newStr = length == 1 ? "" : content.substring(1);
            edtDreamContent.setText(newStr);
            edtDreamContent.setSelection(newStr.length());
            popWindow.dissmiss();
            requestPermission();
        });
    }

    /**
     * Both storage write and camera must be granted before the picker opens. If either can still
     * show a rationale, the user is told to grant it in settings; otherwise the toast reports a
     * refusal.
     */
    private void requestPermission() {
        new DynamicPermissionEmitter(WriteDreamActivity.this).emitterPermission(
                map -> {
                    DynamicPermissionEntity write = map.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    DynamicPermissionEntity camera = map.get(Manifest.permission.CAMERA);
                    if (write.isGranted() && camera.isGranted()) {
                        selectImage();
                    } else if (write.shouldShowRequestPermissionRationable() || camera.shouldShowRequestPermissionRationable()) {
                        SingletonToastUtil.showToast("缺少必要权限，请到设置中添加权限");
                    } else {
                        SingletonToastUtil.showToast("您拒绝了权限");
                    }
                },
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
    }

    private void changeReleaseType() {
        // Each tap moves 1 → 2 → 3 → 1 and updates the icon and toast to match.
        if (sendType == 1) {
            sendType = 2;
            ivSelectType.setImageResource(R.drawable.icon_write_dream_private);
            SingletonToastUtil.showToast("现在是私密发布");
        } else if (sendType == 2) {
            sendType = 3;
            ivSelectType.setImageResource(R.drawable.icon_write_dream_anonymity);
            SingletonToastUtil.showToast("现在是匿名发布");
        } else if (sendType == 3) {
            sendType = 1;
            ivSelectType.setImageResource(R.drawable.icon_write_dream_pubilc);
            SingletonToastUtil.showToast("现在是公开发布");
        }
    }

    /*打开图片选择器*/
    private void selectImage() {
        // New picks reuse the crop mode of the first image, or -1 when there is none. The picker
        // gets 6 minus the current count as its limit, e.g. 4 when 2 images are chosen.
        int cropMode = imageList.isEmpty() ? -1 : imageList.get(0).getCropMode();
        ChooseImageActivity.showActivityForResult(this, 0, 6 - imageList.size(), cropMode);
    }

    /*输入文字*/
    private void inputText() {
        Editable editable = edtDreamContent.getText();
        // The "+" at currentInputPosition is swapped for an empty tag pair, and the cursor goes 6
        // characters in, between the tags: "ab+" becomes "ab[mask][/mask]" with the cursor at 8.
        editable.replace(currentInputPosition, currentInputPosition + 1, "");
        edtDreamContent.getText().insert(currentInputPosition, "[mask][/mask]");/*将【+】替换成【[mask][/mask]】*/
        edtDreamContent.setSelection(currentInputPosition + 6);
        showInput();
    }

    @Override
    protected void onDestroy() {
        // History is stored while the editor still holds its text, before the base class tears
        // down.
        saveHistory();
        super.onDestroy();
    }

    private void saveHistory() {
        //先检测输入框中是否有内容，如果没有内容表示没有数据
        String content = edtDreamContent.getText().toString().trim();
        // Empty text clears the stored history instead of saving an empty entry.
        if (TextUtils.isEmpty(content)) {
            DraftDataUtil.getInstance().saveHistory(null);
        } else {
            // Reuses the entity loaded at start and creates one only when none was loaded.
            if (mFantasyEntity == null) {
                mFantasyEntity = new DraftFantasyEntity();
            }
            mFantasyEntity.setContent(content);
            mFantasyEntity.setImageItems(imageList);
            DraftDataUtil.getInstance().saveHistory(mFantasyEntity);
        }
    }

    private void resetData() {
        // Empties editor, adapter and list together and hides the image row.
        edtDreamContent.setText("");
        mAdapter.clear();
        imageList.clear();
        handleImageView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the one used in selectImage.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            List<ImageItem> picList = data.getExtras().getParcelableArrayList("images");
            if (picList != null && picList.size() > 0) {
                // New picks are added after the current images and the adapter gets the whole list
                // back.
                imageList.addAll(picList);
                mAdapter.replaceAll(imageList);
                handleImageView();
            }
        }
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_write_dream;
    }
}
