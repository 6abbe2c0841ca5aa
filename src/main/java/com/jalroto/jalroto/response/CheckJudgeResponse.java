/*
 * Adds a public list of comments to the shared response fields.
 */
package com.jalroto.jalroto.response;

import com.jalroto.jalroto.model.Comments;

import java.util.ArrayList;

public class CheckJudgeResponse extends BaseResponse{

    public ArrayList<Comments> info;
}
