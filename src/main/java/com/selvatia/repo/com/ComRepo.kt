package com.selvatia.repo.com

import app.auth.ResultHandler
import app.callback.ActionCallback
import app.callback.ResultConsumer
import app.net.AccountApi
import app.net.ComRepoTask
import app.net.FileDownloadCallback
import app.net.RepoDispatchConsumer
import app.net.RepoResultConsumer
import app.net.ResponseCallback
import app.prefs.PreferenceStore
import com.selvatia.base.BaseApp
import com.selvatia.core.helper.CallbackDispatcher
import com.selvatia.core.utils.UserVipCallback
import com.selvatia.repo.a.HttpErr
import com.selvatia.repo.a.RetrofitFactory
import com.selvatia.repo.model.com.dto.AppPayDto
import com.selvatia.repo.model.com.dto.LookupDto
import com.selvatia.repo.model.com.dto.UserDto
import com.selvatia.repo.model.com.dto.UserVipDto
import com.selvatia.repo.model.com.vo.ActiveVipVo
import com.selvatia.repo.model.com.vo.ApiUrlVo
import com.selvatia.repo.model.com.vo.BindPhoneVo
import com.selvatia.repo.model.com.vo.FeedbackVo
import com.selvatia.repo.model.com.vo.SmsVo
import com.selvatia.repo.model.com.vo.UpdateUserVo
import com.selvatia.repo.model.com.vo.VerifySmsVo
import java.io.File
import kotlinx.coroutines.v_2
import okhttp3.MultipartBody

/**
 * Account, VIP, lookup and update repository: the sibling of OneRepo, built on AccountApi. Request
 * methods queue a call and return at once; results reach the callbacks on the main thread through
 * ResponseCallback. The static apply... helpers store a result in PreferenceStore before passing
 * it on, so screens can read it again later:
 * "token", "user-id", "ub" (account), "ud" (display name), "ue" (avatar URL), "uc" (phone),
 * "uu" (VIP expiry, epoch ms), "payInfo" (AppPayDto JSON), and each lookup's content under its
 * code.
 */
object ComRepo {

    /**
     * The client name sent where the server asks which app is calling (the same value register
     * sends as "appClient").
     */
    const val APP_CLIENT = "one"

    /**
     * Server path of the Android Auto helper package, resolved against the server's address.
     */
    const val ANDROID_AUTO_PLUGIN_PATH = "/download/android-auto.apk"

    private val api: AccountApi = RetrofitFactory.INSTANCE.create(AccountApi::class.java)

    /**
     * The content is stored under the code itself (PreferenceStore.getString("one_sign") ...),
     * then success gets the LookupDto.
     */
    fun getLookup(code: String, success: ResultConsumer?, fail: ResultConsumer?, callback: ActionCallback?) {
        api.getLookup(code).enqueue(ResponseCallback(CallbackDispatcher(success, fail, code), fail, callback))
    }

    /**
     * success gets the offered UpdateDto, or null when there is no newer version.
     */
    fun queryUpdate(params: Map<String, String>, success: ResultConsumer?, fail: ResultConsumer?, callback: ActionCallback?) {
        api.getAppUpdate(params).enqueue(ResponseCallback(success, fail, callback))
    }

    fun queryPayInfo(channel: String?, success: ResultConsumer?) {
        api.queryPayInfo(channel).enqueue(ResponseCallback(RepoDispatchConsumer(success, 2), null, null))
    }

    /**
     * Stores the VIP expiry under "uu", then runs callback (which may be null).
     */
    fun queryVipTime(callback: ActionCallback?) {
        api.queryVipTime(APP_CLIENT).enqueue(ResponseCallback(UserVipCallback(callback), null, null))
    }

    fun getUserId() {
        api.getUserId().enqueue(ResponseCallback(ResultHandler(ResultHandler.APPLY_USER_ID), null, null))
    }

    fun isBindWeChat(success: ResultConsumer?, fail: ResultConsumer?, callback: ActionCallback?) {
        api.isBindWeChat().enqueue(ResponseCallback(success, fail, callback))
    }

    /**
     * success gets the new avatar URL, which is also stored under "ue"; an empty URL goes to fail
     * as HttpErr(-1).
     */
    fun uploadAvatar(file: MultipartBody.Part, success: ResultConsumer?, fail: ResultConsumer?, callback: ActionCallback?) {
        api.uploadAvatar(file).enqueue(ResponseCallback(RepoResultConsumer(success, fail, 0), fail, callback))
    }

