package pay;

import java.util.Map;

/**
 * The result map of an Alipay payV2 call: resultStatus ("9000" is paid), result and memo.
 */
public final class PayResult {
    public String resultStatus;
    public String resultInfo;
    public String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        resultInfo = rawResult.get("result");
        memo = rawResult.get("memo");
    }
}
