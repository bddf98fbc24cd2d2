/*
 * Mutable editor state that the presenter and every condition-editing action read and write
 * directly.
 */
package app.condition.presenter;

import app.action.BaseModel;

import com.selvatia.core.bean.co.ConditionCo;

import java.util.List;

public final class ConditionModel implements BaseModel
{
    public String title;
    public int eventType;
    public int pluginId;
    public List<ConditionCo> conditions;
    public int logicalOp;
}
