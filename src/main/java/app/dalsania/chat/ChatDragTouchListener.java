/*
 * Touch handler for the owner panel on the chat screen. A vertical drag moves the panel by
 * changing its top margin, kept between the title bar and the input row. A release without a drag
 * calls onDalsaNiaBind for the room host. The fields carry state through one gesture and are reset
 * on each ACTION_DOWN.
 */
package app.dalsania.chat;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalroto.jalroto.R;

import app.listener.ComponentRegistry;
import app.listener.DalsaNiaListener;

public final class ChatDragTouchListener implements View.OnTouchListener {
    public final DalsaNiaChatFragment chatFragment;

    /**
     * downX and downY are relative to the view and only decide when a drag starts. lastRawY is a
     * screen coordinate used for the movement delta, because view-relative Y shifts as the panel
     * itself moves.
     */
    public float downX, downY;
    public boolean dragging;
    public float lastRawY;

    public ChatDragTouchListener(DalsaNiaChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                lastRawY = event.getRawY();
                dragging = false;
                // Returning true for DOWN keeps the MOVE and UP events of this gesture coming to
                // this listener.
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);
                // A drag starts only once vertical travel is larger than horizontal travel and
                // exceeds 10 pixels. After that it stays on until the next DOWN.
                if (!dragging && dy > dx && dy > 10) {
                    dragging = true;
                }
                if (dragging) {
                    float movedY = event.getRawY() - lastRawY;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    params.topMargin += (int) movedY;
                    int minTop = chatFragment.getView().findViewById(R.id.title_rl).getBottom();
                    View et = chatFragment.getView().findViewById(R.id.dream_room_chat_et);
                    int maxTop = ((View) et.getParent()).getTop();
                    // Clamps the margin to the range from the title bottom to the input row's top
                    // minus the panel height. For example, minTop 120, maxTop 1500 and height 200
                    // give 120 to 1300. If that upper bound falls below minTop, minTop wins
                    // because max is applied last.
                    params.topMargin = Math.max(minTop, Math.min(params.topMargin, maxTop - v.getHeight()));
                    v.setLayoutParams(params);
                    lastRawY = event.getRawY();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Only UP without a drag is treated like a tap; CANCEL is not.
                if (!dragging && event.getAction() == MotionEvent.ACTION_UP) {
                    ComponentRegistry.get(DalsaNiaListener.class)
                            .onDalsaNiaBind(chatFragment.getActivity(), chatFragment.roomHost);
                }
                return true;
            }
        }
        return false;
    }
}
