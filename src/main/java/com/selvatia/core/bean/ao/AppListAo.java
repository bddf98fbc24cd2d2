/*
 * Holds a list of AppWo that starts null and may stay null.
 */
package com.selvatia.core.bean.ao;

import androidx.annotation.Nullable;

import com.selvatia.core.bean.wo.AppWo;

import java.util.List;

public class AppListAo {
    @Nullable
    public List<AppWo> l; //应用列表
}
