/*
 * Hosts a shared screen where the user types a value plus a six-character code, with subclasses
 * supplying the title, hint, filters, input type and starting text. onCreate wires the views in a
 * fixed order, gives sendCodeTimer the send-code view and picks the timer's email or phone
 * supplier from the title. Both fields share one watcher, so every edit rechecks whether confirm
 * is enabled. handleMergeError turns an ApiException with code 2023 carrying a BindInfo into a
 * merge dialog that runs MergeAccountTask, and shows other API errors as a toast.
 */
package app.account.bind;

import app.base2.BaseActivity;
import app.core.ResourceUtils;
import com.jalroto.jalroto.util.ToastUtil;
import app.core.ViewUtils;
import countdown.CountdownTimer;
import app.dialog.RunAndDismissOnClickListener;
import app.dalsania.list.DispatchConsumer;
import request.BaseRequest;
import app.inputcontent.CallbackDispatcher;
import app.ui.ClickDispatcher;
import model.account.BindInfo;
import permission.ClickHandler;
import textwatch.EmptyTextWatcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.net.ApiException;
import com.jalroto.jalroto.R;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BindAccountActivity extends BaseActivity {
    public static final int MODE_DEFAULT = 0;
    /**
     * Lives as long as the screen; onCreate gives it the send-code view and exactly one supplier,
     * chosen from the title.
     */
    public final CountdownTimer sendCodeTimer = new CountdownTimer(1);
    public Disposable requestObserver;
    public EditText inputEdit;
    public EditText verifyCodeEdit;
    public View confirmView;
    /**
     * Shared by both fields, so an edit in either reruns the enabled check; it depends on
     * confirmView being assigned before the first text change.
     */
    public final EmptyTextWatcher inputWatcher = new EmptyTextWatcher() {
        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            updateConfirmEnabled();
        }
    };

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with no Intent closes this screen; a result carrying data, or any other
        // result code, leaves it open.
        if (resultCode == Activity.RESULT_OK && data == null) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);

        View back = findViewById(R.id.back);
        ViewUtils.setClickListener(back, new ClickHandler(17, this), true);

        TextView title = findViewById(com.jalroto.jalroto.R.id.title);
        String titleStr = getTitleText();
        title.setText(titleStr);

        inputEdit = findViewById(R.id.input);
        inputEdit.setHint(getInputHint());
        // A null array keeps the field's default filters instead of replacing them.
        InputFilter[] inputFilters = getInputFilters();
        if (inputFilters != null) {
            inputEdit.setFilters(inputFilters);
        }
        inputEdit.setInputType(getInputType());
        inputEdit.addTextChangedListener(inputWatcher);

        verifyCodeEdit = findViewById(R.id.verify_code);
        // The code field is capped at six characters, whatever filters the subclass gives the main
        // field.
        verifyCodeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        verifyCodeEdit.addTextChangedListener(inputWatcher);

        TextView sendVerifyView = findViewById(R.id.send_verify_code);
        ViewUtils.setClickListener(sendVerifyView, new ClickDispatcher(12, this), true);
        sendCodeTimer.view = sendVerifyView;

        // A title containing 邮箱 gives the timer an email supplier and clears phoneMode; any other
        // title, including a null or empty one, keeps the timer's own phoneMode and gives it a
        // phone supplier.
        if (!TextUtils.isEmpty(titleStr) && titleStr.contains("邮箱")) {
            sendCodeTimer.emailSupplier = new DispatchConsumer(9, this);
            sendCodeTimer.phoneMode = false;
        } else {
            sendCodeTimer.phoneSupplier = new CallbackDispatcher(14, this);
        }

        confirmView = findViewById(R.id.confirm);
        ViewUtils.setClickListener(confirmView, new app.ui.action.ClickHandler(12, this), false);
        // Runs once here so the button starts disabled while both fields are empty.
        updateConfirmEnabled();

        // Done last because setText fires inputWatcher, which needs confirmView to exist, so the
        // button state already reflects the default input.
        String defaultInput = getDefaultInput();
        inputEdit.setText(defaultInput);
    }

    public final void updateConfirmEnabled() {
        // Both fields must be non-empty; for example, a filled input with an empty code leaves
        // confirm disabled.
        boolean isEnabled = !TextUtils.isEmpty(inputEdit.getText()) && !TextUtils.isEmpty(verifyCodeEdit.getText());
        confirmView.setEnabled(isEnabled);
    }

    /**
     * Only code 2023 with a BindInfo payload opens the dialog and returns early; every other path
     * ends at printStackTrace.
     */
    public final void handleMergeError(String verifyCode, Throwable e) {
        if (e instanceof ApiException) {
            final ApiException ae = (ApiException) e;
            if (ae.code == 2023) {
                Object data = ae.rawResponse != null ? ae.rawResponse.data : null;
                if (data instanceof BindInfo) {
                    BindInfo bindInfo = (BindInfo) data;
                    // True when the returned BindInfo has a null or empty email; it picks the
                    // dialog wording below and the scene MergeAccountTask sends.
                    boolean isEmail = TextUtils.isEmpty(bindInfo.email);
                    MergeAccountTask mergeTask = new MergeAccountTask(this, isEmail, bindInfo, verifyCode);
                    Dialog dialog = new Dialog(this);
                    // The transparent window background lets the layout's own shape show instead
                    // of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.dialog_merge_account);
                    String type = isEmail ? "手机号" : "邮箱";
                    String tips = ResourceUtils.getFormattedString(R.string.merge_account_tips, type);
                    ((TextView) dialog.findViewById(R.id.merge_tips)).setText(tips);
                    ViewUtils.setClickListener(dialog.findViewById(R.id.merge_confirm), new RunAndDismissOnClickListener(mergeTask, dialog, 1), true);
                    ViewUtils.setClickListener(dialog.findViewById(R.id.cancel), new ClickDispatcher(4, dialog), true);
                    // Touches outside the window don't dismiss it; only its own views or the back
                    // key do.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    return;
                }
            }
            // The exception message wins; the raw response message is used only when that is empty
            // and a raw response exists, so msg can still be empty.
            String msg = ae.getMessage();
            if (TextUtils.isEmpty(msg) && ae.rawResponse != null) {
                msg = ae.rawResponse.message;
            }
            ToastUtil.show(msg);
        }
        // Non-API errors reach only this line, with no toast.
        e.printStackTrace();
    }

    /**
     * Also decides the timer's email or phone path in onCreate; null and empty are both handled
     * there.
     */
    public abstract String getTitleText();

    public abstract InputFilter[] getInputFilters();

    public abstract int getInputType();

    public abstract String getInputHint();

    public abstract String getDefaultInput();

    public abstract BaseRequest<?> requestVerifyCode(String code, String input);

    public abstract void submitInput(String code);
}
