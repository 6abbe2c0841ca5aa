/*
 * Parses the reply's data object as an Erro, which hides the base erro read from the error key.
 */
package com.jalroto.jalroto.response;

import com.jalroto.jalroto.model.Erro;
import com.google.gson.Gson;

import org.json.JSONObject;

public class CollectionDreamResponse extends BaseResponse{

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
	 * Returns the value taken from data; the base one needs super.getErro().
	 */
	@Override
	public Erro getErro() {
		return erro;
	}
}
