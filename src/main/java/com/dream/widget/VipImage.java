/*
 * A compound avatar view: a RelativeLayout that inflates a layout holding an avatar image and a
 * frame image, and loads both through Glide. Each setter first toggles the frame's visibility,
 * then puts one margin on all four sides of the avatar, then starts the image loads.
 */
package com.dream.widget;

import app.core.DpUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalroto.jalroto.R;

public class VipImage extends RelativeLayout {
    public ImageView frameView;
    public ImageView avatarView;

    public VipImage(Context context) {
        this(context, null);
    }

    public VipImage(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        //加载布局文件
        View content = LayoutInflater.from(context).inflate(R.layout.vip_image_view, this, true);
        // Inflating with attachToRoot true makes content this view, so the lookups search the
        // inflated children.
        avatarView = (ImageView) content.findViewById(R.id.vip_avatar_iv);
        frameView = (ImageView) content.findViewById(R.id.vip_avatar_frame_iv);
    }

    /**
     * 设置头像及头像框
     */
    public final void setAvatarWithFrame(String url, int margin, String frameUrl, boolean showFrame) {
        frameView.setVisibility(showFrame ? View.VISIBLE : View.GONE);
        // The margin is in dp, and zero or a negative value gives no margin.
        int val = margin > 0 ? DpUtils.dpToPxInt(margin) : 0;
        // This cast works only if the avatar's layout params are RelativeLayout params.
        LayoutParams params = (LayoutParams) avatarView.getLayoutParams();
        params.topMargin = params.bottomMargin = params.leftMargin = params.rightMargin = val;
        // The params are set back so the new margins trigger a relayout.
        avatarView.setLayoutParams(params);
        // TextUtils.isEmpty covers null too, so a missing frame URL leaves the frame view's
        // current image in place.
        if (!TextUtils.isEmpty(frameUrl)) {
            Glide.with(frameView).load(frameUrl).into(frameView);
        }
        ((RequestBuilder) ((RequestBuilder) Glide.with(avatarView).load(url).dontAnimate()).circleCrop()).into(avatarView);
    }

    public final void setAvatar(String url, boolean showFrame, int offset) {
        frameView.setVisibility(showFrame ? View.VISIBLE : View.GONE);
        // A margin is applied only when the frame is shown and the offset is positive.
        int val = offset > 0 && showFrame ? DpUtils.dpToPxInt(offset) : 0;
        LayoutParams params = (LayoutParams) avatarView.getLayoutParams();
        params.topMargin = params.bottomMargin = params.leftMargin = params.rightMargin = val;
        avatarView.setLayoutParams(params);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(frameView).load(url).into(frameView);
        }
        Glide.with(avatarView).load(R.drawable.ic_user_1).into(avatarView);
    }
}
