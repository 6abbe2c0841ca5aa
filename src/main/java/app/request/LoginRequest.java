/*
 * Builds a request with version V3.2 and code 10002 whose AccountInfo body is filled from the
 * constructor's account and password.
 */
package app.request;

import request.BaseRequest;

// 登录请求
public final class LoginRequest extends BaseRequest<AccountInfo> {
    // 初始化账号密码
    public LoginRequest(String account, String password) {
        this.version = "V3.2";
        code = "10002";
        AccountInfo accountInfo = new AccountInfo();
        body = accountInfo;
        accountInfo.account = account;
        accountInfo.password = password;
    }

}
