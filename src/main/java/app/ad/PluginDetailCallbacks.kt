/*
 * Acts as the plugin detail screen's shared callback: one class implements the result, action,
 * long-click and refresh interfaces, and the action number given at construction decides what run
 * and accept do. Instances with different numbers are handed to dialogs, menus and repository
 * calls, so one user step often chains several of them. For example, a delete confirmation uses
 * action 10, and the deletion result is read by accept's last branch. Actions 6 and 12 read an
 * HttpErr in accept, while 7 and 13 continue in run after a copy.
 */
package app.ad

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.access.StructureMonitor
import app.account.PermissionUtils
import app.callback.ActionCallback
import app.callback.ResultConsumer
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog2
import app.image.AppUtils
import app.plugin.save.PluginEventHandler
import app.prefs.ClipboardUtils
import app.prefs.PreferenceStore
import app.shared.ItemLongClickListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.selvatia.core.CoreManager.INSTANCE as CoreManager
import com.selvatia.core.bean.co.RuleCo
import com.selvatia.core.utils.RegexUtils
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.add.SavePluginActivity
import com.selvatia.one.ui.plugin.detail.PluginDetailActivity
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.repo.a.HttpErr
import com.selvatia.repo.model.one.dto.RuleDto
import com.selvatia.repo.model.one.vo.CopyRuleVo
import com.selvatia.repo.model.one.vo.EditPluginVo
import com.selvatia.repo.model.one.vo.PostPluginVo
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import kotlinx.coroutines.v_2
import okio.AppHelper
import okio.t_2

