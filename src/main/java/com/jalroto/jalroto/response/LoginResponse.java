/*
 * Parses a login reply: first the shared status fields, then the data object as a NewLogin.
 */
package com.jalroto.jalroto.response;

import com.jalroto.jalroto.model.NewLogin;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 类描述:登录返回
 */
public class LoginResponse extends BaseResponse {
	private NewLogin newLogin;

	public BaseResponse parser(JSONObject jsonObject) {
		// A failure in either step is swallowed and only sets error, which getStatus turns into
		// code 270.
		try {
			super.parser(jsonObject);
			newLogin = new Gson().fromJson(jsonObject.optString("data"), NewLogin.class);
		} catch (Exception e) {
			super.setError(true);
		}

		return this;
	}

	public NewLogin getNewLogin() {
		return newLogin;
	}

	public void setNewLogin(NewLogin newLogin) {
		this.newLogin = newLogin;
	}
}
