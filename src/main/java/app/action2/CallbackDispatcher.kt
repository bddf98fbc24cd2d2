/*
 * Routes many unrelated UI and automation callbacks through one class: the int kind chosen at
 * construction selects a branch, target is the object the branch acts on, and payload is the data
 * it needs. run, accept, onItemLongClick and onRefresh each switch on kind, while apply ignores
 * it. Every branch casts target, payload and arg without checks, so a dispatcher must be built
 * with a kind that belongs to the interface method its holder will call, or the casts throw
 * ClassCastException. Branches that chain, such as K_SELECT_APP opening a popup with a new
 * K_SELECT_APP_SET dispatcher, pass their objects forward this way.
 */
package app.action2

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.account.PermissionUtils
import app.ad.ResultMessageHandler
import app.callback.ActionCallback
import app.callback.ActionTrigger
import app.callback.Mapper
import app.callback.ResultConsumer
import app.dialog.PopupDialog
import app.plugin.save.CreatePluginCallback
import app.plugin.save.PluginEventHandler
import app.plugin.save.ProgressDismisser
import app.prefs.DeviceInfo
import app.prefs.PreferenceStore
import app.rule.RuleEditor
import app.shared.ItemLongClickListener
import app.image.AppUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.selvatia.core.CoreManager.INSTANCE as CoreManager
import com.selvatia.core.bean.ao.ClickTextAo
import com.selvatia.core.bean.ao.ElementAo
import com.selvatia.core.bean.ao.SoundAo
import com.selvatia.core.bean.ao.VariableAo
import com.selvatia.core.bean.bo.CategoryBo
import com.selvatia.core.bean.bo.NodeBo
import com.selvatia.core.bean.bo.UseRuleBo
import com.selvatia.core.bean.bo.VarValueBo
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.core.bean.co.ConditionCo
import com.selvatia.core.bean.fo.ScriptEditorFo
import com.selvatia.core.bean.wo.AnimateWo
import com.selvatia.core.bean.wo.ColorWo
import com.selvatia.core.floats.auto.ScriptHelper.INSTANCE as ScriptHelper
import com.selvatia.core.floats.effcts.RingView
import com.selvatia.core.helper.AccessHelper.INSTANCE as AccessHelper
import com.selvatia.one.R
import com.selvatia.one.ui.main.NewMainActivity
import com.selvatia.one.ui.main.home.HomeFragment
import com.selvatia.one.ui.main.mine.MineFragment
import com.selvatia.one.ui.main.mine.MineResultHandler
import com.selvatia.one.ui.main.part.PartTypeFragment
import com.selvatia.one.ui.main.part.base.PartListFragment
import com.selvatia.one.ui.main.part.post.PostPartFragment
import com.selvatia.one.ui.plugin.action.ActionActivity
import com.selvatia.one.ui.plugin.action.config.FileWallpaperActivity
import com.selvatia.one.ui.plugin.action.config.PartWallpaperActivity
import com.selvatia.one.ui.plugin.action.config.SetWallpaperActivity
import com.selvatia.one.ui.plugin.action.voice.SelectSoundActivity
import com.selvatia.one.ui.plugin.add.SavePluginActivity
import com.selvatia.one.ui.plugin.app.SelectAppActivity
import com.selvatia.one.ui.plugin.event.SelectEventActivity
import com.selvatia.one.ui.plugin.post.PostPluginFragment
import com.selvatia.one.ui.plugin.rule.RuleActivity
import com.selvatia.one.ui.user.other.ProfileActivity
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.one.view.set.SetColor
import com.selvatia.repo.model.com.dto.UpdateDto
import com.selvatia.repo.model.one.dto.PostPluginDto
import com.selvatia.repo.model.one.dto.ResourcePostDto
import com.selvatia.repo.model.one.dto.SoundDto
import com.selvatia.repo.model.one.vo.PluginVo
import com.selvatia.repo.model.one.vo.QueryPluginVo
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import selectapp.SelectAppPresenter
import kotlinx.coroutines.v_2
import okio.t_2

