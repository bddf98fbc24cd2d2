/*
 * Declares the Retrofit endpoints the app calls on its backend: plugins and their cloud sharing,
 * automation rules, user points and rankings, invitations, shared resources, file uploads, an MQTT
 * relay, lyrics and sounds. Each method returns a Call, and nothing is sent until that Call is
 * executed or enqueued. Most responses wrap their typed payload in BaseResp. Paths that begin with
 * a slash resolve against the host of the Retrofit base URL. The last two methods take a full URL
 * at call time and return an untyped body.
 */
package app.api;

import com.selvatia.repo.model.BaseResp;
import com.selvatia.repo.model.com.vo.MqttVo;
import com.selvatia.repo.model.one.dto.CloudPluginDto;
import com.selvatia.repo.model.one.dto.CoinDto;
import com.selvatia.repo.model.one.dto.InviteDto;
import com.selvatia.repo.model.one.dto.InviteUserDto;
import com.selvatia.repo.model.one.dto.LyricDto;
import com.selvatia.repo.model.one.dto.PartDto;
import com.selvatia.repo.model.one.dto.PluginDto;
import com.selvatia.repo.model.one.dto.PostPluginDto;
import com.selvatia.repo.model.one.dto.ResourcePostDto;
import com.selvatia.repo.model.one.dto.RuleDto;
import com.selvatia.repo.model.one.dto.SoundDto;
import com.selvatia.repo.model.one.dto.TagDto;
import com.selvatia.repo.model.one.dto.UseRuleDto;
import com.selvatia.repo.model.one.dto.UserRankDto;
import com.selvatia.repo.model.one.vo.CopyRuleVo;
import com.selvatia.repo.model.one.vo.EditPluginVo;
import com.selvatia.repo.model.one.vo.EditRuleVo;
import com.selvatia.repo.model.one.vo.LyricVo;
import com.selvatia.repo.model.one.vo.PluginVo;
import com.selvatia.repo.model.one.vo.PostPartVo;
import com.selvatia.repo.model.one.vo.PostPluginVo;
import com.selvatia.repo.model.one.vo.QueryPartVo;
import com.selvatia.repo.model.one.vo.QueryPluginVo;
import com.selvatia.repo.model.one.vo.QueryRuleVo;
import com.selvatia.repo.model.one.vo.SaveRuleVo;
import com.selvatia.repo.model.one.vo.SortPluginVo;
import com.selvatia.repo.model.one.vo.SortRuleVo;
import com.selvatia.repo.model.one.vo.UpdateColorVo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    @POST("/one/plugin/createPlugin")
    Call<BaseResp<Boolean>> createPlugin(@Body PluginVo vo);

    /**
     * Edit, delete and toggle all take the same EditPluginVo body and report success as a Boolean
     * inside BaseResp.
     */
    @POST("/one/plugin/editPlugin")
    Call<BaseResp<Boolean>> editPlugin(@Body EditPluginVo vo);

    @POST("/one/plugin/deletePlugin")
    Call<BaseResp<Boolean>> deletePlugin(@Body EditPluginVo vo);

    /**
     * The post id travels as a query parameter on a POST that has no body.
     */
    @POST("/one/plugin/deletePostPlugin")
    Call<BaseResp<Boolean>> deletePostPlugin(@Query("postId") int postId);

    @POST("/one/plugin/togglePlugin")
    Call<BaseResp<Boolean>> togglePlugin(@Body EditPluginVo vo);

    @POST("/one/plugin/sortPlugin")
    Call<BaseResp<Boolean>> sortPlugin(@Body SortPluginVo vo);

    /**
     * Takes a filter object in the request body, unlike getCloudPlugin below, which takes no
     * parameters at all.
     */
    @POST("/one/plugin/getCloudPluginV2")
    Call<BaseResp<List<CloudPluginDto>>> getCloudPluginV2(@Body QueryPluginVo vo);

    @GET("/one/plugin/getCloudPlugin")
    Call<BaseResp<List<CloudPluginDto>>> getCloudPlugin();

    @GET("/one/plugin/getMyPlugins")
    Call<BaseResp<List<PluginDto>>> getMyPlugins();

    @POST("/one/plugin/downPluginV2")
    Call<BaseResp<List<String>>> downPluginV2(@Query("cloudId") int cloudId);

    /**
     * The integer status is sent unchanged as a query parameter.
     */
    @GET("/one/plugin/getPluginByStatus")
    Call<BaseResp<List<PostPluginDto>>> getPluginByStatus(@Query("status") int status);

    @GET("/one/plugin/getCloudPluginRank")
    Call<BaseResp<List<UserRankDto>>> getCloudPluginRank();

    @POST("/one/plugin/postPluginV2")
    Call<BaseResp<Boolean>> postPluginV2(@Body PostPluginVo vo);

    @GET("/one/plugin/getHotPlugin")
    Call<BaseResp<List<CloudPluginDto>>> getHotPlugin();

    @GET("/one/plugin/getPostPluginCount")
    Call<BaseResp<Integer>> getPostPluginCount();

    @GET("/one/rule/queryUsefulRuleList")
    Call<BaseResp<List<UseRuleDto>>> queryUsefulRuleList();

    @POST("/one/rule/copyRule")
    Call<BaseResp<Boolean>> copyRule(@Body CopyRuleVo vo);

    @POST("/one/rule/saveRule")
    Call<BaseResp<Boolean>> saveRule(@Body SaveRuleVo vo);

    @POST("/one/rule/queryRuleList")
    Call<BaseResp<List<RuleDto>>> queryRuleList(@Body QueryRuleVo vo);

    /**
     * The rule endpoints mirror the plugin ones: one EditRuleVo body drives rename, delete and
     * toggle.
     */
    @POST("/one/rule/editRuleName")
    Call<BaseResp<Boolean>> editRuleName(@Body EditRuleVo vo);

    @POST("/one/rule/deleteRule")
    Call<BaseResp<Boolean>> deleteRule(@Body EditRuleVo vo);

    @POST("/one/rule/toggleRule")
    Call<BaseResp<Boolean>> toggleRule(@Body EditRuleVo vo);

    @POST("/one/rule/sortRule")
    Call<BaseResp<Boolean>> sortRule(@Body SortRuleVo vo);

    @POST("/one/rule/updateRuleColor")
    Call<BaseResp<Boolean>> updateRuleColor(@Body UpdateColorVo vo);


    /**
     * getPointRank sits under a different path prefix from the other point calls around it.
     */
    @GET("/user/point/getPoint")
    Call<BaseResp<Integer>> getPoint();

    /**
     * A POST with neither a body nor parameters; the answer comes back as an Integer inside
     * BaseResp.
     */
    @POST("/user/point/newYearLuck")
    Call<BaseResp<Integer>> newYearLuck();

    @GET("/new/user/getPointRank")
    Call<BaseResp<List<UserRankDto>>> getPointRank();

    @GET("/user/point/getPointList")
    Call<BaseResp<List<CoinDto>>> getPointList();

    @GET("/user/point/getAdRank")
    Call<BaseResp<List<UserRankDto>>> getAdRank();

    @GET("/user/point/getAdRewardCount")
    Call<BaseResp<Integer>> getAdRewardCount();

    @GET("/user/invite/getInviteRank")
    Call<BaseResp<List<UserRankDto>>> getInviteRank();

    @GET("/user/invite/getInviteInfo")
    Call<BaseResp<InviteDto>> getInviteInfo();

    @GET("/user/invite/getInviteCount")
    Call<BaseResp<Integer>> getInviteCount();

    @GET("/user/invite/getInviteUser")
    Call<BaseResp<List<InviteUserDto>>> getInviteUser();

    /**
     * The invite code goes in the query string, where Retrofit URL-encodes it by default.
     */
    @POST("/user/invite/receiveInvite")
    Call<BaseResp<Boolean>> receiveInvite(@Query("code") String code);

    @GET("/user/invite/isInvited")
    Call<BaseResp<Boolean>> isInvited();

    @POST("/one/resource/queryResourceList")
    Call<BaseResp<List<PartDto>>> queryResourceList(@Body QueryPartVo vo);

    @GET("/one/resource/getPartRank")
    Call<BaseResp<List<UserRankDto>>> getPartRank();

    @POST("/one/resource/postResource")
    Call<BaseResp<Boolean>> postResource(@Body PostPartVo vo);

    @GET("/one/resource/getTagList")
    Call<BaseResp<List<TagDto>>> getTagList(@Query("type") int type);

    @GET("/one/resource/getPostCount")
    Call<BaseResp<Integer>> getPostCount();

    /**
     * Like getPluginByStatus, it passes the integer status straight through as a query parameter.
     */
    @GET("/one/resource/getPostByStatus")
    Call<BaseResp<List<ResourcePostDto>>> getPostByStatus(@Query("status") int status);

    @POST("/one/resource/deletePost")
    Call<BaseResp<Boolean>> deletePost(@Query("postId") int postId);

    /**
     * Unlike lookResource, this returns a String payload for the given resource id.
     */
    @POST("/one/resource/useResource")
    Call<BaseResp<String>> useResource(@Query("resourceId") int resourceId);

    @POST("/one/resource/lookResource")
    Call<BaseResp<Boolean>> lookResource(@Query("resourceId") int resourceId);

    /**
     * These are plain request headers. OkHttp keeps its configured timeouts unless something in
     * the client reads these header names and acts on them. The path part is sent as a form field
     * named path, and the file part carries its own name.
     */
    @Headers({"CONNECT_TIMEOUT:600000", "READ_TIMEOUT:600000", "WRITE_TIMEOUT:600000"})
    @Multipart
    @POST("/one/rule/uploadOneFile")
    Call<BaseResp<String>> uploadFile(@Part("path") RequestBody path, @Part MultipartBody.Part file);

    @Headers({"CONNECT_TIMEOUT:600000", "READ_TIMEOUT:600000", "WRITE_TIMEOUT:600000"})
    @Multipart
    @POST("/one/rule/uploadConfigFile")
    Call<BaseResp<List<String>>> uploadConfigFile(@Part List<MultipartBody.Part> file);

    /**
     * Sends the MQTT payload to the backend as an HTTP POST body.
     */
    @POST("/tencent/sendMqtt")
    Call<BaseResp<Boolean>> sendMqtt(@Body MqttVo vo);

    //歌词
    @POST("/one/song/searchLyric")
    Call<BaseResp<List<LyricDto>>> searchLyric(@Body LyricVo vo);

    /**
     * A POST with no body that returns the song list.
     */
    @POST("/one/sound/querySong")
    Call<BaseResp<List<SoundDto>>> querySong();

    /**
     * A GET that reports success as a Boolean, with the sound id in the query string.
     */
    @GET("/one/sound/useSong")
    Call<BaseResp<Boolean>> useSong(@Query("soundId") int soundId);

    @POST()
    Call<Object> postUrl(@Url String url, @Body Object body);

    /**
     * Handles the URL the same way as postUrl, but for GET requests without a body.
     */
    @GET()
    Call<Object> fetchUrl(@Url String url);
}
