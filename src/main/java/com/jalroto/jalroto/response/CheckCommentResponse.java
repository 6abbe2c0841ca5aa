/*
 * Adds a public list of comment notices to the shared response fields.
 */
package com.jalroto.jalroto.response;

import com.jalroto.jalroto.model.CommentsNotice;

import java.util.ArrayList;

public class CheckCommentResponse extends BaseResponse{

    public ArrayList<CommentsNotice> info;
}
