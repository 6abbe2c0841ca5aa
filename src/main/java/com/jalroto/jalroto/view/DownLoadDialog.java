/*
 * Dialog with a title, a progress bar and a percentage label. The layout is set and its views
 * looked up in the constructor, so the setters work right after construction, even before show.
 * settext only formats its number with a percent sign, for example 42 shows as 42%, and does not
 * move the bar, so callers update both separately.
 */
package com.jalroto.jalroto.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalroto.jalroto.R;

public class DownLoadDialog extends Dialog {


    private ProgressBar progress;
    private TextView tv_update_version;
    private TextView tv_num;

    public DownLoadDialog(Context context) {
        super(context, R.style.Dialog_No_Board);

        setContentView(R.layout.dialog_toast);
        initView();

    }

    private void initView() {
        tv_update_version= (TextView)this.findViewById(R.id.tv_update_version);
        tv_num =(TextView)this.findViewById(R.id.tv_num);
        progress=(ProgressBar) this.findViewById(R.id.progressBar);
    }

    public void setprogress(int value){
        progress.setProgress(value);
    }
    public void setTitleText(String title){
        tv_update_version.setText(title);
    }
    public  void settext(int value){
        tv_num.setText(value+"%");
    }
}
