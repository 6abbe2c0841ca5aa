/*
 * Declares an empty class that, unlike its siblings, does not extend BaseResponse.
 */
package com.jalroto.jalroto.response;

public class GetRegisterCodeResponse {
}
