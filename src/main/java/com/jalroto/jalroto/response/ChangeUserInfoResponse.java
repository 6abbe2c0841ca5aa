/*
 * Parses a reply whose data object describes changed user info, on top of the shared status
 * fields.
 */
package com.jalroto.jalroto.response;

import com.jalroto.jalroto.model.ChangeUserInfo;
import com.google.gson.Gson;

import org.json.JSONObject;

public class ChangeUserInfoResponse extends BaseResponse{

	private ChangeUserInfo changeUserInfo;

	@Override
	public BaseResponse parser(JSONObject jsonObject){
		// Any exception from either step only sets error and leaves changeUserInfo unassigned, so
		// callers see the failure through getStatus.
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
