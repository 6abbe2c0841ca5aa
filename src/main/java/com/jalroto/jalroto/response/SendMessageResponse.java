/*
 * Parses a send-message reply and reads data as an Erro that hides the base one.
 */
package com.jalroto.jalroto.response;

import com.jalroto.jalroto.model.Erro;
import com.google.gson.Gson;

import org.json.JSONObject;

public class SendMessageResponse extends BaseResponse{

	private Erro erro;

	@Override
	public BaseResponse parser(JSONObject jsonObject){
		try {
			super.parser(jsonObject);
			erro = new Gson().fromJson(jsonObject.optString("data"), Erro.class);

		} catch (Exception e) {
			super.setError(true);
		}

		return this;
	}

	/**
	 * Returns the value taken from data, not the one from the error key.
	 */
	public Erro getErro() {
		return erro;
	}
}
