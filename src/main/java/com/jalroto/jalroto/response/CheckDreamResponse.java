/*
 * Adds a public list of dream entries and a count to the base fields.
 */
package com.jalroto.jalroto.response;

import com.jalroto.jalroto.model.DreamInfo;

import java.util.ArrayList;

public class CheckDreamResponse extends BaseResponse{

    public ArrayList<DreamInfo> info;
    public int count;
}
