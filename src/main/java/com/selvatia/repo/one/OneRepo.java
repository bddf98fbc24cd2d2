package com.selvatia.repo.one;

import app.action2.CallbackDispatcher;
import app.action2.RuleOpFunction;
import app.api.ApiService;
import app.auth.ResultHandler;
import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.net.RepoDispatchConsumer;
import app.net.RepoResultConsumer;
import app.net.ResponseCallback;
import app.net.ResultCallback;
import app.prefs.PreferenceStore;

import com.selvatia.repo.a.HttpErr;
import com.selvatia.repo.a.RetrofitFactory;
import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.BaseResp;
import com.selvatia.repo.model.com.dto.LookupDto;
import com.selvatia.repo.model.com.vo.MqttVo;
import com.selvatia.repo.model.one.dto.CloudPluginDto;
import com.selvatia.repo.model.one.dto.CoinRuleDto;
import com.selvatia.repo.model.one.dto.InviteDto;
import com.selvatia.repo.model.one.dto.UseRuleDto;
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

import androidx.appcompat.graphics.drawable.a_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.v_2;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.t_2;

import retrofit2.Call;

/**
 * Single shared repository. Request methods queue calls on the one ApiService; the public static
 * on... methods forward to private helpers that write results to PreferenceStore, pass them to a
 * callback, or both.
 */
public enum OneRepo {
    INSTANCE;

    /**
     * Created once when the enum initialises, so every request shares this ApiService instance.
     */
    private final ApiService api = RetrofitFactory.INSTANCE.create(ApiService.class);

    /**
     * The only request method that hands its Call back to the caller; all others keep it internal.
     */
    public Call<BaseResp<List<UseRuleDto>>> queryUsefulRuleList(ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        Call<BaseResp<List<UseRuleDto>>> call = api.queryUsefulRuleList();
        a_2.y(success, fail, callback, call);
        return call;
    }

    public void queryRuleList(QueryRuleVo vo, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        a_2.y(success, fail, callback, api.queryRuleList(vo));
    }

    public static void onAdRewardCountLoaded(ResultConsumer callback, Integer count) {
        storeAdRewardCount(callback, count);
    }

    public static void onAdRankLoaded(ResultConsumer callback, List list) {
        notifyAdRank(callback, list);
    }

    /**
     * The lookup result goes to ResultHandler, not to a caller; there are no fail or action
     * callbacks.
     */
    public void queryCoinRule() {
        ComRepo.INSTANCE.getLookup("one_coin_rule", new ResultHandler(10), null, null);
    }

    public static void cacheCoinRule(LookupDto dto) {
        parseCoinRule(dto);
    }