    /**
     * The caller builds the ResponseCallback itself, as with OneRepo.sendMqtt.
     */
    fun sendSmsLogin(vo: SmsVo, callback: ResponseCallback<Boolean>) {
        api.sendLoginSms(vo).enqueue(callback)
    }

    fun verifySmsCode(vo: VerifySmsVo, success: ResultConsumer?, fail: ResultConsumer?, callback: ActionCallback?) {
        api.verifySmsCode(vo).enqueue(ResponseCallback(success, fail, callback))
    }

    /**
     * On success the phone is stored under "uc" before success runs.
     */
    fun bindPhoneByCode(vo: BindPhoneVo, success: ResultConsumer?, fail: ResultConsumer?, callback: ActionCallback?) {
        api.bindPhoneByCode(vo).enqueue(ResponseCallback(CallbackDispatcher(vo, success, 6, fail), fail, callback))
    }

    fun addFeedback(vo: FeedbackVo, success: ResultConsumer?, fail: ResultConsumer?, callback: ActionCallback?) {
        api.addFeedback(vo).enqueue(ResponseCallback(success, fail, callback))
    }

    fun modifyPassword(params: Map<String, String>, success: ResultConsumer?, fail: ResultConsumer?, callback: ActionCallback?) {
        api.resetPassword(params).enqueue(ResponseCallback(success, fail, callback))
    }

    /**
     * The form map holds the password, so it is cleared once the request is done, before
     * callback runs.
     */
    fun register(params: MutableMap<String, String>, success: ResultConsumer?, fail: ResultConsumer?, callback: ActionCallback?) {
        api.register(params).enqueue(ResponseCallback(success, fail, ComRepoTask(params, callback, 1)))
    }

    /**
     * The user is stored (applyLogin) before success runs; the form map is cleared afterwards,
     * before callback runs.
     */
    fun login(params: MutableMap<String, String>, success: ResultConsumer?, fail: ResultConsumer?, callback: ActionCallback?) {
        api.loginOnly(params).enqueue(ResponseCallback(RepoDispatchConsumer(success, 1), fail, ComRepoTask(params, callback, 0)))
    }

    /**
     * Signs out on the server, then forgets the user on this device whatever the server answered
     * (applyLogout) and runs callback. The token is still sent with the request.
     */
    fun logout(callback: ActionCallback?) {
        api.logout().enqueue(ResponseCallback(null, null, ActionCallback { applyLogout(callback) }))
    }

    /**
     * The account is removed on the server; on success it is forgotten here too (applyLogout)
     * before success runs.
     */
    fun deleteUser(success: ResultConsumer?, fail: ResultConsumer?, callback: ActionCallback?) {
        api.deleteUser().enqueue(ResponseCallback(ResultConsumer { applyLogout(null); success?.accept(it) }, fail, callback))
    }

    fun unBindWeChat(success: ResultConsumer?, fail: ResultConsumer?, callback: ActionCallback?) {
        api.unBindWeChat().enqueue(ResponseCallback(success, fail, callback))
    }

    /**
     * On success a new nickname is stored under "ud" (the display name) before success runs.
     */
    fun updateUser(vo: UpdateUserVo, success: ResultConsumer?, fail: ResultConsumer?, callback: ActionCallback?) {
        api.updateUser(vo).enqueue(ResponseCallback(ResultConsumer {
            if (it == true && !vo.nickName.isNullOrEmpty()) {
                PreferenceStore.putString("ud", vo.nickName)
            }
            success?.accept(it)
        }, fail, callback))
    }

    /**
     * Activates VIP with a code; the new expiry is stored under "uu" (applyActiveVip) before
     * success gets it.
     */
    fun activeVip(code: String, success: ResultConsumer?, fail: ResultConsumer?, callback: ActionCallback?) {
        val vo = ActiveVipVo()
        vo.appClient = APP_CLIENT
        vo.activeCode = code
        api.activeVip(vo).enqueue(ResponseCallback(RepoDispatchConsumer(success, 0), fail, callback))
    }

