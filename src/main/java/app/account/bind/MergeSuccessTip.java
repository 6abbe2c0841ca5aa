/*
 * Shows the merge_success_tips string as a toast; MergeResultConsumer posts it 1200 ms after a
 * mode 0 success.
 */
package app.account.bind;

import app.core.ResourceUtils;
import com.jalroto.jalroto.util.ToastUtil;

import com.jalroto.jalroto.R;

public final class MergeSuccessTip implements Runnable {

    @Override
    public final void run() {
        ToastUtil.show(ResourceUtils.getString(R.string.merge_success_tips));
    }
}
