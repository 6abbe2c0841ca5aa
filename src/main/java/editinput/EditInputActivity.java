/*
 * Base screen for editing one short text value: subclasses supply the title, initial text, hint,
 * tip, length limit, request and submit handling, and onCreate wires them into a fixed layout.
 * onCreate fills the title, input and tip, caps the input with a LengthFilter of getMaxLength, and
 * attaches a watcher that refreshes the counter on each edit. The counter shows the trimmed length
 * over the maximum. The input background is a rounded shape coloured by the current night mode,
 * and a task is posted to the main thread 400 ms after setup.
 */
package editinput;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import app.base2.BaseActivity;

import app.core.DpUtils;
import app.core.ResourceUtils;
import app.core.ShapeBuilder;
import app.core.MainThread;
import app.core.ViewUtils;

import request.BaseRequest;

import app.ui.action.ClickDispatcher;
import app.ui.action.OnClickDispatcher;

import com.jalroto.jalroto.R;

import app.handler.ListenerHandler;

import textwatch.EmptyTextWatcher;

public abstract class EditInputActivity extends BaseActivity {

    public static final int DEFAULT_FLAG;

    public EditText inputView;
    public TextView counterView;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Title text
     */
    public abstract String getTitleText();

    /**
     * Initial text in input field
     */
    public abstract String getInitialText();

    /**
     * Hint text for input field
     */
    public abstract String getHint();

    /**
     * Tip text
     */
    public abstract String getTipText();

    /**
     * Max text length
     */
    public int getMaxLength() {
        // Default cap of 20 characters; it feeds both the LengthFilter and the counter's
        // denominator, so an override changes both.
        return 20;
    }

    /**
     * Request for the given text
     */
    public abstract BaseRequest<?> createRequest(String text);

    /**
     * Handles the given text
     */
    public abstract void onSubmit(String text);

    /**
     * Kept as a field so onCreate can register this single instance; every text change recomputes
     * the counter.
     */
    public final EmptyTextWatcher textWatcher = new EmptyTextWatcher() {

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            updateCounter();
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化内容页
        setContentView(R.layout.activity_edit_profile_0);
        TextView title = findViewById(com.jalroto.jalroto.R.id.title);

        title.setText(getTitleText());

        ViewUtils.setClickListener(findViewById(R.id.back), new ClickDispatcher(4, this), true); // 设置点击事件

        inputView = findViewById(R.id.input);
        inputView.setText(getInitialText());
        inputView.setHint(getHint());

        // 限制文本长度
        inputView.setFilters((InputFilter[]) new InputFilter[]{new InputFilter.LengthFilter(this.getMaxLength())});
        inputView.addTextChangedListener(this.textWatcher);

        // 设置输入框背景
        ShapeBuilder builder = new ShapeBuilder();
        boolean isNight = false;


        try {
            // Masks uiMode with 0x30, the night-mode bits; 32 means night is on, so only that
            // picks the dark fill, and any exception here leaves the light fill.
            int nightMask = this.getResources().getConfiguration().uiMode & 0x30;
            if (nightMask == 32) {
                isNight = true;
            }

        } catch (Exception e) {
        }

        builder.fillColor = ResourceUtils.getColor(isNight ? R.color.c_1d1e1f : R.color.c_ffffff);
        // All four corners share the same 12 dp radius, giving a fully rounded box.
        float cornerTop = DpUtils.dpToPx(12);
        builder.topLeft = cornerTop;
        builder.topRight = cornerTop;
        builder.bottomLeft = cornerTop;
        builder.bottomRight = cornerTop;

        inputView.setBackground(builder.build());

        // 设置确定按钮
        ViewUtils.setClickListener(findViewById(R.id.confirm), new OnClickDispatcher(6, this), true);

        counterView = findViewById(R.id.counter);
        TextView tipView = findViewById(R.id.tip);
        tipView.setText(getTipText());

        updateCounter();

        // 光标定位到最后
        inputView.setSelection(inputView.getText().length());

        MainThread.handler.postDelayed(new ListenerHandler(3, this), 400L);
    }

    public final void updateCounter() {
        // Trimming means spaces at either end are not counted: with the initial text " ab " and
        // the default maximum, the counter shows 2/20.
        int current = inputView.getText().toString().trim().length();
        counterView.setText(current + "/" + getMaxLength());
    }
}