    /**
     * Asks the server for a WeChat prepay order (payWay and target in the vo); success gets the
     * WePayDto. The VIP time only changes once the server has seen the payment (queryVipTime).
     */
    fun queryWePrepayId(vo: ApiUrlVo, success: ResultConsumer?, fail: ResultConsumer?, callback: ActionCallback?) {
        api.queryWePrepayId(vo).enqueue(ResponseCallback(success, fail, callback))
    }

    /**
     * Downloads the Android Auto helper package from the server into the app's cache; success
     * gets the File, fail an HttpErr(-1, cause).
     */
    fun downAndroidAutoPlugin(success: ResultConsumer?, fail: ResultConsumer?) {
        val dir = BaseApp.instance.externalCacheDir ?: BaseApp.instance.cacheDir
        api.downloadFile(ANDROID_AUTO_PLUGIN_PATH).enqueue(FileDownloadCallback(success, File(dir, "android-auto.apk"), fail))
    }

    @JvmStatic
    fun applyActiveVip(next: ResultConsumer?, vipTime: Long?) {
        if (vipTime != null) {
            PreferenceStore.diskStore.putLong("uu", vipTime)
        }
        next?.accept(vipTime)
    }

    @JvmStatic
    fun applyLogin(next: ResultConsumer?, user: UserDto?) {
        if (user != null) {
            PreferenceStore.putString(RetrofitFactory.TOKEN_KEY, user.token)
            PreferenceStore.putInt("user-id", user.id)
            PreferenceStore.putString("ub", user.username)
            PreferenceStore.putString("ud", if (user.nickName.isNullOrEmpty()) user.username else user.nickName)
            PreferenceStore.putString("ue", user.avatar)
            PreferenceStore.putString("uc", user.phone)
            PreferenceStore.diskStore.putLong("uu", user.vipTime)
        }
        next?.accept(user)
    }

    @JvmStatic
    fun applyPayInfo(next: ResultConsumer?, payInfo: AppPayDto?) {
        if (payInfo != null) {
            PreferenceStore.putString("payInfo", v_2.E0(payInfo))
        }
        next?.accept(payInfo)
    }

    @JvmStatic
    fun applyAvatarUpload(next: ResultConsumer?, fallback: ResultConsumer?, url: String?) {
        if (!url.isNullOrEmpty()) {
            PreferenceStore.putString("ue", url)
            next?.accept(url)
        } else {
            fallback?.accept(HttpErr(-1))
        }
    }

    @JvmStatic
    fun clearMapAndRunLogin(params: MutableMap<*, *>, next: ActionCallback?) {
        params.clear()
        next?.run()
    }

    @JvmStatic
    fun clearMapAndRunRegister(params: MutableMap<*, *>, next: ActionCallback?) {
        params.clear()
        next?.run()
    }

    /**
     * Forgets the signed-in user: token, id, display name, avatar, phone and VIP time. The account
     * ("ub") stays, so the login screen can offer it again.
     */
    @JvmStatic
    fun applyLogout(next: ActionCallback?) {
        for (key in arrayOf(RetrofitFactory.TOKEN_KEY, "user-id", "ud", "ue", "uc", "uu")) {
            PreferenceStore.diskStore.remove(key)
        }
        next?.run()
    }

    @JvmStatic
    fun applyUserId(userId: Int?) {
        if (userId != null && userId > 0) {
            PreferenceStore.putInt("user-id", userId)
        }
    }

    /**
     * A missing or empty value goes to fail as HttpErr(-1) and leaves the stored one in place.
     */
    @JvmStatic
    fun applyLookup(code: String, success: ResultConsumer?, fail: ResultConsumer?, dto: LookupDto?) {
        if (dto == null || dto.content.isNullOrEmpty()) {
            fail?.accept(HttpErr(-1))
            return
        }
        PreferenceStore.putString(code, dto.content)
        success?.accept(dto)
    }

    @JvmStatic
    fun applyBindPhone(vo: BindPhoneVo, success: ResultConsumer?, fail: ResultConsumer?, bound: Boolean?) {
        if (bound == true) {
            PreferenceStore.putString("uc", vo.phone)
            success?.accept(bound)
        } else {
            fail?.accept(HttpErr(-1))
        }
    }

    @JvmStatic
    fun applyVipTime(callback: ActionCallback?, vip: UserVipDto?) {
        if (vip != null) {
            PreferenceStore.diskStore.putLong("uu", vip.vipTime)
        }
        callback?.run()
    }
}
