/*
 * Mutable state of the app picker, shared by the presenter and the click and text handlers.
 * visibleItems holds the part of the presenter's appItems currently listed.
 */
package selectapp;

import app.action.BaseModel;

import com.selvatia.core.bean.co.ConditionCo;

import java.util.ArrayList;

public final class SelectAppModel implements BaseModel {

    public String title;
    public String keyword;
    public String searchText;
    public boolean single;
    public ConditionCo condition;
    public boolean pendingSort;
    public boolean showSelected;
    public ArrayList visibleItems = new ArrayList();

}
