/*
 * Holds a list of FantasyEntity items as the info payload, on top of whatever BaseResponse
 * carries.
 */
package com.jalroto.jalroto.word.resopnse;

import com.jalroto.jalroto.response.BaseResponse;

import java.util.List;

public class WordListResponse extends BaseResponse {
    private List<FantasyEntity> info;

    public List<FantasyEntity> getInfo() {
        return info;
    }

    public void setInfo(List<FantasyEntity> info) {
        this.info = info;
    }
}