/**
 * 按 kind 分发的回调实现,target 与 payload 为各回调捕获的对象。
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : ResultConsumer, ActionCallback, Mapper, SwipeRefreshLayout.OnRefreshListener,
    ItemLongClickListener, ActionTrigger {

    /**
     * run handles kinds whose work needs no incoming value: permission prompts, deletions, update
     * downloads and returning a picked sound. Any kind without its own branch here, including
     * every accept-only kind, falls into the else branch and is treated as a PostPluginFragment
     * deletion.
     */
    override fun run() {
        when (kind) {
            // @TAG:UPDATE 打开安装包地址,强制更新时关闭页面
            K_UPDATE_DOWNLOAD -> {
                // A dispatcher built with K_UPDATE_DOWNLOAD must carry a NewMainActivity and an
                // UpdateDto; anything else fails at these casts.
                val activity = target as NewMainActivity
                val updateDto = payload as UpdateDto
                AppUtils.openUrl(updateDto.apkUrl)
                // Only a forced update closes the activity after the download address is opened;
                // an optional one leaves the main screen running.
                if (updateDto.isForceUpdate) {
                    activity.finish()
                }
            }

            // @TAG:HOME 权限对话框(HomeFragment K_HOME_PERM)
            K_HOME_PERM -> {
                val fragment = target as HomeFragment
                val perms = payload as List<String>
                // The flag is raised before the permission request starts, so it is set whatever
                // the outcome of the request.
                fragment.needsRefresh = true
                PermissionUtils.requestPermissions(fragment.getActivity(), perms)
            }

            // @TAG:PART_TYPE 权限对话框(PartListFragment K_PART_TYPE_PERM)
            K_PART_TYPE_PERM -> {
                val fragment = target as PartListFragment
                val perms = payload as List<String>
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached, whereas the home branch passes getActivity, which can be null.
                PermissionUtils.requestPermissions(fragment.requireActivity(), perms)
            }

            // @TAG:POST_PART 删除(PostPartFragment K_POST_PART_DELETE)
            K_POST_PART_DELETE -> {
                val fragment = target as PostPartFragment
                val postDto = payload as ResourcePostDto
                // The row is removed from the adapter before the delete request is made, so the
                // list changes at once and does not wait on the server response.
                fragment.postAdapter.remove(postDto)
                OneRepo.deletePostPart(
                    postDto.id,
                    null,
                    MineResultHandler(10),
                    null
                )
            }

            // @TAG:USER_ACTION 权限对话框(ActionActivity K_USER_ACTION)
            K_USER_ACTION -> {
                val activity = target as ActionActivity
                val perms = payload as List<String>
                PermissionUtils.requestPermissions(activity, perms)
                // Unlike the home branch, the refresh flag here is set only after the request call
                // returns.
                activity.needRefresh = true
            }

            // @TAG:FILE_WALLPAPER 权限对话框(FileWallpaperActivity K_FILE_WALLPAPER)
            K_FILE_WALLPAPER -> {
                // The three wallpaper branches only request permissions and set no refresh flag on
                // their activity.
                val activity = target as FileWallpaperActivity
                val perms = payload as List<String>
                PermissionUtils.requestPermissions(activity, perms)
            }

            // @TAG:PART_WALLPAPER 权限对话框(PartWallpaperActivity K_PART_WALLPAPER)
            K_PART_WALLPAPER -> {
                val activity = target as PartWallpaperActivity
                val perms = payload as List<String>
                PermissionUtils.requestPermissions(activity, perms)
            }

            // @TAG:SET_WALLPAPER 权限对话框(SetWallpaperActivity K_SET_WALLPAPER)
            K_SET_WALLPAPER -> {
                val activity = target as SetWallpaperActivity
                val perms = payload as List<String>
                PermissionUtils.requestPermissions(activity, perms)
            }

            // @TAG:SELECT_SOUND 关闭进度并返回(SelectSoundActivity K_SELECT_SOUND)
            K_SELECT_SOUND -> {
                val activity = target as SelectSoundActivity
                val soundDto = payload as SoundDto
                // The progress dialog is dismissed first so it does not stay on screen once the
                // activity finishes.
                DialogUtils.dismissProgress()
                val soundName = soundDto.name
                val soundUrl = soundDto.url
                val resultIntent = Intent()
                // The picked sound's name and url are copied into a SoundAo, which travels back to
                // the caller as the "soundAo" extra.
                val soundAo = SoundAo()
                soundAo.n = (soundName)
                soundAo.bd = (soundUrl)
                resultIntent.putExtra("soundAo", soundAo)
                // -1 is Activity.RESULT_OK; finish follows so the calling screen receives the
                // result straight away.
                activity.setResult(-1, resultIntent)
                activity.finish()
            }

            // @TAG:SELECT_APP 打开条件类型弹窗(SelectAppPresenter K_SELECT_APP)
            K_SELECT_APP -> {
                val presenter = target as SelectAppPresenter
                val conditionCo = payload as ConditionCo
                // The presenter's listener must be the SelectAppActivity, since the popup needs it
                // as its host and the follow-up dispatcher needs it as target.
                val activity = presenter.listener as SelectAppActivity
                val conditionType = conditionCo.condType
                // The popup receives this fixed two-element list together with the condition's
                // current type.
                val sceneList =
                    arrayListOf(7112, 7113)
                // The last argument is a new dispatcher of kind K_SELECT_APP_SET over the same
                // activity and condition; its accept branch writes a chosen Int into condType and
                // refreshes the presenter, closing the loop this branch opens.
                PopupDialog(
                    activity, conditionType,
                    sceneList,
                    PluginEventHandler(2),
                    PluginEventHandler(3),
                    CallbackDispatcher(K_SELECT_APP_SET, activity, conditionCo)
                ).show()
            }

            // @TAG:SELECT_EVENT 权限对话框(SelectEventActivity K_SELECT_EVENT)
            K_SELECT_EVENT -> {
                val activity = target as SelectEventActivity
                val perms = payload as List<String>
                PermissionUtils.requestPermissions(activity, perms)
                // As with ActionActivity, the refresh flag is set after the request call.
                activity.needRefresh = true
            }

            // @TAG:POST_PLUGIN 删除(PostPluginFragment)
            else -> {
                // Fallback for every kind run does not name; a dispatcher reaching here must hold
                // a PostPluginFragment and a PostPluginDto.
                val fragment = target as PostPluginFragment
                val postDto = payload as PostPluginDto
                // Same order as the post-part branch: the row leaves the list before the delete
                // request goes out.
                fragment.postAdapter.remove(postDto)
                OneRepo.deletePostPlugin(
                    postDto.id,
                    null,
                    ResultMessageHandler(7),
                    null
                )
            }
        }
    }

    /**
     * accept handles kinds that are completed by a result value; each branch casts arg to the type
     * its producer delivers: Int, Float, Boolean, String, VariableAo or a list.
     */
    override fun accept(arg: Any?) {
        when (kind) {
            // @TAG:RULE 执行器点击结果(RuleExecutor K_RULE_CLICK_NODE)
            K_RULE_CLICK_NODE -> {
                // target is the RuleExecutor waiting on the click, and payload is the clicked
                // ElementAo, used here only for the log text.
                val executor = target as RuleExecutor
                val nodeAo = payload as ElementAo
                // A non-null Int is expected; a null arg throws at this cast.
                val resultCode = arg as Int
                DeviceInfo.logInfo("clickByNode end result=$resultCode")
                // Any negative code counts as failure: -1 sets lastActionFailed to true, while 0
                // or any positive code leaves it false.
                executor.lastActionFailed = resultCode < 0
                if (executor.lastActionFailed) {
                    DeviceInfo.logInfo("$resultCode 点击特定元素 执行失败 ${nodeAo.t}")
                } else {
                    DeviceInfo.logInfo("点击特定元素 执行成功 ${nodeAo.t}")
                }
                // The executor advances in both outcomes; only the flag and the log line differ,
                // so failure handling rests with whatever reads lastActionFailed.
                executor.advance()
            }

            // @TAG:SCRIPT_EDITOR 脚本编辑结果(ScriptHelper K_SCRIPT_EDITOR_RESULT)
            K_SCRIPT_EDITOR_RESULT -> {
                (target as com.selvatia.core.floats.auto.ScriptHelper).onToggleStopped(
                    payload as ScriptEditorFo,
                    arg as Boolean?
                )
            }

            // @TAG:RING 按动画进度更新圆环(RingView K_RING_ANIMATE)
            K_RING_ANIMATE -> {
                val view = target as RingView
                val animateWo = payload as AnimateWo
                // progress runs on a 0 to 100 scale; each bit of animateWo.at switches on one
                // property, so several animate together, e.g. at = 5 drives both the fill and the
                // rotation.
                val progress = arg as Float
                if ((animateWo.at and 1) != 0) {
                    // Maps 0 to 100 onto 0.0 to 1.0 for the ring fill, e.g. progress 40 gives 0.4.
                    val fraction = progress / 100.0f
                    view.progress = fraction
                }
                if ((animateWo.at and 2) != 0) {
                    // Alpha fades from 255 at progress 0 down to 25 at progress 100 and never
                    // reaches zero; at progress 50 it is 0.5 * 0.9 * 255 + 25.5 = 140.25,
                    // truncated to 140.
                    view.alpha = ((100.0f - progress) / 100.0f * 0.9 * 255.0 + 25.5).toInt()
                }
                if ((animateWo.at and 4) != 0) {
                    // One full turn over the animation: progress 25 gives 90 degrees, and the
                    // modulo turns 360 at progress 100 back into 0.
                    view.rotation = progress / 100.0f * 360.0f % 360.0f
                }
                if ((animateWo.at and 8) != 0) {
                    // Same mapping as the plain rotation, applied about the X axis.
                    view.rotationX = progress / 100.0f * 360.0f % 360.0f
                }
                if ((animateWo.at and 0x10) != 0) {
                    // Same mapping again, applied about the Y axis.
                    view.rotationY = progress / 100.0f * 360.0f % 360.0f
                }
                view.setRotationX(view.rotationX)
                view.setRotationY(view.rotationY)
                // invalidate requests a redraw so the new fill, alpha and rotation show on the
                // next frame.
                view.invalidate()
            }

            // @TAG:ACCESS_NODE 节点点击结果回调(AccessHelper K_ACCESS_NODE_CALLBACK)
            K_ACCESS_NODE_CALLBACK -> {
                val nodeBo = target as NodeBo
                // The payload is the downstream consumer, handed on unchanged along with the click
                // result.
                val callback = payload as ResultConsumer
                // Nullable Int, so a missing result is passed through instead of throwing here.
                val result = arg as Int?
                com.selvatia.core.helper.AccessHelper.handleClickTextNodeResult(nodeBo, callback, result)
            }

            // @TAG:ACCESS_TEXT 文本点击结果回调(AccessHelper K_ACCESS_TEXT_CALLBACK)
            K_ACCESS_TEXT_CALLBACK -> {
                // Same forwarding as the node branch, keyed on a ClickTextAo instead of a NodeBo.
                val clickTextAo = target as ClickTextAo
                val callback = payload as ResultConsumer
                val result = arg as Int?
                com.selvatia.core.helper.AccessHelper.handleClickTextResult(clickTextAo, callback, result)
            }

            // @TAG:UPLOAD_AVATAR 设置头像后创建插件(SavePluginActivity K_UPLOAD_LOCAL_THEN_CREATE)
            K_UPLOAD_LOCAL_THEN_CREATE -> {
                val activity = target as SavePluginActivity
                val pluginVo = payload as PluginVo
                // The uploaded address may be null and is stored as the avatar unchanged.
                val uploadedUrl = arg as String?
                pluginVo.avatar = (uploadedUrl)
                // Creation comes after the avatar write so the request carries the new address;
                // the two CreatePluginCallback instances differ only by their numeric argument.
                OneRepo.createPlugin(
                    pluginVo,
                    CreatePluginCallback(activity, 0),
                    CreatePluginCallback(activity, 1),
                    ProgressDismisser(DialogUtils, 0)
                )
            }

            // @TAG:ACTION_PICKER 条件类型选择完成(SelectAppActivity K_SELECT_APP_SET)
            K_SELECT_APP_SET -> {
                val activity = target as SelectAppActivity
                val conditionCo = payload as ConditionCo
                // The Int chosen in the popup opened by the K_SELECT_APP branch of run; a null
                // here throws at the cast.
                val selectedValue = arg as Int
                conditionCo.condType = selectedValue
                val presenter = activity.presenter as SelectAppPresenter
                // The presenter refreshes only after condType has changed, so it shows the new
                // condition type.
                presenter.refresh()
            }

            // @TAG:VARIABLE_PICKER 返回变量 id 后刷新(RuleActivity K_VARIABLE_PICK_DONE)
            K_VARIABLE_PICK_DONE -> {
                val activity = target as RuleActivity
                val conditionCo = payload as ConditionCo
                val variableAo = arg as VariableAo
                // The variable id is stored in two places: the static t_2.j and the condition's
                // value.
                t_2.j = variableAo.i
                // Concatenation with an empty string turns the id into text, e.g. id 42 becomes
                // "42".
                conditionCo.value = ("" + variableAo.i)
                val presenter = activity.presenter as RuleEditor
                presenter.refreshItems()
            }

            // @TAG:TEXT_PICKER 文本非空时写入并刷新(RuleActivity K_SCRIPT_PICK_DONE)
            K_SCRIPT_PICK_DONE -> {
                val activity = target as RuleActivity
                val actionCo = payload as ActionCo
                val scriptContent = arg as String?
                if (t_2.g0(scriptContent)) {
                    actionCo.d = (scriptContent)
                    val presenter = activity.presenter as RuleEditor
                    presenter.refreshItems()
                }
            }

            // @TAG:PROFILE 个人资料操作(ProfileActivity K_PROFILE_ACTION)
            K_PROFILE_ACTION -> {
                val activity = target as ProfileActivity
                val userJson = payload as String?
                val actionResult = arg as Boolean?
                if (actionResult == null || !actionResult) {
                    // Only a true result continues; null or false throws IllegalStateException
                    // before any profile data is stored.
                    throw IllegalStateException("")
                }
                t_2.c = (true)
                // The nullable user JSON from payload is written under key "ud" before
                // refreshUserInfo runs.
                PreferenceStore.putString("ud", userJson)
                t_2.J0(R.string.save_success)
                activity.refreshUserInfo()
            }

            // @TAG:THEME 参数更新后重绘(SetColor K_THEME_PARAM_CHANGE)
            K_THEME_PARAM_CHANGE -> {
                val setColor = target as SetColor
                val param = payload as ColorWo
                val newValue = arg as Float?
                param!!.r = (newValue!!.toInt())
                // The color view redraws only after the stored value has changed.
                setColor.refresh()
            }

            // @TAG:PLUGIN_QUERY 插件查询结果(OneRepo)
            else -> {
                // Fallback for accept kinds without their own branch; target is the QueryPluginVo
                // the query was made with, and payload is the consumer waiting on the plugin list.
                val queryPluginVo = target as QueryPluginVo
                val callback = payload as ResultConsumer
                // The nullable list is forwarded as is to onCloudPluginV2Loaded.
                val plugins = arg as List<*>?
                com.selvatia.repo.one.OneRepo.onCloudPluginV2Loaded(queryPluginVo, callback, plugins)
            }
        }
    }

    // @TAG:RULE 规则变量匹配(CoreManager)
    override fun apply(currentVars: Any?): Any {
        // apply ignores kind: target must be a CoreManager and payload the expected variable
        // values, which are checked against the current UseRuleBo; the match result is returned as
        // Any.
        return (target as com.selvatia.core.CoreManager).matchesVarList(
            payload as List<VarValueBo>,
            currentVars as UseRuleBo?
        )
    }

    /**
     * A long press on a category row filters the neighbouring list; both branches share the same
     * steps: repaint the old and new rows, store the new index, build a type list for the
     * category, submit it and scroll to the top.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        when (kind) {
            // @TAG:ACTION_CATEGORY 分类选中态切换(ActionActivity K_ACTION_CATEGORY_SELECT_STATE)
            K_ACTION_CATEGORY_SELECT_STATE -> {
                val activity = target as ActionActivity
                val recyclerView = payload as RecyclerView
                val categoryAdapter = activity.categoryAdapter
                // The old selected index is read and repainted before it is overwritten; assigning
                // first would lose it and leave the previous row drawn as selected.
                categoryAdapter.notifyItemChanged(categoryAdapter.selectedPosition)
                categoryAdapter.notifyItemChanged(position)
                categoryAdapter.selectedPosition = position
                val actionAdapter = activity.actionAdapter
                val actionTypeValue = activity.actionType
                val selectedCategory = activity.categoryAdapter
                    .getItem(position) as CategoryBo?
                var categoryType = 0
                if (selectedCategory != null) {
                    categoryType = selectedCategory.type
                }
                val actionTypes: MutableList<Int>
                if (categoryType == 0) {
                    // Category 0 takes its list from t_2.s with the activity's action type instead
                    // of a fixed list.
                    actionTypes = t_2.s(actionTypeValue);
                } else {
                    // Each press builds a fresh list, so ids shared by several categories, such as
                    // 30022 and 30522, can sit in more than one list.
                    actionTypes = ArrayList<Int>()
                    if (categoryType == 6) {
                        actionTypes.add(30070)
                        actionTypes.add(30003)
                        actionTypes.add(30030)
                        actionTypes.add(30016)
                        actionTypes.add(30031)
                        actionTypes.add(30022)
                        actionTypes.add(30522)
                        actionTypes.add(30051)
                        actionTypes.add(30052)
                        actionTypes.add(30053)
                        actionTypes.add(30551)
                    } else if (categoryType == 5) {
                        actionTypes.add(30055)
                        actionTypes.add(30010)
                        actionTypes.add(30013)
                        actionTypes.add(30058)
                        actionTypes.add(30057)
                        actionTypes.add(30082)
                        actionTypes.add(30017)
                        actionTypes.add(30018)
                        actionTypes.add(30063)
                        actionTypes.add(30020)
                        actionTypes.add(30520)
                    } else if (categoryType == 2) {
                        actionTypes.add(30001)
                        actionTypes.add(30501)
                        actionTypes.add(30021)
                        actionTypes.add(30521)
                        actionTypes.add(30079)
                        actionTypes.add(30579)
                        actionTypes.add(30025)
                        actionTypes.add(30077)
                        actionTypes.add(30577)
                        actionTypes.add(30078)
                        actionTypes.add(30578)
                        actionTypes.add(30061)
                        actionTypes.add(30561)
                        actionTypes.add(30062)
                        actionTypes.add(30562)
                        actionTypes.add(30026)
                        actionTypes.add(30027)
                        actionTypes.add(30028)
                        actionTypes.add(30033)
                        actionTypes.add(30022)
                        actionTypes.add(30522)
                        actionTypes.add(30051)
                        actionTypes.add(30052)
                        actionTypes.add(30053)
                        actionTypes.add(30551)
                        actionTypes.add(30076)
                        actionTypes.add(30032)
                        actionTypes.add(30532)
                        actionTypes.add(30500)
                    } else if (categoryType == 1) {
                        actionTypes.add(30015)
                        actionTypes.add(30083)
                        actionTypes.add(30035)
                        actionTypes.add(30036)
                        actionTypes.add(30060)
                        actionTypes.add(30072)
                        actionTypes.add(30037)
                        actionTypes.add(30038)
                        actionTypes.add(30073)
                        actionTypes.add(30005)
                        actionTypes.add(30006)
                        actionTypes.add(30029)
                        actionTypes.add(30081)
                    } else if (categoryType == 7) {
                        actionTypes.add(30087)
                        actionTypes.add(30088)
                        actionTypes.add(30089)
                        actionTypes.add(30587)
                        actionTypes.add(30059)
                        actionTypes.add(30080)
                        actionTypes.add(30009)
                        actionTypes.add(30007)
                        actionTypes.add(30508)
                        actionTypes.add(30023)
                        actionTypes.add(30056)
                        actionTypes.add(30071)
                        // 30086 is offered only on Android 11 (API 30, VERSION_CODES.R) or newer.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            actionTypes.add(30086)
                        }
                        actionTypes.add(30068)
                        actionTypes.add(30069)
                    } else if (categoryType == 3) {
                        // The four extra ids come first only when the activity's action type is
                        // 731021; otherwise category 3 starts at 30026.
                        if (actionTypeValue == 731021) {
                            actionTypes.add(30066)
                            actionTypes.add(30067)
                            actionTypes.add(30011)
                            actionTypes.add(30012)
                        }
                        actionTypes.add(30026)
                        actionTypes.add(30027)
                        actionTypes.add(30028)
                        actionTypes.add(30033)
                        actionTypes.add(30022)
                        actionTypes.add(30522)
                        actionTypes.add(30051)
                        actionTypes.add(30052)
                        actionTypes.add(30053)
                        actionTypes.add(30551)
                        actionTypes.add(30065)
                        actionTypes.add(30029)
                        actionTypes.add(30039)
                        actionTypes.add(30068)
                        actionTypes.add(30069)
                    } else {
                        // Any category type not matched above gets this three-item fallback list.
                        actionTypes.add(99999)
                        actionTypes.add(30000)
                        actionTypes.add(-30000)
                    }
                }
                // submitList replaces the whole adapter list with the one built here.
                actionAdapter.submitList(actionTypes)
                // Jumps to the first row so the new list is not shown at the old scroll offset.
                recyclerView.scrollToPosition(0)
            }

            // @TAG:EVENT_CATEGORY 分类选中态切换(SelectEventActivity)
            else -> {
                // Fallback for every kind other than K_ACTION_CATEGORY_SELECT_STATE; this branch
                // expects a SelectEventActivity and follows the same selection steps as the action
                // branch.
                val activity = target as SelectEventActivity
                val recyclerView = payload as RecyclerView
                val categoryAdapter = activity.categoryAdapter
                // As in the action branch, the old index is repainted before it is replaced.
                categoryAdapter.notifyItemChanged(categoryAdapter.selectedPosition)
                categoryAdapter.notifyItemChanged(position)
                categoryAdapter.selectedPosition = position
                val eventAdapter = activity.eventAdapter
                val selectedCategory = activity.categoryAdapter
                    .getItem(position) as CategoryBo?
                var categoryType = 0
                if (selectedCategory != null) {
                    categoryType = selectedCategory.type
                }
                val eventTypes: MutableList<Int>
                if (categoryType == 0) {
                    // Category 0, or a null item, takes its list from v_2.E.
                    eventTypes = v_2.E();
                } else {
                    eventTypes = ArrayList<Int>()
                    // Id 731103 appears under both category 3 and category 7.
                    if (categoryType == 3) {
                        eventTypes.add(731103)
                        eventTypes.add(731106)
                        eventTypes.add(731081)
                        eventTypes.add(731082)
                        eventTypes.add(731011)
                        eventTypes.add(731012)
                        eventTypes.add(731013)
                    } else if (categoryType == 1) {
                        eventTypes.add(731021)
                        eventTypes.add(731031)
                        eventTypes.add(731033)
                    } else if (categoryType == 2) {
                        eventTypes.add(731051)
                        eventTypes.add(731052)
                        eventTypes.add(731053)
                        eventTypes.add(731091)
                        eventTypes.add(731105)
                    } else if (categoryType == 5) {
                        eventTypes.add(731101)
                        eventTypes.add(731102)
                        eventTypes.add(731087)
                        eventTypes.add(731088)
                        eventTypes.add(731007)
                        eventTypes.add(731008)
                        eventTypes.add(731009)
                        eventTypes.add(731089)
                        eventTypes.add(731090)
                    } else if (categoryType == 6) {
                        eventTypes.add(731001)
                        eventTypes.add(731002)
                        eventTypes.add(731003)
                        eventTypes.add(731005)
                        eventTypes.add(731006)
                    } else if (categoryType == 7) {
                        eventTypes.add(731103)
                        eventTypes.add(731097)
                        eventTypes.add(731098)
                        eventTypes.add(731099)
                        eventTypes.add(731100)
                        eventTypes.add(731095)
                        eventTypes.add(731096)
                        eventTypes.add(731092)
                        eventTypes.add(731093)
                        eventTypes.add(731083)
                        eventTypes.add(731085)
                    }
                }
                // A category type not matched above leaves eventTypes empty, so the event list is
                // cleared.
                eventAdapter.submitList(eventTypes)
                recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Pull-to-refresh: the layout from payload is handed to the fragment's refresh method.
     */
    override fun onRefresh() {
        when (kind) {
            // @TAG:MINE 下拉刷新(MineFragment K_MINE_PULL_REFRESH)
            K_MINE_PULL_REFRESH -> {
                val fragment = target as MineFragment
                val layout = payload as SwipeRefreshLayout
                fragment.refreshAll(layout)
            }

            // @TAG:PART_TYPE_TAG 下拉刷新(PartTypeFragment)
            else -> {
                // Any kind other than K_MINE_PULL_REFRESH is treated as the PartTypeFragment tag
                // refresh.
                val fragment = target as PartTypeFragment
                val layout = payload as SwipeRefreshLayout
                fragment.refreshTags(layout)
            }
        }
    }

    /**
     * Kind values passed to the constructor; each names one branch in one interface method, and
     * they must stay distinct because when takes the first match. Values with no constant here,
     * such as 1, 9, 21 and 23, reach the else branch of whichever method is called.
     */
    companion object {
        // @TAG:RULE 执行器点击结果
        const val K_RULE_CLICK_NODE: Int = 0

        // @TAG:SCRIPT_EDITOR 脚本编辑结果
        const val K_SCRIPT_EDITOR_RESULT: Int = 2

        // @TAG:RING 按动画进度更新圆环
        const val K_RING_ANIMATE: Int = 3

        // @TAG:ACCESS_NODE 节点点击结果回调
        const val K_ACCESS_NODE_CALLBACK: Int = 4

        // @TAG:ACCESS_TEXT 文本点击结果回调
        const val K_ACCESS_TEXT_CALLBACK: Int = 5

        // @TAG:UPDATE 打开安装包地址
        const val K_UPDATE_DOWNLOAD: Int = 6

        // @TAG:THEME 参数更新后重绘
        const val K_THEME_PARAM_CHANGE: Int = 27

        // @TAG:HOME 权限对话框
        const val K_HOME_PERM: Int = 7

        // @TAG:MINE 下拉刷新
        const val K_MINE_PULL_REFRESH: Int = 8

        // @TAG:PART_TYPE 权限对话框
        const val K_PART_TYPE_PERM: Int = 10

        // @TAG:POST_PART 删除
        const val K_POST_PART_DELETE: Int = 11

        // @TAG:ACTION_CATEGORY 分类选中态切换
        const val K_ACTION_CATEGORY_SELECT_STATE: Int = 12

        // @TAG:USER_ACTION 权限对话框
        const val K_USER_ACTION: Int = 13

        // @TAG:FILE_WALLPAPER 权限对话框
        const val K_FILE_WALLPAPER: Int = 14

        // @TAG:PART_WALLPAPER 权限对话框
        const val K_PART_WALLPAPER: Int = 15

        // @TAG:SET_WALLPAPER 权限对话框
        const val K_SET_WALLPAPER: Int = 16

        // @TAG:SELECT_SOUND 关闭进度并返回
        const val K_SELECT_SOUND: Int = 17

        // @TAG:UPLOAD_AVATAR 设置头像后创建插件
        const val K_UPLOAD_LOCAL_THEN_CREATE: Int = 18

        // @TAG:ACTION_PICKER 条件类型选择完成
        const val K_SELECT_APP_SET: Int = 19

        // @TAG:SELECT_APP 打开条件类型弹窗
        const val K_SELECT_APP: Int = 20

        // @TAG:SELECT_EVENT 权限对话框
        const val K_SELECT_EVENT: Int = 22

        // @TAG:VARIABLE_PICKER 返回变量 id 后刷新
        const val K_VARIABLE_PICK_DONE: Int = 24

        // @TAG:TEXT_PICKER 文本非空时写入并刷新
        const val K_SCRIPT_PICK_DONE: Int = 25

        // @TAG:PROFILE 个人资料操作
        const val K_PROFILE_ACTION: Int = 26
    }
}
