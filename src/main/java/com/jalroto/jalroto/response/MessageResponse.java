/*
 * Carries a public list of message notices alongside the base fields.
 */
package com.jalroto.jalroto.response;

import com.jalroto.jalroto.model.MessageNotice;

import java.util.ArrayList;

public class MessageResponse extends BaseResponse{
    
    public ArrayList<MessageNotice> info;
}
