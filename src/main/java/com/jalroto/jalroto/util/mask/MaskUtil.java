/*
 * Renders message text into a TextView in one of two ways. For text holding the placeholder
 * string, each occurrence becomes a colored bracket with three icon spans, built by appending
 * pieces to the TextView. Otherwise each [mask]…[/mask] pair is turned into colored, bracketed
 * text by HTML-encoding the content, replacing the tags with font markup and parsing it with
 * Html.fromHtml. The class is a lazily created singleton with no per-call state besides the two
 * pattern strings.
 */
package com.jalroto.jalroto.util.mask;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalroto.jalroto.R;
import com.quadaren.jalroto.OverAllsituationConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MaskUtil
{
    private static MaskUtil sMaskUtil;
    /**
     * mask标记符正则表达式
     */
    private String regStr = "\\[mask\\](.*?)\\[/mask\\]";
    /**
     * 安全保证字符串
     */
    private String regSecurityStr = "【戴面具的信息】";

    private MaskUtil()
    {

    }

    /**
     * Double-checked lock: the inner null check stops two threads that both saw null from each
     * creating an instance.
     */
    public static MaskUtil getInstance()
    {
        if (sMaskUtil == null)
        {
            synchronized (MaskUtil.class)
            {
                if (sMaskUtil == null)
                {
                    sMaskUtil = new MaskUtil();
                }
            }
        }
        return sMaskUtil;
    }

    public void showContent(TextView mTextView,String content)
    {
        // The mode depends only on whether the placeholder appears anywhere in content.
        Pattern pattern = Pattern.compile(regSecurityStr);
        Matcher matcher = pattern.matcher(content);
        if (matcher.find())
        {
            showContentForOthers(mTextView,content);
        }else
        {
            showContentForSelf(mTextView,content);
        }
    }

    public void showContent(TextView mTextView,String content,boolean isOthers)
    {
        if (isOthers)
        {
            showContentForOthers(mTextView,content);
        }else
        {
            showContentForSelf(mTextView,content);
        }
    }

    public void showContentForOthers(TextView mTextView,String content)
    {
        Pattern pattern = Pattern.compile(regSecurityStr);
        Matcher matcher = pattern.matcher(content);
        if (matcher == null)
        {
            mTextView.setText(content);
            return;
        }

        int maskContentEndPosition = 0;
        //获取最后一个匹配的结束位置
        while (matcher.find())
        {
            maskContentEndPosition = matcher.end();
        }
        // Limit -1 keeps trailing empty strings, so there is one more piece than placeholders;
        // example: "a【戴面具的信息】b【戴面具的信息】" splits into "a", "b", "" and gets two icon groups.
        String[] items = content.split(regSecurityStr, -1);
        for (int i = 0; i < items.length; i++)
        {
            if (i == 0)
            {
                // setText on the first piece clears what the view showed before; the later pieces
                // are appended.
                mTextView.setText(items[i]);
            } else
            {
                mTextView.append(items[i]);
            }
            if (i < items.length - 1)
            {
                addSecurityContent(mTextView);
            }
        }
    }

    public void showContentForSelf(TextView mTextView,String content)
    {
        Pattern pattern = Pattern.compile(regStr);
        Matcher matcher = pattern.matcher(content);
        if (matcher == null)
        {
            mTextView.setText(content);
            return;
        }
        List<MaskBean> beanList = new ArrayList<>();
        //获取匹配的标志内容和带标记内容
        while (matcher.find())
        {
            MaskBean maskBean = new MaskBean();
            maskBean.setStart(matcher.start());
            maskBean.setEnd(matcher.end());
            maskBean.setMaskContent(matcher.group(1));
            maskBean.setMaskWithContent(matcher.group());
            beanList.add(maskBean);
        }
        //替换需要标记的内容
        String resultContent = TextUtils.htmlEncode(content);
        for (MaskBean bean : beanList)
        {
            String tempStr = "<font color = #6B5ACD>【" + TextUtils.htmlEncode(bean.getMaskContent()) + "】 </font>";
            resultContent = resultContent.replace(TextUtils.htmlEncode(bean.getMaskWithContent()), tempStr);
        }
        if(!TextUtils.isEmpty(resultContent)){
            // Html.fromHtml collapses plain newlines, so they become <br> to keep line breaks.
            resultContent = resultContent.replace("\n", "<br>");
        }
        Spanned spanned;
        // From N on, the flags overload is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            spanned = Html.fromHtml(resultContent, Html.FROM_HTML_MODE_LEGACY);
        } else
        {
            spanned = Html.fromHtml(resultContent);
        }
        mTextView.setText(spanned);
    }

    private void addSecurityContent(TextView mTextView)
    {
        Spanned spanned1;
        Spanned spanned2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            spanned1 = Html.fromHtml("<font color = #6B5ACD>【 </font>", Html.FROM_HTML_MODE_LEGACY);
            spanned2 = Html.fromHtml("<font color = #6B5ACD> 】</font>", Html.FROM_HTML_MODE_LEGACY);
        } else
        {
            spanned1 = Html.fromHtml("<font color = #6B5ACD>【 </font>");
            spanned2 = Html.fromHtml("<font color = #6B5ACD> 】</font>");
        }
        mTextView.append(spanned1);
        mTextView.append(getSecurityIconStr());
        mTextView.append(getSecurityIconStr());
        mTextView.append(getSecurityIconStr());
        mTextView.append(spanned2);
    }

    public SpannableString getSecurityIconStr()
    {
        //构造文字和图片混排，2对应CustomImageSpan的字体居中对齐
        CustomImageSpan span = new CustomImageSpan(OverAllsituationConstants.sAppContext, R.drawable.icon_gui, 2);
        //构建span string
        SpannableString spannableString = new SpannableString("img ");
        // The span covers the first three characters of "img ", so the fourth character, a space,
        // stays as plain text after the icon.
        spannableString.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