class PluginDetailCallbacks(
	private val activity: PluginDetailActivity,
	private val action: Int
	) : ResultConsumer, ActionCallback, ItemLongClickListener,
	SwipeRefreshLayout.OnRefreshListener {

	/**
	 * run acts specially only on actions 1, 7, 8 and 10; every other action, including 13 after a
	 * clipboard copy, reloads the rules with false.
	 */
	override fun run() {
		when (action) {
			1 -> {
				// The spinner is stopped first. The empty-rules view is enabled once the first load
				// has finished, so it does not show while the list is still loading.
				activity.srl_rule.isRefreshing = false
				if (!activity.ruleAdapter.isStateViewEnable) {
					activity.ruleAdapter.isStateViewEnable = true
				}
			}
			7 -> {
				activity.loadRules(false)
				// Clearing t_2.h after a successful paste means a repeat paste finds 0 and gets
				// the g8 toast instead of copying again.
				t_2.h = 0
			}
			8 -> {
				val intent = Intent(activity, SavePluginActivity::class.java)
				intent.putExtra("h", activity.pluginDto)
				activity.startActivityForResult(intent, 1001)
			}
			10 -> {
				val psVo = EditPluginVo()
				psVo.id = activity.pluginDto.id
				DialogUtils.showProgress(activity, R.string.q0)
				OneRepo.deletePlugin(
					psVo,
					PluginDetailCallbacks(activity, 14),
					ResultMessageHandler(1),
					ResultMessageHandler(2)
				)
			}
			else -> {
				activity.loadRules(false)
			}
		}
	}

	/**
	 * accept reads t according to action: a rule list for 0, a chosen menu value for 4 and 5, an
	 * HttpErr for 6 and 12, the typed points for 9, and a deletion flag for every action not
	 * listed.
	 */
	override fun accept(t: Any?) {
		when (action) {
			0 -> {
				val myExtra = t as List<RuleDto>?
				activity.ruleAdapter.submitList(myExtra)
				// ruleCount is set before refreshPluginInfo runs, and a null list counts as 0.
				activity.ruleCount = myExtra?.size ?: 0
				activity.refreshPluginInfo()
				if (myExtra != null) {
					// The scan stops at the first rule whose config contains either marker and
					// leaves pendingReload true. The flag is cleared only when a non-null list has
					// no such rule, so a null list keeps the previous value.
					for (ruleDto in myExtra) {
						val config = ruleDto.config
						if (config != null && (config.contains("30037") || config.contains("30038"))) {
							activity.pendingReload = true
							return
						}
					}
					activity.pendingReload = false
				}
			}
			4 -> {
				val type = t as Int?
				when {
					// Types 1, 2 and 3 lead to edit, delete and share; any other value, including
					// null, does nothing.
					type == null || type != 1 -> {
						when {
							type == null || type != 2 -> {
								when {
									type != null && type == 3 -> {
										// 分享插件
										if (activity.pendingReload) {
											ConfirmDialog(
												activity,
												AppHelper.getString(R.string.py),
												AppHelper.getString(R.string.o),
												null
											).show()
										} else {
											when {
												activity.ruleAdapter.items
													.isEmpty() -> {
													// 当前插件没有可以分享的规则
													AppHelper.showToastRes(R.string.to)
												}
												else -> {
													// 有规则就给尝试分享可以分享的规则
													when {
														!PreferenceStore.getText("ue")
															.startsWith("http") -> {
															// 头像不是网络地址
															val msw = AppHelper.getString(R.string.te)
															ConfirmDialog(
																activity,
																msw
															).show()
														}
														else -> {
															when {
																!RegexUtils.matchesRegex(
																	"^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$",
																	AppHelper.getUdValue()
																) && !RegexUtils.matchesRegex(
																	"^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$",
																	AppHelper.getUdValue()
																) -> {
																	val cover = activity.pluginDto.cover
																	// cover is read again for each check. Only a path
																	// that contains the plugin-cover prefix and ends in
																	// .png stops the share; it offers action 8 to edit
																	// the plugin and returns before the points dialog.
																	if (cover != null && cover.contains("plugin-cover/cover_")) {
																		val cover1 = activity.pluginDto.cover
																		if (cover1 != null && cover1.endsWith(".png")) {
																			// 使用默认封面
																			val msgLab = AppHelper.getString(R.string.py)
																			val msgCleanMark = AppHelper.getString(R.string.ox)
																			val action = AppHelper.getString(R.string.ow)
																			ConfirmDialog(
																				activity,
																				msgLab,
																				msgCleanMark,
																				action,
																				PluginDetailCallbacks(
																					activity,
																					8
																				)
																			).show()
																			return
																		}
																	}
																	val msgSharePlg = activity
																		.getString(R.string.oh)
																	val msgInputPoint = AppHelper.getString(R.string.r6)
																	ConfirmDialog2(
																		activity, null,
																		msgSharePlg,
																		msgInputPoint,
																		null,
																		null,
																		true,
																		1,
																		PluginDetailCallbacks(
																			activity,
																			9
																		),
																		null
																	).show()
																}
																else -> {
																	val msgMustBind = AppHelper.getString(R.string.os)
																	ConfirmDialog(
																		activity,
																		msgMustBind
																	).show()
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
							else -> {
								// 删除插件
								ConfirmDialog(
									activity,
									AppHelper.getString(R.string.plugin_delete_title),
									AppHelper.getString(R.string.plugin_delete_content),
									PluginDetailCallbacks(activity, 10)
								).show()
							}
						}
					}
					else -> {
						// 编辑插件
						val intent = Intent(activity, SavePluginActivity::class.java)
						intent.putExtra("h", activity.pluginDto)
						activity.startActivityForResult(
							intent,
							1001
						)
					}
				}
			}
			5 -> {
				val type = t as Int?
				when {
					// For this menu, 1 pastes a stored rule id, 2 imports a rule code from the
					// clipboard and 3 starts structure monitoring; other values do nothing.
					type == null || type != 1 -> {
						when {
							type == null || type != 2 -> {
								when {
									type != null && type == 3 -> {
										//结构监听
										val permission = listOf(
											50003,
											50001
										)
										// Monitoring starts only when both permission ids are
										// granted. Otherwise the dialog lists the missing ones,
										// and ListActionCallback type 1 requests them without
										// flagging a refresh.
										if (PermissionUtils.checkAllGranted(
												permission
											)
										) {
											StructureMonitor.getInstance().start(activity.pluginDto.id, true)
										} else {
											val popupTitle = AppHelper.getString(R.string.px)
											val needProcessFilter =
												PermissionUtils.getMissingPermissionMessage(
													permission
												)
											val sure = AppHelper.getString(R.string.rf)
											ConfirmDialog(
												activity,
												popupTitle,
												needProcessFilter,
												sure, ListActionCallback(
													activity,
													permission,
													1
												)
											).show()
										}
									}
								}
							}
							else -> {
								// id stays -1 unless the clipboard holds the marker text and a
								// bracketed code. Any exception during parsing or decoding also
								// resets it to -1, so every failure ends in the rw toast.
								var id = -1
								try {
									val clipboardText =
										ClipboardUtils.getClipboardText().toString()
									if (clipboardText.contains("【一个就够】")) {
										val shopCodeText = RegexUtils.firstMatch(
											clipboardText,
											"【[0-9A-Za-z]+】"
										)
										val shopCode = shopCodeText.replace("【", "").replace("】", "")
										id = RuleDto.getRealId(
											AppUtils.parseInt(
												0,
												AppHelper.decryptHex(shopCode)
											)
										)
									}
								} catch (e: Exception) {
									e.printStackTrace()
									id = -1
								}
								when {
									// 提取规则数据
									id <= 0 ->
										AppHelper.showToastRes(R.string.rw)
									else -> {
										// The clipboard is cleared before the copy request, so a
										// second tap finds no marker and shows the rw toast.
										ClipboardUtils.clearClipboard()
										// 拷贝规则
										val copyRuleVo = CopyRuleVo(
											id,
											activity.pluginDto.id
										)
										// Errors come back through action 12 in accept, and
										// success through action 13, which run turns into a rule
										// reload.
										OneRepo.copyRule(
											copyRuleVo, null, PluginDetailCallbacks(
												activity,
												12
											),
											PluginDetailCallbacks(activity, 13)
										)
									}
								}
							}
						}
					}
					else -> {
						val rules = t_2.h
						// An id of 0 or less, such as the value left by action 7's reset, means
						// there is nothing stored to paste.
						if (rules <= 0) {
							AppHelper.showToastRes(R.string.g8)
						} else {
							// 拷贝规则
							val copyRuleVo = CopyRuleVo(
								rules,
								activity.pluginDto.id
							)
							OneRepo.copyRule(
								copyRuleVo, null, PluginDetailCallbacks(
									activity,
									6
								),
								PluginDetailCallbacks(activity, 7)
							)
						}
					}
				}
			}
			6 -> {
				val code = t as HttpErr?
				if (code != null && code.code == 403) {
					DialogUtils.showNoVipCreateSourceDialog(activity)
				} else {
					AppHelper.showToastRes(R.string.th)
				}
			}
			9 -> {
				val points = t as String?
				val myMSG = PostPluginVo()
				// parseInt is given 5 as its first argument. An entry below 5, such as 3, shows
				// R.string.ov filled with 5, and nothing is posted.
				myMSG.point = AppUtils.parseInt(
					5,
					points
				)
				when {
					// 输入分享的积分
					myMSG.point < 5 -> {
						val msg = activity.getString(
							R.string.ov,
							5
						)
						AppHelper.showToast(msg, false)
					}
					else -> {
						// 分享插件
						myMSG.pluginId = activity.pluginDto.id
						DialogUtils.showProgress(activity)
						OneRepo.postPluginV2(
							myMSG,
							PluginEventHandler(28),
							PluginEventHandler(29),
							ResultMessageHandler(0)
						)
					}
				}
			}
			11 -> {
				val o = t as Boolean?
				activity.loadRules(false)
			}
			12 -> {
				val code = t as HttpErr?
				if (code != null && code.code == 403) {
					DialogUtils.showNoVipCreateSourceDialog(activity)
				} else {
					AppHelper.showToastRes(R.string.r7)
				}
			}
			else -> {
				val deleted = t as Boolean?
				if (deleted == true) {
					CoreManager.queryUsefulRules()
					DialogUtils.dismissProgress()
					// 删除成功
					AppHelper.showToastRes(R.string.sw)
					t_2.d = true
					activity.finish()
				} else {
					// 删除失败
					AppHelper.showToastRes(R.string.sj)
				}
			}
		}
	}

	/**
	 * Long-pressing a rule opens it when every permission its config needs is granted. The
	 * permission list comes from the item's config passed through v_2.j0 and cast to RuleCo.
	 */
	override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		val item = activity.ruleAdapter.getItem(position)
		if (item == null) {
			return
		}
		//检查权限
		val entities = AppUtils.getRequiredPermissions(
			v_2.j0(
				item.config, RuleCo::class.java
			) as RuleCo
		)
		when {
			PermissionUtils.checkAllGranted(entities) -> activity.openRule(item)
			else -> {
				val runRuleNeedPermission = AppHelper.getString(R.string.px)
				val missingPermissionMessage =
					PermissionUtils.getMissingPermissionMessage(entities)
				val modifyRule = AppHelper.getString(R.string.rf)
				val permissionReminderHint = AppHelper.getString(R.string.rd)

				// The dialog offers ListActionCallback type 0, which marks the screen for refresh
				// before requesting the permissions, alongside a RuleActionHandler for the same
				// item.
				ConfirmDialog(
					activity,
					runRuleNeedPermission,
					missingPermissionMessage,
					modifyRule,
					true,
					permissionReminderHint,
					true,
					true,
					ListActionCallback(activity, entities, 0),
					RuleActionHandler(activity, item, 0)
				).show()
			}
		}
	}

	/**
	 * Pull-to-refresh reloads with true, unlike the other reload paths here, which pass false.
	 */
	override fun onRefresh() {
		activity.loadRules(true)
	}
}
