/*
 * Parses a registration reply: first the shared status fields, then the data object as a Regist.
 */
package com.jalroto.jalroto.response;

import com.jalroto.jalroto.model.Regist;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 类描述:注册返回
 *
 */
public class RegistResponse extends BaseResponse{

	private Regist regist;

	// 注册
	public BaseResponse parser(JSONObject jsonObject) {
		// A thrown exception sets error rather than escaping, so regist is not assigned and
		// getStatus returns 270.
		try {
		    super.parser(jsonObject);
			regist = new Gson().fromJson(jsonObject.optString("data"), Regist.class);
		} catch (Exception e) {
			super.setError(true);
		}
		
		return this;
	}

	public Regist getRegist() {
		return regist;
	}

	public void setRegist(Regist regist) {
		this.regist = regist;
	}
}
