/*
 * Parses a user-info reply: first the shared status fields, then the data object into a UserInfo.
 */
package com.jalroto.jalroto.response;

import com.jalroto.jalroto.model.UserInfo;
import com.google.gson.Gson;

import org.json.JSONObject;

public class UserinfoResponse extends BaseResponse{

	private UserInfo userInfo;

	@Override
	public BaseResponse parser(JSONObject jsonObject){
		// Errors in either step are caught and only set error, so getStatus returns 270 and
		// userInfo is not assigned.
		try {
			super.parser(jsonObject);

			userInfo = new Gson().fromJson(jsonObject.optString("data"), UserInfo.class);
		} catch (Exception e) {
			super.setError(true);
		}

		return this;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
