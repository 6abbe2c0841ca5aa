/*
 * Holds the status fields shared by every server reply and fills them from JSON. Subclasses call
 * parser first. A failure that a subclass flags makes getStatus report 270.
 */
package com.jalroto.jalroto.response;

import com.jalroto.jalroto.model.Erro;
import app.core.DebugLog;
import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseResponse implements Serializable {

    private static final long serialVersionUID = 1600191459108639460L;
    /**
     * Starts at -1, but parser replaces it, because optInt gives 0 when the code key is absent.
     */
    private int code = -1;
    private boolean error;//错误
    private String message;
    private Erro erro;

    public BaseResponse parser(JSONObject jsonObject) {
        DebugLog.logd("BaseResponse result:" + jsonObject.optString("result"));
        code = jsonObject.optInt("code");
        message = jsonObject.optString("message");
        // Malformed JSON here throws; subclasses catch the exception and set error.
        erro = new Gson().fromJson(jsonObject.optString("error"), Erro.class);
        return this;
    }

    public int getStatus(){
        if(error){
            // Example: a subclass whose data fails to parse sets error, so getStatus overwrites
            // code with 270 and replaces the message, whatever the server sent.
            code = 270;
            message = "服务器错误";
        }
        return code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Erro getErro() {
        return erro;
    }

    public void setErro(Erro erro) {
        this.erro = erro;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
