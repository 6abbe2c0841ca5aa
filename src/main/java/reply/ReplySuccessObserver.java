/*
 * Shows the reply-success toast on each change. The value must be a HomogeneousPair, or the cast
 * throws a ClassCastException.
 */
package reply;

import app.core.HomogeneousPair;
import com.jalroto.jalroto.util.ToastUtil;

import live.LiveValue2;

import com.jalroto.jalroto.R;

public final class ReplySuccessObserver implements LiveValue2.Observer {
    @Override
    public final void onChanged(Object v) {
        final HomogeneousPair result = (HomogeneousPair) v;
        ToastUtil.show(R.string.reply_success_0);
    }
}
