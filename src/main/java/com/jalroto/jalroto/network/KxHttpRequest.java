/*
 * Static entry points for the app's JSON API. Each method fills one request object's params from
 * its arguments, serializes it with Gson, and hands the bytes together with the caller's
 * BaseJsonHandler to NetWorkService, always with the same endpoint and first argument.
 * checkIdDream instead assembles its body by hand on a ChildJsonObj and sends a JSONObject. No
 * method returns a result; outcomes arrive later only through the handler's callbacks.
 */
package com.jalroto.jalroto.network;

import android.content.Context;

import com.jalroto.jalroto.HttpEntity.AppUrlRequest;
import com.jalroto.jalroto.HttpEntity.BindEmailRequest;
import com.jalroto.jalroto.HttpEntity.BindPhoneRequest;
import com.jalroto.jalroto.HttpEntity.CancelDreamsRequest;
import com.jalroto.jalroto.HttpEntity.CheckCommentsRequest;
import com.jalroto.jalroto.HttpEntity.CheckDreamsRequest;
import com.jalroto.jalroto.HttpEntity.CheckJudgeRequest;
import com.jalroto.jalroto.HttpEntity.CheckMessageRequest;
import com.jalroto.jalroto.HttpEntity.CheckMineDreamsRequest;
import com.jalroto.jalroto.HttpEntity.CheckWorldDreamsRequest;
import com.jalroto.jalroto.HttpEntity.CollectDreamsRequest;
import com.jalroto.jalroto.HttpEntity.DeleteJudgeRequest;
import com.jalroto.jalroto.HttpEntity.EditDreamsRequest;
import com.jalroto.jalroto.HttpEntity.EditInfoRequest;
import com.jalroto.jalroto.HttpEntity.FindPwdRequest;
import com.jalroto.jalroto.HttpEntity.GetRegisterCodeRequest;
import com.jalroto.jalroto.HttpEntity.HeaderImgRequest;
import com.jalroto.jalroto.HttpEntity.InfoRequest;
import com.jalroto.jalroto.HttpEntity.JuBaoDreamsRequest;
import com.jalroto.jalroto.HttpEntity.LoginRequest;
import com.jalroto.jalroto.HttpEntity.MessageRequest;
import com.jalroto.jalroto.HttpEntity.PhoneLoginRequest;
import com.jalroto.jalroto.HttpEntity.PublishDreamsRequest;
import com.jalroto.jalroto.HttpEntity.RegisterCheckRequest;
import com.jalroto.jalroto.HttpEntity.RegisterRequest;
import com.jalroto.jalroto.HttpEntity.ReplyJudgeRequest;
import com.jalroto.jalroto.HttpEntity.SendJudgeRequest;
import com.jalroto.jalroto.HttpEntity.SendMessageRequest;
import com.jalroto.jalroto.HttpEntity.UpdateRequest;
import com.jalroto.jalroto.HttpEntity.UploadImgRequest;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.response.BaseResponse;
import com.google.gson.Gson;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class KxHttpRequest {
    /**
     * JSON keys used when checkIdDream builds its body without Gson.
     */
    private static final String PARAMS_ID = "id";
    private static final String PARAMS_TYPE = "type";
    private static final String PARAMS_STARTINDEX = "startIndex";
    private static final String PARAMS_PAGESIZE = "pageSize";
    private static final String PARAMS_UID = "uid";

    /**
     * Command codes: in this class Regist_code fills cmdid in regist, checkDream_code fills cmdid
     * in checkIdDream, and collectionDream_code selects the branch in collectionDream.
     */
    private static final int Regist_code = 10001;                                         //注册
    public static final int Check_Regist_Code = 10004;                                    //检验注册信息
    private static final int Check_UserInfo = 10003;                                      //查询用户信息
    public static final int Find_Password_Code = 10007;                                   //找回密码
    private static final int UpLoad_Image_code = 10008;                                   //上传头像
    private static final int Change_userInfo_Code =  10006;                               //修改用户信息
    private static final int checkDream_code = 20003;                                     //获取别人梦境列表
    private static final int releaseDream_code = 20001;                                   //发布梦境
    private static final int Edit_Dream_code = 20002;                                     //编辑梦境
    public static final int collectionDream_code = 20004;                                //收藏梦境
    public static final int collectionDreamCancel_code = 20005;                            //取消收藏梦境
    public static final int JuBao_Code = 20006;                                           //举报梦境
    private static final int Read_me_URL_code = 20010;                                    //获取app相关链接(获取阅读APP协议链接)
    private static final int Update_URL_code = 20011;                                     //获得升级信息
    /**
     * 获取消息
     */
    public static final int getMessage_Code = 20007;
    /**
     * 发送消息
     */
    public static final int sendMessage_Code = 20009;

    private static final int login_code = 10002;
    public static final int Suggest_Code = 20008;                                        //反馈意见

    //    普通用户登录
    public static void login(String userName, String pwd, BaseJsonHandler handler) {
        LoginRequest request = new LoginRequest();
        request.params.userName = userName;
        request.params.pwd = pwd;
        // Gson writes every non-null field of the request object, and getBytes() encodes with the
        // platform charset, which is UTF-8 on Android; the other Gson-based methods below repeat
        // these same two steps.
        String json = new Gson().toJson(request);
        // Nothing is returned here; the login result reaches the caller only through the handler's
        // callbacks.
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    //    手机号登录
    public static void phoneLogin(String moblie, String code, BaseJsonHandler handler) {
        PhoneLoginRequest request = new PhoneLoginRequest();
        // Phone login sends the mobile number and the code as vcode in place of a user name and
        // password.
        request.params.mobile = moblie;
        request.params.vcode = code;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    //    获取注册验证码
    public static void getRegisterCode(String send_to, int type, BaseJsonHandler handler) {
        GetRegisterCodeRequest request = new GetRegisterCodeRequest();
        // Both values are forwarded unchanged; no check is made on send_to or type before sending.
        request.params.send_to = send_to;
        request.params.type = type;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    //    获取用户信息
    public static void getInfo(String token, BaseJsonHandler handler) {
        InfoRequest request = new InfoRequest();
        // uid is fixed at "0" and the token comes from the argument, not from the logged-in user
        // held by BaseApplication.
        request.params.uid = "0";
        request.token = token;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }
    /**
     * Paging values arrive as strings and go out as JSON strings, unlike the int paging of
     * getMessageList and checkComments.
     */
    public static void checkWorldDream(String startIndex, String pageSize, BaseJsonHandler handler) {
        CheckWorldDreamsRequest request = new CheckWorldDreamsRequest();
        request.params.startIndex = startIndex;
        request.params.pageSize = pageSize;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }
    /**
     * uploadImage and uploadFantasyImage both fill a content field with the given string but use
     * different request classes, HeaderImgRequest and UploadImgRequest.
     */
    public static void uploadImage(String content, BaseJsonHandler handler) {
        HeaderImgRequest request = new HeaderImgRequest();
        request.params.content = content;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }
    public static void uploadFantasyImage(String content, BaseJsonHandler handler) {
        UploadImgRequest request = new UploadImgRequest();
        request.params.content = content;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }


  /**
   * Gson omits null fields by default, so passing null for any of the three arguments drops that
   * key from params instead of sending an empty value.
   */
  public static void changeUserInfo(String userName, String email, String pwd, BaseJsonHandler handler) {
      EditInfoRequest request = new EditInfoRequest();
      request.params.userName = userName;
      request.params.email = email;
      request.params.pwd = pwd;
      String json = new Gson().toJson(request);
      NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    public static void regist(Context context, String userName, String email, String pwd, String vcode, BaseJsonHandler handler) {
        RegisterRequest request = new RegisterRequest();
        // The only method here that sets cmdid and token itself: cmdid becomes the text "10001"
        // from Regist_code and token is the text "0".
        request.cmdid = Regist_code + "";
        request.token = "0";
        request.params.userName = userName;
        request.params.email = email;
        request.params.pwd = pwd;
        request.params.vcode = vcode;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    public static void getReadMeUrl(BaseJsonHandler handler) {
        // No params are set; the request object is serialized exactly as constructed.
        AppUrlRequest request = new AppUrlRequest();
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    public static void collectionDream(int cid, int id, BaseJsonHandler handler) {
        // Only an exact 20004 collects; 20005 and any other value, such as 0, cancel the
        // collection of the dream with this id.
        if (cid == collectionDream_code) {
            collectDream(id, handler);
        } else {
            cancelCollectDream(id, handler);
        }
    }

    public static void collectDream(int id, BaseJsonHandler handler){
        CollectDreamsRequest request = new CollectDreamsRequest();
        request.params.dreamId=id;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    public static void cancelCollectDream(int id, BaseJsonHandler handler) {
        CancelDreamsRequest request = new CancelDreamsRequest();
        request.params.dreamId = id;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    public static void releaseDream(String title, int type, String content, BaseJsonHandler handler) {
        PublishDreamsRequest request = new PublishDreamsRequest();
        request.params.title = "";
        request.params.content = title;
        request.params.type = 1;
        request.params.publish = type;
        request.params.photo = content;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    public static void checkRegist(String key, String pwd, int type, BaseJsonHandler handler) {
        RegisterCheckRequest request = new RegisterCheckRequest();
        request.params.userName = key;
        request.params.email = pwd;
        request.params.type = type;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    public static void editDream(int id, String name, String content, int type, BaseJsonHandler handler) {
        // id picks the dream to edit, and name is sent in the title field.
        EditDreamsRequest request = new EditDreamsRequest();
        request.params.id = id;
        request.params.title = name;
        request.params.content = content;
        request.params.type = type;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    public static void getMessageList(int start, int size, BaseJsonHandler handler) {
        CheckMessageRequest request = new CheckMessageRequest();
        // type is fixed at 1 here; checkComments builds a similar paged request with type 2.
        request.params.type = 1;
        request.params.startIndex = start;
        request.params.pageSize = size;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    /**
     * Overload without paging, sending a MessageRequest instead of a CheckMessageRequest.
     */
    public static void getMessageList(BaseJsonHandler handler) {
        MessageRequest request = new MessageRequest();
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    public static void sendMessage(String message, BaseJsonHandler handler) {
        // The message text is sent as content with no length or empty check.
        SendMessageRequest request = new SendMessageRequest();
        request.params.content = message;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    public static void jubaoDream(int id, int pos, BaseJsonHandler handler) {
        // The caller's pos is sent unchanged as the type field, so it must already be a value the
        // server accepts.
        JuBaoDreamsRequest request = new JuBaoDreamsRequest();
        request.params.dreamId = id;
        request.params.type = pos;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    public static void findPassword(String email, BaseJsonHandler handler) {
        // Only the email field of params is set.
        FindPwdRequest request = new FindPwdRequest();
        request.params.email = email;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);

    }

    public static void getUpdate(String version, BaseJsonHandler handler) {
        UpdateRequest request = new UpdateRequest();
        // version is forwarded as user_version without any formatting.
        request.params.user_version = version;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }


    public static void checkComments(int startIndex, int pageSize, BaseJsonHandler handler) {
        // type is fixed at 2, the counterpart of the paged getMessageList which uses 1; no dream
        // id is sent.
        CheckCommentsRequest request = new CheckCommentsRequest();
        request.params.type = 2;
        request.params.startIndex = startIndex;
        request.params.pageSize = pageSize;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    public static void checkComment(int dream_id, int startIndex, int pageSize, BaseJsonHandler handler) {
        // Pages the comments of one dream, given by dream_id, unlike checkComments which sends no
        // dream id.
        CheckJudgeRequest request = new CheckJudgeRequest();
        request.params.dreamId = dream_id;
        request.params.pageSize = pageSize;
        request.params.startIndex = startIndex;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    public static void publishComment(int did, String content, BaseJsonHandler handler) {
        SendJudgeRequest request = new SendJudgeRequest();
        request.params.content = content;
        request.params.dreamId = did;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);

    }

    public static void replyComment(int did, String content, BaseJsonHandler handler) {
        // Same shape as publishComment, except that did goes into the id field rather than
        // dreamId.
        ReplyJudgeRequest request = new ReplyJudgeRequest();
        request.params.content = content;
        request.params.id = did;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    public static void deleteComment(int id, BaseJsonHandler handler) {
        // Only the id is sent; no content or dream id accompanies the delete.
        DeleteJudgeRequest request = new DeleteJudgeRequest();
        request.params.id = id;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);
    }

    public static void checkDream(String id, String type, String user, String pos, String page, BaseJsonHandler handler) {
        // All five values are strings passed through unchanged: user becomes uid, pos becomes
        // startIndex and page becomes pageSize.
        CheckDreamsRequest request = new CheckDreamsRequest();
        request.params.id = id;
        request.params.type = type;
        request.params.startIndex = pos;
        request.params.pageSize = page;
        request.params.uid = user;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);

    }

    public static void checkMineDream(String type, String pos, String page, BaseJsonHandler handler) {
        // Like checkDream, but no id or uid is set, only paging and type.
        CheckMineDreamsRequest request = new CheckMineDreamsRequest();
        request.params.startIndex = pos;
        request.params.pageSize = page;
        request.params.type = type;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);

    }

    public static void checkIdDream(int id, int startIndex, int pageSize, BaseJsonHandler handler) {
        // The envelope from ChildJsonObj supplies version, ids, timestamp and token, and the
        // nested params carry the target id under uid. For id 42, startIndex 0, pageSize 20 and a
        // logged-in uid of 7, the body gets top-level uid 7, cmdid 20003 and params {startIndex:0,
        // pageSize:20, uid:42}.
        try {
            JSONObject jsonObject = new JSONObject();
            ChildJsonObj params = new ChildJsonObj();
            // Without a logged-in user, the envelope keeps the uid of 0 that ChildJsonObj put.
            if (BaseApplication.getInstance().user_info != null) {
                params.put(PARAMS_UID, BaseApplication.getInstance().user_info.getUid());
            }
            jsonObject.put(PARAMS_STARTINDEX, startIndex);
            jsonObject.put(PARAMS_PAGESIZE, pageSize);
            jsonObject.put(PARAMS_UID, id);
            params.put("cmdid", checkDream_code);
            params.put("params", jsonObject);
            // Sent as a JSONObject rather than bytes; on JSONException nothing is sent and the
            // handler receives no callback, so its dialog never appears.
            NetWorkService.getInstance().remoteApiRequestJson(1, "https://api.dreams.example/v30", params, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static JSONObject getBaseObject(Context context) {
        // Builds a bare envelope: unlike ChildJsonObj, timestamp is a string of milliseconds, eid
        // is the device id from BaseApplication, and no uid, token or cmdid is added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("apiVersion", "V2.0");
            jsonObject.put("timestamp", new Date().getTime() + "");
            jsonObject.put("eid", BaseApplication.getInstance().getDeviceId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * The handler must be typed for plain BaseResponse, so these two calls accept only handlers
     * that parse the base response class.
     */
    public static void updatePhone(String phone, String code, BaseJsonHandler<BaseResponse> handler) {
        BindPhoneRequest request=new BindPhoneRequest();
        request.params.mobile = phone;
        request.params.code = code;
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);

    }

    public static void updateEmail(String email, String code, BaseJsonHandler<BaseResponse> handler) {
        // Same flow as updatePhone, filling email instead of mobile alongside the code.
        BindEmailRequest request=new BindEmailRequest();
        request.params.email = email;
        request.params.code = code;

        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), handler);

    }


}
