package app.rule;

import app.action.ItemListener;

// **************************************************************
// 编辑规则页面 UI 绑定
// **************************************************************
public interface RuleActivityView extends ItemListener {}
