/*
 * Parses a suggestion reply whose data object is read with the same ChangeUserInfo model as the
 * user-info change reply.
 */
package com.jalroto.jalroto.response;

import com.jalroto.jalroto.model.ChangeUserInfo;
import com.google.gson.Gson;

import org.json.JSONObject;

public class SuggestResponse extends BaseResponse{

	private ChangeUserInfo changeUserInfo;

	@Override
	public BaseResponse parser(JSONObject jsonObject){
		// Exceptions from either parse only set error, which getStatus later reports as 270.
		try {
			super.parser(jsonObject);

			changeUserInfo = new Gson().fromJson(jsonObject.optString("data"), ChangeUserInfo.class);
		} catch (Exception e) {
			super.setError(true);
		}

		return this;
	}

	public ChangeUserInfo getChangeUserInfo() {
		return changeUserInfo;
	}

	public void setChangeUserInfo(ChangeUserInfo changeUserInfo) {
		this.changeUserInfo = changeUserInfo;
	}
}
