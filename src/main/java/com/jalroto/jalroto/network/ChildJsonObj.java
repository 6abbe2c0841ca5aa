/*
 * JSON envelope holding the fields every hand-built request shares: API version, ids set to 0, the
 * current time in milliseconds, and the logged-in user's token or an empty one.
 */
package com.jalroto.jalroto.network;

import com.jalroto.jalroto.app.BaseApplication;

import org.json.JSONObject;

public class ChildJsonObj extends JSONObject {

    public ChildJsonObj(){
        // Exceptions are swallowed, leaving whatever fields were already put.
        try{

            put("apiVersion","V2.0");
            put("uid",0);
            put("eid",0);
            put("oamid",0);
         put("timestamp", System.currentTimeMillis());
            if(BaseApplication.getInstance().user_info!=null) {
                put("token", BaseApplication.getInstance().user_info.getToken());
            }else{
                put("token", "");
            }
        }catch(Exception ex){

        }
    }

}
