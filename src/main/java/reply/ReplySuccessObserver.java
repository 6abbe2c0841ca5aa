package reply;

import app.core.HomogeneousPair;
import app.core.ToastUtil;

import live.LiveValue2;

import com.jalroto.jalroto.R;

public final class ReplySuccessObserver implements LiveValue2.Observer {
    @Override
    public final void onChanged(Object v) {
        final HomogeneousPair result = (HomogeneousPair) v;
        ToastUtil.show(R.string.reply_success_0);
    }
}
