/*
 * Declares the HTTP calls for login, registration, SMS codes, user profile, VIP and payment,
 * feedback, lookup and app update as Retrofit methods; each returns an unexecuted Call whose body
 * is decoded into a BaseResp wrapper, except downloadFile, which yields the raw ResponseBody.
 * Paths begin with a slash, so Retrofit resolves them from the host root of the base URL and drops
 * any path the base URL carries.
 */
package app.net;

import com.selvatia.repo.model.BaseResp;
import com.selvatia.repo.model.com.dto.ApiUrlDto;
import com.selvatia.repo.model.com.dto.AppPayDto;
import com.selvatia.repo.model.com.dto.LookupDto;
import com.selvatia.repo.model.com.dto.UpdateDto;
import com.selvatia.repo.model.com.dto.UserDto;
import com.selvatia.repo.model.com.dto.UserVipDto;
import com.selvatia.repo.model.com.dto.WePayDto;
import com.selvatia.repo.model.com.vo.ActiveVipVo;
import com.selvatia.repo.model.com.vo.ApiUrlVo;
import com.selvatia.repo.model.com.vo.BindPhoneVo;
import com.selvatia.repo.model.com.vo.FeedbackVo;
import com.selvatia.repo.model.com.vo.SmsVo;
import com.selvatia.repo.model.com.vo.UpdateUserVo;
import com.selvatia.repo.model.com.vo.VerifySmsVo;

import java.util.Map;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

// Retrofit service for the account, VIP and app endpoints.
public interface AccountApi {

    /**
     * Streaming keeps Retrofit from buffering the whole body in memory, so the caller must read
     * and close the ResponseBody; the Url argument replaces the base-relative path and may be a
     * full address.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);//下载单个文件

    @POST("/vip/queryApiUrl")
    Call<BaseResp<ApiUrlDto>> queryApiUrl(@Body ApiUrlVo apiUrlVo);

    @POST("/logout")
    Call<BaseResp<String>> logout();

    /**
     * Each map entry becomes a form field; Retrofit rejects a null key or value in a FieldMap with
     * an exception when the call is built.
     */
    @FormUrlEncoded
    @POST("/oauth/onlyLogin")
    Call<BaseResp<UserDto>> loginOnly(@FieldMap Map<String, String> params);

    @POST("/vip/queryWePrepayId")
    Call<BaseResp<WePayDto>> queryWePrepayId(@Body ApiUrlVo apiUrlVo);

    /**
     * Retrofit sends these three lines as ordinary request headers; they change timeouts only
     * where something in the client reads those header names.
     */
    @Multipart
    @Headers({
            "CONNECT_TIMEOUT:600000",  // connect timeout
            "READ_TIMEOUT:600000",  // read timeout
            "WRITE_TIMEOUT:600000" //write timeout
    })
    @POST("/user/uploadAvatar")
    Call<BaseResp<String>> uploadAvatar(@Part MultipartBody.Part file);

    @POST("/common/sendLoginSms")
    Call<BaseResp<Boolean>> sendLoginSms(@Body SmsVo smsVo);

    @FormUrlEncoded
    @POST("/oauth/resetPass")
    Call<BaseResp<String>> resetPassword(@FieldMap Map<String, String> params);

    @POST("/user/bindPhoneByCode")
    Call<BaseResp<Boolean>> bindPhoneByCode(@Body BindPhoneVo bindPhoneVo);

    @POST("/new/user/isBindWeChat")
    Call<BaseResp<Boolean>> isBindWeChat();

    @POST("/user/updateUser")
    Call<BaseResp<Boolean>> updateUser(@Body UpdateUserVo updateUserVo);

    @POST("/common/verifySmsCode")
    Call<BaseResp<Boolean>> verifySmsCode(@Body VerifySmsVo verifySmsVo);

    /**
     * A null channel leaves the appChannel query parameter out instead of sending an empty value.
     */
    @POST("/vip/queryPayInfo")
    Call<BaseResp<AppPayDto>> queryPayInfo(@Query("appChannel") String channel);

    @POST("/vip/activeVip")
    Call<BaseResp<Long>> activeVip(@Body ActiveVipVo activeVipVo);

    @POST("/vip/queryVipTime")
    Call<BaseResp<UserVipDto>> queryVipTime(@Query("appClient") String appClient);

    @FormUrlEncoded
    @POST("/update/getAppUpdate")
    Call<BaseResp<UpdateDto>> getAppUpdate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/oauth/register")
    Call<BaseResp<Boolean>> register(@FieldMap Map<String, String> params);

    @POST("/feedback/addFeedback")
    Call<BaseResp<Boolean>> addFeedback(@Body FeedbackVo feedbackVo);

    @POST("/lookup/getLookup")
    Call<BaseResp<LookupDto>> getLookup(@Query("code") String code);

    @POST("/new/user/unBindWeChat")
    Call<BaseResp<Boolean>> unBindWeChat();

    @POST("/user/getUserId")
    Call<BaseResp<Integer>> getUserId();

    @POST("/user/deleteUser")
    Call<BaseResp<Boolean>> deleteUser();
}
