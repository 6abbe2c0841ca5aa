package app.dalsania;

import app.api.ApiResponse;

import com.dream.feature.model.dalsania.DalsaNiaHost;

import post.FileInfo;
import post.JsonRequest;
import post.PostDataRequest;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import sg.l_2;
import sg.o_2;
import sg.q_2;

public interface DalsaNiaApi {
    /**
     * The file argument has no name because a MultipartBody.Part already carries its own headers.
     */
    @l_2
    @o_2("/v32/upload")
    kf.l_2<ApiResponse<FileInfo>> uploadFile(
            @q_2("token") RequestBody token,
            @q_2("type") RequestBody type,
            @q_2 MultipartBody.Part file,
            @q_2("ratio") RequestBody ratio,
            @q_2("second") RequestBody second
    );

    /**
     * getDalsaNiaHosts and submit share the same path and differ only in the request body sent.
     */
    @o_2("/v32")
    kf.l_2<ApiResponse<List<DalsaNiaHost>>> getDalsaNiaHosts(@sg.a_2 JsonRequest request);


    @o_2("/v32")
    kf.l_2<ApiResponse<Object>> submit(@sg.a_2 PostDataRequest request);
}
