/*
 * Adds a public list of world dream entries to the base fields.
 */
package com.jalroto.jalroto.response;

import com.jalroto.jalroto.model.WorldDreamInfo;

import java.util.ArrayList;

public class CheckWorldDreamResponse extends BaseResponse{

    public ArrayList<WorldDreamInfo> info;
}
