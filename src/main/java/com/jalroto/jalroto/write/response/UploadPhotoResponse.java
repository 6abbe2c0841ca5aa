/*
 * Server response for a photo upload; info holds the new photo's id and URL.
 */
package com.jalroto.jalroto.write.response;

import com.jalroto.jalroto.response.BaseResponse;

public class UploadPhotoResponse extends BaseResponse {
    public Body info;

    public class Body {
        public String photo_id;
        public String url;
    }
}
