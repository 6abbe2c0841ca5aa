/*
 * Carries an info body holding a software_lincense string alongside the base fields.
 */
package com.jalroto.jalroto.response;

public class UploadImageResponse extends BaseResponse{

    public Body info;

    public class Body{
        public String software_lincense;
    }

}
