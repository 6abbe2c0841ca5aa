/*
 * Drives a four-digit PIN keypad for the privacy lock in one of three modes read from the fragment
 * arguments: set a new password, change the existing one, or turn the lock off. Each key press
 * goes through onClick to appendDigit, which fills firstInput to four digits and then secondInput.
 * It checks or saves the password through PrivateLockManager and finishes the activity on success.
 * updatePinDots mirrors whichever buffer is active onto the four dot images, and the delete key
 * trims the buffer currently being typed.
 */
package passcode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalroto.jalroto.R;

import app.ui.fragment.BaseFragment;
import app.lock.PrivateLockManager;
import app.util.CollectionUtils;

/**
 *  Privacy lock password setting fragment
 *
 */
public class SetPasswordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Mode values match the int passed under KEY_BUNDLE_SET_PW; any other value leaves the title
     * and top prompt unset.
     */
    public static final int MODE_NEW = 0;           //新建密码
    private static final int MODE_MODIFY = 1;       //修改密码
    private static final int MODE_DISABLE = 2;      //关闭隐私锁

    public TextView titleText;         //顶部标题
    public TextView backButton;        //返回按钮
    public TextView tipsTopText;       //顶部提示文本
    public TextView tipsBottomText;    //底部提示文本

    public ImageView pinDot1;          //输入框的4个点
    public ImageView pinDot2;          //输入框的4个点
    public ImageView pinDot3;          //输入框的4个点
    public ImageView pinDot4;          //输入框的4个点

    public TextView numberButton0;     //数字
    public TextView numberButton1;     //数字
    public TextView numberButton2;     //数字
    public TextView numberButton3;     //数字
    public TextView numberButton4;     //数字
    public TextView numberButton5;     //数字
    public TextView numberButton6;     //数字
    public TextView numberButton7;     //数字
    public TextView numberButton8;     //数字
    public TextView numberButton9;     //数字
    public TextView deleteButton;      //删除

    public int mode = MODE_NEW;        //界面模式
    /**
     * In modify mode this holds the old password; once verified it stays at four digits, which
     * sends later digits into secondInput.
     */
    public StringBuilder firstInput = new StringBuilder();     //第一次输入
    public StringBuilder secondInput = new StringBuilder();    //第二次输入


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_set_pw, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText = view.findViewById(com.jalroto.jalroto.R.id.title);
        backButton = view.findViewById(R.id.back);
        tipsTopText = view.findViewById(R.id.tips_top_tv);
        tipsBottomText = view.findViewById(R.id.tips_bottom_tv);
        RelativeLayout pinCodeContainer = view.findViewById(R.id.pw_input_rl);
        pinDot1 = view.findViewById(R.id.pw_1_iv);
        pinDot2 = view.findViewById(R.id.pw_2_iv);
        pinDot3 = view.findViewById(R.id.pw_3_iv);
        pinDot4 = view.findViewById(R.id.pw_4_iv);

        numberButton0 = view.findViewById(R.id.number_0);
        numberButton1 = view.findViewById(R.id.number_1);
        numberButton2 = view.findViewById(R.id.number_2);
        numberButton3 = view.findViewById(R.id.number_3);
        numberButton4 = view.findViewById(R.id.number_4);
        numberButton5 = view.findViewById(R.id.number_5);
        numberButton6 = view.findViewById(R.id.number_6);
        numberButton7 = view.findViewById(R.id.number_7);
        numberButton8 = view.findViewById(R.id.number_8);
        numberButton9 = view.findViewById(R.id.number_9);
        deleteButton = view.findViewById(R.id.number_delete);
        // Delete key text is white in night mode and near-black otherwise.
        deleteButton.setTextColor(CollectionUtils.parseColor((isNightMode())?"#ffffff":"#ff101010"));
        backButton.setOnClickListener(this);
        numberButton0.setOnClickListener(this);
        numberButton1.setOnClickListener(this);
        numberButton2.setOnClickListener(this);
        numberButton3.setOnClickListener(this);
        numberButton4.setOnClickListener(this);
        numberButton5.setOnClickListener(this);
        numberButton6.setOnClickListener(this);
        numberButton7.setOnClickListener(this);
        numberButton8.setOnClickListener(this);
        numberButton9.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // Missing arguments keep the default of new mode.
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mode = bundle.getInt("KEY_BUNDLE_SET_PW", 0);
            }
        } catch (Exception e) {
        }

        if (mode == MODE_NEW) {
            titleText.setText("输入隐私锁密码");
            tipsTopText.setText("请输入密码");
        } else if (mode == MODE_MODIFY) {
            titleText.setText("修改密码");
            tipsTopText.setText("请输入旧密码");
        } else if (mode == MODE_DISABLE) {
            titleText.setText("关闭隐私锁");
            tipsTopText.setText("请输入密码");
        }

    }

    /**
     * Digits go into firstInput until it has four and into secondInput after that; what happens at
     * the fourth digit depends on the mode.
     */
    public final void appendDigit(int digit){
        if (firstInput.length() < 4) {
            firstInput.append(digit);
            updatePinDots(firstInput);

            // In disable mode the fourth digit either finishes the activity or clears firstInput,
            // so that mode never reaches secondInput.
            if (firstInput.length() == 4){
                if (mode == MODE_DISABLE) {
                    if (TextUtils.equals(PrivateLockManager.getLockPassword(), firstInput.toString())) {
                        PrivateLockManager.clearLockPassword();
                        getActivity().finish();
                    } else {
                        tipsBottomText.setText("密码错误，请重新输入");
                        // Clearing the buffer lets the user retry from the first digit, and
                        // refreshing from the empty buffer hides all four dots.
                        firstInput.delete(0, firstInput.length());
                        updatePinDots(firstInput);
                    }

                } else if (mode == MODE_MODIFY) {
                    if (TextUtils.equals(PrivateLockManager.getLockPassword(), firstInput.toString())) {
                        tipsTopText.setText("请输入新密码");
                        tipsBottomText.setText("");
                        // firstInput is kept full here so the next digit takes the else branch;
                        // drawing the still-empty secondInput clears the dots for the new
                        // password.
                        updatePinDots(secondInput);
                    } else {
                        tipsBottomText.setText("密码错误，请重新输入");
                        firstInput.delete(0, firstInput.length());
                        updatePinDots(firstInput);
                    }

                } else if (mode == MODE_NEW) {
                    tipsTopText.setText("确认隐私锁密码");
                    // The full firstInput now routes digits to secondInput, which serves as the
                    // confirmation entry.
                    updatePinDots(secondInput);
                }
            }

        } else {
            secondInput.append(digit);
            updatePinDots(secondInput);

            // At four digits, new mode compares both entries, while modify mode saves secondInput
            // directly as the new password.
            if (secondInput.length() == 4) {
                if (mode == MODE_NEW) {
                    if (TextUtils.equals(firstInput.toString(), secondInput.toString())) {
                        PrivateLockManager.saveLockPassword(secondInput.toString());
                        getActivity().finish();
                    } else {
                        tipsTopText.setText("请输入密码");
                        tipsBottomText.setText("两次密码输入不一致，请重新输入");
                        // A mismatch resets both buffers so the user starts over with the first
                        // entry, and the top prompt returns to asking for the password.
                        firstInput.delete(0, firstInput.length());
                        secondInput.delete(0, secondInput.length());
                        updatePinDots(secondInput);
                    }

                } else if (mode == MODE_MODIFY) {
                    PrivateLockManager.saveLockPassword(secondInput.toString());
                    getActivity().finish();

                }
            }
        }

    }

    /**
     * Dot n is shown when input has at least n characters; for example, length 2 shows dots 1 and
     * 2 and hides 3 and 4. INVISIBLE keeps the space of hidden dots so the row does not shift, and
     * a null input leaves the dots unchanged.
     */
    public final void updatePinDots(StringBuilder input) {
        if (input == null) {
            return;
        }

        boolean show1 = (input.length() >= 1);
        boolean show2 = (input.length() >= 2);
        boolean show3 = (input.length() >= 3);
        boolean show4 = (input.length() >= 4);

        pinDot1.setVisibility(show1 ? View.VISIBLE : View.INVISIBLE);
        pinDot2.setVisibility(show2 ? View.VISIBLE : View.INVISIBLE);
        pinDot3.setVisibility(show3 ? View.VISIBLE : View.INVISIBLE);
        pinDot4.setVisibility(show4 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        // Back closes the hosting activity without saving anything.
        if (id == R.id.back) {
            getActivity().finish();

        } else if (id == R.id.number_0) {
            appendDigit(0);

        } else if (id == R.id.number_1) {
            appendDigit(1);

        } else if (id == R.id.number_2) {
            appendDigit(2);

        } else if (id == R.id.number_3) {
            appendDigit(3);

        } else if (id == R.id.number_4) {
            appendDigit(4);

        } else if (id == R.id.number_5) {
            appendDigit(5);

        } else if (id == R.id.number_6) {
            appendDigit(6);

        } else if (id == R.id.number_7) {
            appendDigit(7);

        } else if (id == R.id.number_8) {
            appendDigit(8);

        } else if (id == R.id.number_9) {
            appendDigit(9);

        } else if (id == R.id.number_delete) {
            // Deletion works on secondInput first, since it can be non-empty only after firstInput
            // is complete.
            if (secondInput.length() > 0) {
                secondInput.delete(secondInput.length() - 1, secondInput.length());
                updatePinDots(secondInput);

            } else if (firstInput.length() >= 4) {
                if (mode == MODE_NEW) {
                    //不处理

                } else if (mode == MODE_MODIFY) {
                    if (!TextUtils.equals(PrivateLockManager.getLockPassword(), firstInput.toString())) {
                        firstInput.delete(firstInput.length() - 1, firstInput.length());
                        updatePinDots(firstInput);
                    }

                } else if (mode == MODE_DISABLE) {
                    firstInput.delete(firstInput.length() - 1, firstInput.length());
                    updatePinDots(firstInput);

                }

            } else if (firstInput.length() > 0) {
                firstInput.delete(firstInput.length() - 1, firstInput.length());
                updatePinDots(firstInput);

            }

        }


    }
}
