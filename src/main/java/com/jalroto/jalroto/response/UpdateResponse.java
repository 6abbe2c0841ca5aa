/*
 * Parses an update reply and reads its data object into an Update held in info.
 */
package com.jalroto.jalroto.response;

import com.jalroto.jalroto.model.Update;
import com.google.gson.Gson;

import org.json.JSONObject;

public class UpdateResponse extends BaseResponse{

	private Update info;

	@Override
	public BaseResponse parser(JSONObject jsonObject){
		// A parse failure only sets error, and info is then not assigned.
		try {
			super.parser(jsonObject);

			info = new Gson().fromJson(jsonObject.optString("data"), Update.class);
		} catch (Exception e) {
			super.setError(true);
		}

		return this;
	}

	public Update getInfo() {
		return info;
	}

	public void setInfo(Update info) {
		this.info = info;
	}
}
