/*
 * First-run consent screen: it shows a sentence with two tappable phrases that open the user
 * agreement and the privacy policy in an external viewer, plus accept and exit buttons. Accepting
 * saves a true PrivacyPolicy flag in the eightfantry preferences, starts StartActivity and
 * finishes; exiting only finishes. initView must run before register, because register attaches
 * listeners to the views that initView looks up.
 */
package com.jalroto.jalroto.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.util.SharedPreferenceUtil;

public class PrivacyPolicyActivity extends FragmentActivity {

    private TextView tvDesc;
    private TextView tvOk;
    private TextView tvExit;

    public static void showActivity(Context context) {
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy );
        initView();
        register();
    }

    private void register() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before StartActivity starts; finish() removes this screen so
                // Back does not return to it.
                SharedPreferenceUtil.save("eightfantry", "PrivacyPolicy", true);
                Intent intent = new Intent(PrivacyPolicyActivity.this, StartActivity.class);
                startActivity(intent);
                finish();
            }
        });

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Leaves without writing the PrivacyPolicy flag.
               finish();
            }
        });
    }

    private void initView() {
        tvDesc = findViewById(R.id.tvDesc);
        tvOk = findViewById(R.id.tvOk);
        tvExit = findViewById(R.id.tvExit);

        // Span offsets are character indices into this literal: 9–13 covers the four characters
        // after the first space, and 16–20 covers the last four, ending at the string's length of
        // 20. If the text is edited, the offsets must change with it, or setSpan throws
        // IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString("你可以阅读完整版 用户协议 和 隐私政策");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openUrl("http://policy-docs.example/doc/agreement.html");
            }
        }, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // UnderlineSpan is subclassed only to paint the same range in the link colour with
        // underlining turned off.
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#7466CA"));
                ds.setUnderlineText(false);
            }
        }, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openUrl("http://policy-docs.example/doc/privacy_policy.html");
            }
        }, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#7466CA"));
                ds.setUnderlineText(false);
            }
        }, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDesc.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens the URL with an ACTION_VIEW intent in a new task; startActivity throws
     * ActivityNotFoundException if no installed app can handle the URI.
     */
    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