    public void newYearPick(ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.newYearPick().enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 20), fail, callback));
    }

    public static void onNewYearPicked(ResultConsumer callback, Integer value) {
        notifyNewYearPicked(callback, value);
    }

    public void querySong(ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        a_2.y(success, fail, callback, api.querySong());
    }

    /**
     * Never waits for the network. With no stored flag it queues a request and returns false at
     * once, so a user the server reports as invited still gets false from this call. Only the
     * stored "IsInvited2" flag can make it return true.
     */
    public boolean isInvited() {
        if (PreferenceStore.getBoolean("IsInvited2", false)) {
            return true;
        }
        // Fail and action callbacks are null, so a failed check is not reported anywhere; the next
        // call simply asks again.
        api.isInvited().enqueue(new ResponseCallback(new ResultHandler(11), null, null));
        return false;
    }

    public static void cacheInvited(Boolean joined) {
        storeInvited(joined);
    }

    public void getAdRank(ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.getAdRank().enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 19), fail, callback));
    }

    public void getPointRank(ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.getPointRank().enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 16), fail, callback));
    }

    public void getTagList(int tagId) {
        api.getTagList(tagId).enqueue(new ResponseCallback(new RuleOpFunction(tagId, 4), null, null));
    }

    public static void cacheTagList(int tagId, List list) {
        storeTagList(tagId, list);
    }

    public void downPlugin(int pluginId, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        a_2.y(success, fail, callback, api.downPlugin(pluginId));
    }

    public void deletePlugin(EditPluginVo vo, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        a_2.y(success, fail, callback, api.deletePlugin(vo));
    }

    /**
     * The caller supplies the ResponseCallback directly, so no repository helper runs on the
     * result.
     */
    public void sendMqtt(MqttVo vo, ResponseCallback callback) {
        api.sendMqtt(vo).enqueue(callback);
    }

    public void copyRule(CopyRuleVo vo, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        a_2.y(success, fail, callback, api.copyRule(vo));
    }

    /**
     * No callbacks at all: the result and any failure are ignored.
     */
    public void lookPart(int partId) {
        a_2.y(null, null, null, api.lookPart(partId));
    }

    public void postPart(PostPartVo vo, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        a_2.y(success, fail, callback, api.postPart(vo));
    }

    public void togglePlugin(EditPluginVo vo, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        a_2.y(success, fail, callback, api.togglePlugin(vo));
    }

    public void getCloudPluginRank(ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.getCloudPluginRank().enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 18), fail, callback));
    }

    public static void onCloudPluginRankLoaded(ResultConsumer callback, List list) {
        notifyCloudPluginRank(callback, list);
    }

    public void createPlugin(PluginVo vo, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        a_2.y(success, fail, callback, api.createPlugin(vo));
    }

    public static void onPartRankLoaded(ResultConsumer callback, List list) {
        notifyPartRank(callback, list);
    }

    public void getPoint(ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.getPoint().enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 6), fail, callback));
    }

    public static void onPointLoaded(ResultConsumer callback, Integer point) {
        storePoint(callback, point);
    }

    /**
     * path travels as a separate text/plain part. The file goes in a form part named "file" under
     * fileName.
     */
    public void uploadCover(File file, String fileName, String path, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.b("text/plain"), path);
        MultipartBody.Part file2 = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.b("multipart/form-data"), file));
        // fail is passed twice: to RepoResultConsumer for the HttpErr(-1) case and to
        // ResponseCallback for the request itself.
        api.uploadCover(requestBody, file2).enqueue(new ResponseCallback(new RepoResultConsumer(success, fail, 3), fail, callback));
    }

    public static void onCoverUploaded(ResultConsumer success, ResultConsumer fail, String coverUrl) {
        handleCoverUpload(success, fail, coverUrl);
    }

    /**
     * The file's own name becomes the upload filename, and token fills the path part of
     * uploadCover.
     */
    public void uploadPluginCover(File file, String token, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        uploadCover(file, file.getName(), token, success, fail, callback);
    }

    public void getPartRank(ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.getPartRank().enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 24), fail, callback));
    }

    public void queryPartList(QueryPartVo vo, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        a_2.y(success, fail, callback, api.queryPartList(vo));
    }

    public void getPointList(ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.getPointList().enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 26), fail, callback));
    }

    public static void onPointListLoaded(ResultConsumer callback, List list) {
        notifyPointList(callback, list);
    }

    public void usePart(int partId, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        a_2.y(success, fail, callback, api.usePart(partId));
    }

    /**
     * Only the action callback is passed; success and failure values are not delivered.
     */
    public void useSong(int songId, ActionCallback callback) {
        a_2.y(null, null, callback, api.useSong(songId));
    }

    public void editRuleName(EditRuleVo vo, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        a_2.y(success, fail, callback, api.editRuleName(vo));
    }

    public void deleteRule(EditRuleVo vo, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        a_2.y(success, fail, callback, api.deleteRule(vo));
    }

    /**
     * Uses ResultCallback rather than ResponseCallback, so results skip the static on... helpers
     * of this class.
     */
    public void postWebhook(String token, Object body, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.postWebhook(token, body).enqueue(new ResultCallback(success, fail, callback));
    }

    public void toggleRule(EditRuleVo vo, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        a_2.y(success, fail, callback, api.toggleRule(vo));
    }

    public void getPostPartList(int page, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.getPostPartList(page).enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 3), fail, callback));
    }

    public static void onPostPartListLoaded(ResultConsumer callback, List list) {
        notifyPostPartList(callback, list);
    }

    public void getWebhook(String token, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.getWebhook(token).enqueue(new ResultCallback(success, fail, callback));
    }

    public static void onPartConfigUploaded(ResultConsumer callback, ResultConsumer fail, List list) {
        handlePartConfigUpload(callback, fail, list);
    }

    public void deletePostPart(int partId, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.deletePostPart(partId).enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 25), fail, callback));
    }

    public static void onPostPartDeleted(ResultConsumer callback, Boolean deleted) {
        notifyPostPartDeleted(callback, deleted);
    }

    /**
     * A single file is wrapped in a one-element list under the part name "files". The file's
     * existence is not checked before the request is built.
     */
    public void uploadPartConfigFile(String filePath, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        ArrayList<MultipartBody.Part> list = new ArrayList<>();
        File file = new File(filePath);
        list.add(MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(MultipartBody.FORM, file)));
        api.uploadConfigFile(list).enqueue(new ResponseCallback(new RepoResultConsumer(success, fail, 2), fail, callback));
    }

    public void getPostPartCount(ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.getPostPartCount().enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 10), fail, callback));
    }

    public static void onPostPartCountLoaded(ResultConsumer callback, Integer count) {
        storePostPartCount(callback, count);
    }

    public void uploadConfigFile(List<MultipartBody.Part> list, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.uploadConfigFile(list).enqueue(new ResponseCallback(new RepoResultConsumer(success, fail, 1), fail, callback));
    }

    public static void onConfigFileUploaded(ResultConsumer callback, ResultConsumer fail, List list) {
        handleConfigUpload(callback, fail, list);
    }

    public static void onInviteUsersLoaded(ResultConsumer callback, List list) {
        notifyInviteUsers(callback, list);
    }

    public void getPostPluginList(ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.getPostPluginCount().enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 17), fail, callback));
    }

    public static void onPostPluginCountLoaded(ResultConsumer callback, Integer count) {
        storePostPluginCount(callback, count);
    }

    public void getInviteUser(ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.getInviteUser().enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 12), fail, callback));
    }

    /**
     * fail and action callbacks are null, so errors from this request never reach the caller.
     */
    public void getInviteInfo(ResultConsumer success) {
        api.getInviteInfo().enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 9), null, null));
    }

    public static void onInviteInfoLoaded(ResultConsumer callback, InviteDto dto) {
        notifyInviteInfo(callback, dto);
    }

    public static void onPostPluginListLoaded(ResultConsumer callback, List list) {
        notifyPostPluginList(callback, list);
    }

    public void saveRule(SaveRuleVo vo, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        a_2.y(success, fail, callback, api.saveRule(vo));
    }

    public void searchLyric(LyricVo vo, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        a_2.y(success, fail, callback, api.searchLyric(vo));
    }

    public static void onMyPluginsLoaded(ResultConsumer callback, List list) {
        storeMyPlugins(callback, list);
    }

    public void getMyPlugins(ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.getMyPlugins().enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 4), fail, callback));
    }

    public void getAdRewardCount(ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.getAdRewardCount().enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 5), fail, callback));
    }

    /**
     * success is called with the value cached under "cloudPlugin" before the request is even
     * queued. Callers receive that cached value even when the request later fails.
     */
    public void getCloudPlugin(ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        success.accept(v_2.i0(PreferenceStore.getString("cloudPlugin"), CloudPluginDto.class));
        api.getCloudPlugin().enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 15), fail, callback));
    }

    public static void onCloudPluginLoaded(ResultConsumer callback, List list) {
        storeCloudPlugin(callback, list);
    }

    /**
     * vo must not be null; tagId is read directly. Only untagged queries (tagId <= 0) are answered
     * from the "cloudPlugin" cache first.
     */
    public void getCloudPluginV2(QueryPluginVo vo, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        if (vo.tagId <= 0) {
            success.accept(v_2.i0(PreferenceStore.getString("cloudPlugin"), CloudPluginDto.class));
        }
        api.getCloudPluginV2(vo).enqueue(new ResponseCallback(new CallbackDispatcher(28, vo, success), fail, callback));
    }

    public static void onCloudPluginV2Loaded(QueryPluginVo vo, ResultConsumer callback, List list) {
        storeCloudPluginV2(vo, callback, list);
    }

    public void getPostPluginList(int tagId, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.getPostPluginList(tagId).enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 14), fail, callback));
    }

    public void postPluginV2(PostPluginVo vo, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        a_2.y(success, fail, callback, api.postPluginV2(vo));
    }

    public static void onPostPluginDeleted(ResultConsumer callback, Boolean deleted) {
        notifyPostPluginDeleted(callback, deleted);
    }

    public void deletePostPlugin(int pluginId, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.deletePostPlugin(pluginId).enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 7), fail, callback));
    }

    public void getInviteRank(ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.getInviteRank().enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 11), fail, callback));
    }

    public static void onInviteRankLoaded(ResultConsumer callback, List list) {
        notifyInviteRank(callback, list);
    }

    public static void onInviteCountLoaded(ResultConsumer callback, Integer count) {
        notifyInviteCount(callback, count);
    }

    public static void onInviteReceived(ResultConsumer callback, Boolean received) {
        notifyInviteReceived(callback, received);
    }

    public static void onHotPluginListLoaded(ResultConsumer callback, List list) {
        storeHotPlugin(callback, list);
    }

    /**
     * As with getInviteInfo, only success can be notified; failures are not reported.
     */
    public void getInviteCount(ResultConsumer success) {
        api.getInviteCount().enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 22), null, null));
    }

    public void receiveInvite(String inviterId, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.receiveInvite(inviterId).enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 23), fail, callback));
    }

    public void sortPlugin(SortPluginVo vo, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.sortPlugin(vo).enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 8), fail, callback));
    }

    public static void onPluginSorted(ResultConsumer callback, Boolean result) {
        notifyPluginSorted(callback, result);
    }

    public void sortRule(SortRuleVo vo, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        api.sortRule(vo).enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 13), fail, callback));
    }

    /**
     * Fire-and-forget like lookPart; no caller learns whether the colour was saved.
     */
    public void updateRuleColor(UpdateColorVo vo) {
        a_2.y(null, null, null, api.updateRuleColor(vo));
    }

    public void editPlugin(EditPluginVo vo, ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        a_2.y(success, fail, callback, api.editPlugin(vo));
    }

    /**
     * Same pattern as getCloudPlugin: success first receives the value stored under "hot", before
     * the request is queued.
     */
    public void getHotPlugin(ResultConsumer success, ResultConsumer fail, ActionCallback callback) {
        success.accept(v_2.i0(PreferenceStore.getString("hot"), CloudPluginDto.class));
        api.getHotPlugin().enqueue(new ResponseCallback(new RepoDispatchConsumer(success, 21), fail, callback));
    }

    /**
     * Unlike storeCloudPlugin, a list that fails the guard writes nothing, so the previous "hot"
     * value stays cached.
     */
    private static void storeHotPlugin(ResultConsumer callback, List list) {
        if (!t_2.k0(list)) {
            PreferenceStore.putString("hot", v_2.E0(list));
        }
        if (callback != null) {
            callback.accept(list);
        }
    }

    /**
     * The flag is only ever set to true. A false or null answer leaves an earlier true in place,
     * so once stored it never reverts through this path.
     */
    private static void storeInvited(Boolean inviteFlag) {
        if (inviteFlag != null && inviteFlag) {
            PreferenceStore.putBoolean("IsInvited2", true);
        }
    }

    private static void notifyPointRank(ResultConsumer callback, List list) {
        if (callback != null) {
            callback.accept(list);
        }
    }

    public static void onPointRankLoaded(ResultConsumer callback, List list) {
        notifyPointRank(callback, list);
    }

    private static void storeMyPlugins(ResultConsumer callback, List list) {
        // only the first 30 entries are cached
        List subList;
        if (!t_2.k0(list)) {
            subList = 30 > list.size() ? list : list.subList(0, 30);
        } else {
            subList = new ArrayList<>();
        }
        // The callback below still receives the whole list, not the 30-entry slice that is stored.
        PreferenceStore.putString("myPluginV2", v_2.E0(subList));
        if (callback != null) {
            callback.accept(list);
        }
    }

    private static void notifyPartRank(ResultConsumer callback, List list) {
        if (callback != null) {
            callback.accept(list);
        }
    }

    /**
     * The point is stored only when a callback is present; with a null callback "coinPoint" keeps
     * its old value. Unlike storePostPartCount, point is not null-checked.
     */
    private static void storePoint(ResultConsumer callback, Integer point) {
        if (callback != null) {
            PreferenceStore.putInt("coinPoint", point);
            callback.accept(point);
        }
    }

    private static void notifyPointList(ResultConsumer callback, List list) {
        if (callback != null) {
            callback.accept(list);
        }
    }

    /**
     * Both a callback and a non-null count are required; if either is missing nothing is stored or
     * delivered.
     */
    private static void storePostPartCount(ResultConsumer callback, Integer count) {
        if (callback != null && count != null) {
            PreferenceStore.putInt("partA", count);
            callback.accept(count);
        }
    }

    private static void notifyPostPartList(ResultConsumer callback, List list) {
        if (callback != null) {
            callback.accept(list);
        }
    }

    /**
     * As with storePoint, the count is stored only when a callback exists, and it is not
     * null-checked.
     */
    private static void storePostPluginCount(ResultConsumer callback, Integer count) {
        if (callback != null) {
            PreferenceStore.putInt("postA", count);
            callback.accept(count);
        }
    }

    private static void notifyPostPluginList(ResultConsumer callback, List list) {
        if (callback != null) {
            callback.accept(list);
        }
    }

    /**
     * Written with no null or empty check, so each call replaces the entry for this tagId whatever
     * the list holds.
     */
    private static void storeTagList(int tagId, List list) {
        PreferenceStore.putString(a_2.k("TAG", tagId), v_2.E0(list));
    }

    private static void notifyNewYearPicked(ResultConsumer callback, Integer count) {
        if (callback != null) {
            callback.accept(count);
        }
    }

    /**
     * A null dto or a null parse result leaves every previously stored rule value untouched.
     * Otherwise all eight keys are overwritten together from the same CoinRuleDto.
     */
    private static void parseCoinRule(LookupDto dto) {
        if (dto != null) {
            CoinRuleDto ruleDto = (CoinRuleDto) v_2.j0(dto.getContent(), CoinRuleDto.class);
            if (ruleDto != null) {
                PreferenceStore.putInt("MAX_AD", ruleDto.maxAd);
                PreferenceStore.putInt("k_c_li", ruleDto.firstGear);
                PreferenceStore.putInt("k_m_li", ruleDto.secondGear);
                PreferenceStore.putInt("kAddPlugin", ruleDto.addPlugin);
                PreferenceStore.putInt("kAddRule", ruleDto.addRule);
                PreferenceStore.putInt("kModifyRule", ruleDto.modifyRule);
                PreferenceStore.putInt("kEachRule", ruleDto.eachRule);
                PreferenceStore.putInt("invite", ruleDto.invite);
            }
        }
    }

    private static void notifyInviteReceived(ResultConsumer callback, Boolean received) {
        if (callback != null) {
            callback.accept(received);
        }
    }

    /**
     * Only untagged queries (tagId <= 0) write the cache, so a tag-filtered result never replaces
     * the general "cloudPlugin" entry read by getCloudPlugin and getCloudPluginV2.
     */
    private static void storeCloudPluginV2(QueryPluginVo vo, ResultConsumer callback, List list) {
        List subList;
        if (vo.tagId <= 0) {
            if (!t_2.k0(list)) {
                subList = 30 > list.size() ? list : list.subList(0, 30);
            } else {
                subList = new ArrayList<>();
            }
            PreferenceStore.putString("cloudPlugin", v_2.E0(subList));
        }
        // No null check here, unlike most helpers; callback must be non-null.
        callback.accept(list);
    }

    private static void notifyCloudPluginRank(ResultConsumer callback, List list) {
        if (callback != null) {
            callback.accept(list);
        }
    }

    private static void notifyRuleSorted(ResultConsumer callback, Boolean result) {
        if (callback != null) {
            callback.accept(result);
        }
    }

    public static void onRuleSortedCallback(ResultConsumer callback, Boolean result) {
        notifyRuleSorted(callback, result);
    }

    private static void notifyPostPluginDeleted(ResultConsumer callback, Boolean deleted) {
        if (callback != null) {
            callback.accept(deleted);
        }
    }

    /**
     * Lists longer than 30 are cut to their first 30 entries before caching. In the other branch
     * an empty list is written, replacing any earlier cache. The callback always gets the full,
     * uncut list.
     */
    private static void storeCloudPlugin(ResultConsumer callback, List list) {
        List subList;
        if (!t_2.k0(list)) {
            subList = 30 > list.size() ? list : list.subList(0, 30);
        } else {
            subList = new ArrayList<>();
        }
        PreferenceStore.putString("cloudPlugin", v_2.E0(subList));
        // callback must be non-null; it is dereferenced without a check.
        callback.accept(list);
    }

    /**
     * The reward count is stored under "supportA" only when a callback is present, and it is not
     * null-checked.
     */
    private static void storeAdRewardCount(ResultConsumer callback, Integer count) {
        if (callback != null) {
            PreferenceStore.putInt("supportA", count);
            callback.accept(count);
        }
    }

    private static void notifyAdRank(ResultConsumer callback, List list) {
        if (callback != null) {
            callback.accept(list);
        }
    }

    private static void notifyInviteInfo(ResultConsumer callback, InviteDto dto) {
        if (callback != null) {
            callback.accept(dto);
        }
    }

    private static void notifyInviteCount(ResultConsumer callback, Integer count) {
        if (callback != null) {
            callback.accept(count);
        }
    }

    private static void notifyInviteRank(ResultConsumer callback, List list) {
        if (callback != null) {
            callback.accept(list);
        }
    }

    private static void notifyInviteUsers(ResultConsumer callback, List list) {
        if (callback != null) {
            callback.accept(list);
        }
    }

    private static void notifyPostPartDeleted(ResultConsumer callback, Boolean deleted) {
        if (callback != null) {
            callback.accept(deleted);
        }
    }

    private static void notifyPluginSorted(ResultConsumer callback, Boolean result) {
        if (callback != null) {
            callback.accept(result);
        }
    }

    /**
     * The -1 error code is built here rather than taken from a server response. It is reported
     * only when fail is non-null; otherwise a rejected list is dropped silently.
     */
    private static void handleConfigUpload(ResultConsumer callback, ResultConsumer fail, List list) {
        if (t_2.h0(list)) {
            if (callback != null) {
                callback.accept(list);
            }
        } else if (fail != null) {
            fail.accept(new HttpErr(-1));
        }
    }

    /**
     * Same outcome split as handleConfigUpload: the URL goes to callback, or an HttpErr(-1) goes
     * to fail. Either side may be null, and then nothing is reported.
     */
    private static void handleCoverUpload(ResultConsumer callback, ResultConsumer fail, String coverUrl) {
        if (t_2.g0(coverUrl)) {
            if (callback != null) {
                callback.accept(coverUrl);
            }
        } else if (fail != null) {
            fail.accept(new HttpErr(-1));
        }
    }

    /**
     * Same rules as handleConfigUpload, for the part-config upload path.
     */
    private static void handlePartConfigUpload(ResultConsumer callback, ResultConsumer fail, List list) {
        if (t_2.h0(list)) {
            if (callback != null) {
                callback.accept(list);
            }
        } else if (fail != null) {
            fail.accept(new HttpErr(-1));
        }
    }

    private static final String LOOK_ONE_COIN_RULE = "one_coin_rule";
}
