/*
 * Notification request data: an ActionCo list that starts empty, a key, and a type and description
 * pair each for title, body and content.
 */
package com.selvatia.core.bean.ao;

import com.selvatia.core.bean.co.ActionCo;

import java.util.ArrayList;
import java.util.List;

public class SendNotifyAo {
    public List<ActionCo> al = new ArrayList<>(); //动作列表
    public int ct; //内容类型
    public String key;
    public String td; //标题描述
    public int tt; //标题类型
    public String bd; //正文描述
    public int bt; //正文类型
    public String cd; //内容描述
}
