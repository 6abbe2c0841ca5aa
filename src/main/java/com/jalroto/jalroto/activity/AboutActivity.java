/*
 * Shows the about screen: the app's version name, a back button that closes the screen, and a line
 * of text whose two phrases each open a document page in ReadMeActivity. Both clickable phrases
 * are built as spans on one SpannableString before it is put into the TextView.
 */
package com.jalroto.jalroto.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalroto.jalroto.R;

public class AboutActivity extends BaseActivity {


    private TextView tv_activity_regist_readme;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TextView tv_version = (TextView)findViewById(R.id.textView6);
        // getVersionName returns an empty string when the package lookup fails, so the label then
        // reads just "V ".
        tv_version.setText("V " + getVersionName());

        findViewById(R.id.iv_back).setOnClickListener(v -> AboutActivity.this.finish());

        tv_activity_regist_readme = (TextView) findViewById(R.id.tv_activity_regist_readme);

        SpannableString spanableInfo = new SpannableString("用户协议 和 隐私政策");
        // Characters 0 to 4 cover the first four-character phrase; the end index is exclusive, so
        // the space at index 4 is not clickable.
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ReadMeActivity.showActivity(AboutActivity.this, "用户协议", "http://docs.example/doc/agreement.html");

            }
        }, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This UnderlineSpan subclass is used only to recolor the same range and turn underline
        // drawing off.
        spanableInfo.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#7466CA"));
                ds.setUnderlineText(false); //去掉下划线
            }
        }, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Indices 7 to 11 cover the last phrase: the first phrase (4 characters), a space, one
        // character and another space fill indices 0 to 6, and the string ends at 11.
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ReadMeActivity.showActivity(AboutActivity.this, "隐私政策", "http://docs.example/doc/privacy_policy.html");

            }
        }, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#7466CA"));
                ds.setUnderlineText(false); //去掉下划线
            }
        }, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_activity_regist_readme.setText(spanableInfo);
        //不设置 没有点击事件
        tv_activity_regist_readme.setMovementMethod(LinkMovementMethod.getInstance());

    }

}
