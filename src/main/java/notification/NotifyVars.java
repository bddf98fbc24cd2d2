/*
 * Registry of notification variables keyed by integer id. A static table maps each non-negative id
 * to a string resource for its description, and switch tables give each id an emoji and a value
 * type. Negative ids are global variables, resolved through CoreManager instead of the table.
 * Placeholders take the form #{description}, and findVarId turns a description back into its id.
 */
package notification;

import android.util.SparseIntArray;

import com.selvatia.core.CoreManager;
import com.selvatia.core.R;

import java.util.Objects;

import okio.t_2;

public abstract class NotifyVars {
    public static String wrapVar(String varName) {
        return androidx.appcompat.graphics.drawable.a_2.p("#{", varName, "}");
    }


    /**
     * Filled once by the static block; id 0 stands for the unset parameter.
     */
    public static final SparseIntArray varIdToRes = new SparseIntArray();

    static {
        varIdToRes.put(732011, R.string.var_notify_title);
        varIdToRes.put(732012, R.string.var_notify_content);
        varIdToRes.put(832001, R.string.global_var_electricity);
        varIdToRes.put(732001, R.string.var_electricity);
        varIdToRes.put(732002, R.string.var_charging_status);
        varIdToRes.put(0, R.string.para_no_set);
        varIdToRes.put(732021, R.string.var_tile_switch);

        varIdToRes.put(732032, R.string.var_button_text);
        varIdToRes.put(732033, R.string.var_button_x);
        varIdToRes.put(732035, R.string.var_button_y);
        varIdToRes.put(732036, R.string.var_button_class);
        varIdToRes.put(732050, R.string.var_page_class);
        varIdToRes.put(732051, R.string.VAR_PAGE_TEXT);
        varIdToRes.put(732015, R.string.var_song_name);
        varIdToRes.put(732016, R.string.var_song_artist);
        varIdToRes.put(732017, R.string.var_song_duration);
        varIdToRes.put(732037, R.string.var_button_rect);
        varIdToRes.put(732019, R.string.var_song_bitmap);
        varIdToRes.put(732020, R.string.var_notify_bitmap);
        varIdToRes.put(732018, R.string.var_song_play_status);
        varIdToRes.put(732023, R.string.var_notify_flag);

        varIdToRes.put(732060, R.string.var_day);
        varIdToRes.put(732061, R.string.var_week);
        varIdToRes.put(732062, R.string.var_hour);
        varIdToRes.put(732063, R.string.var_minute);
        varIdToRes.put(732067, R.string.var_wifi_name);
        varIdToRes.put(732068, R.string.var_wifi_ip);
        varIdToRes.put(732069, R.string.var_blue_name);
        varIdToRes.put(732070, R.string.var_page_type);
    }

    public static int findVarId(String varName) {
        // SparseIntArray keeps its keys in ascending order, so if two resources resolve to the
        // same text the lower id wins. A name that matches no entry returns -1.
        for (int i = 0, len = varIdToRes.size(); i < len; i++) {
            if (Objects.equals(varName, t_2.Q(varIdToRes.valueAt(i)))) {
                return varIdToRes.keyAt(i);
            }
        }
        return -1;
    }

    public static String wrapVarId(int id) {
        // The placeholder holds getVarDesc(id) rather than the id, so findVarId can map it back
        // only for ids in the table.
        return "#{" + getVarDesc(id) + "}";
    }

    public static String getVarDesc(int id) {
        if (id < 0) {
            return CoreManager.INSTANCE.getGlobalVarDesc(id);
        }
        // -1 marks a missing key, and ids absent from the table, such as 1, fall back to
        // unknown_para.
        int res = varIdToRes.get(id, -1);
        if (res != -1) {
            return t_2.Q(res);
        }
        return t_2.Q(R.string.unknown_para);
    }

    public static String getVarEmoji(int id) {
        // Ids with related meanings share an emoji, for example the two electricity ids 832001 and
        // 732001. Id 0 and any unlisted id get the default.
        switch (id) {
            case 832001:
            case 732001:
                return "\uD83D\uDD0B";
            case 732011:
                return "\uD83D\uDD14";
            case 732012:
                return "\uD83D\uDCC4";
            case 732002:
                return "\uD83D\uDCF1";
            case 732021:
                return "\uD83D\uDD79️";

            case 732032:
                return "\uD83C\uDF3F";
            case 732033:
                return "\u2618";
            case 732035:
                return "\uD83C\uDF40";
            case 732036:
                return "\uD83C\uDF35";
            case 732050:
                return "\uD83C\uDF32";
            case 732051:
                return "\uD83C\uDF33";
            case 732015:
                return "\uD83C\uDFB5";
            case 732016:
                return "\uD83C\uDFB6";
            case 732017:
                return "\uD83C\uDFBC";
            case 732037:
                return "\uD83C\uDF31";
            case 732018:
                return "\uD83C\uDFA4";
            case 732023:
                return "✨";
            case 732060:
            case 732061:
                return "📅";
            case 732062:
            case 732063:
                return "⌚";
            case 732070:
                return "\uD83D\uDCC4";
            case 732067:
            case 732068:
                return "\uD83D\uDCF1";
            case 732069:
                return "\uD83C\uDFA7";
            case 0:
            default:
                return "\uD83E\uDDE1";
        }
    }


    public static int getVarType(int id) {
        // Only negative ids go to CoreManager; the positive 832001 goes through the switch like
        // any local id.
        if (id < 0)
            return CoreManager.INSTANCE.getGlobalVarType(id);
        // Returns 1 for the numeric ids, 5 for the two bitmap ids, 3 for the status, flag, switch
        // and page-type ids, and 2 otherwise; for example, title id 732011 gives 2.
        switch (id) {
            case 732001:
            case 732061:
            case 732063:
            case 732062:
            case 732060:
            case 732017:
            case 732035:
            case 732033:
            case 832001:
                //数字型变量
                return 1;
            //bitmap
            case 732020:
            case 732019:
                return 5;
            case 732070:
            case 732002:
            case 732018:
            case 732021:
            case 732023:
                return 3;
            default:
                return 2;
        }
    }


    public static boolean isStringVar(int id) {
        // Only type 3 counts, so type-2 ids such as 732011 return false.
        return getVarType(id) == 3;
    }
}
