/*
 * Routes one async result to a static ComRepo or OneRepo handler, together with the next consumer
 * that handler receives; the kind, fixed at construction, alone decides both the route and the
 * type the result is cast to.
 */
package app.net;

import app.callback.ResultConsumer;

import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.com.dto.AppPayDto;
import com.selvatia.repo.model.com.dto.UserDto;
import com.selvatia.repo.model.one.dto.InviteDto;
import com.selvatia.repo.one.OneRepo;

import java.util.List;

// Forwards a result to the repo handler chosen by the kind index.
public final class RepoDispatchConsumer implements ResultConsumer {
    public final int kind;
    public final ResultConsumer next;

    /**
     * Kind must agree with the result type the caller will deliver: for example kind 3 expects a
     * List, so an Integer delivered there throws ClassCastException in accept.
     */
    public RepoDispatchConsumer(ResultConsumer next, int kind) {
        this.kind = kind;
        this.next = next;
    }

    @Override
    public final void accept(Object t) {
        // A null result passes every cast and reaches the handler as null; only a non-null value
        // of the wrong type fails.
        switch (kind) {
            case 0:
                // Cases 0 to 2 pass the result to ComRepo: a Long for activeVip, a UserDto for
                // login and an AppPayDto for pay info.
                ComRepo.applyActiveVip(next, (Long) t);
                break;
            case 1:
                ComRepo.applyLogin(next, (UserDto) t);
                break;
            case 2:
                ComRepo.applyPayInfo(next, (AppPayDto) t);
                break;
            case 3:
                // From here on each case hands the cast value to one OneRepo callback; List
                // results are passed as raw lists with no check of their elements.
                OneRepo.onPostPartListLoaded(next, (List) t);
                break;
            case 4:
                OneRepo.onMyPluginsLoaded(next, (List) t);
                break;
            case 5:
                OneRepo.onAdRewardCountLoaded(next, (Integer) t);
                break;
            case 6:
                OneRepo.onPointLoaded(next, (Integer) t);
                break;
            case 7:
                OneRepo.onPostPluginDeleted(next, (Boolean) t);
                break;
            case 8:
                OneRepo.onPluginSorted(next, (Boolean) t);
                break;
            case 9:
                OneRepo.onInviteInfoLoaded(next, (InviteDto) t);
                break;
            case 10:
                OneRepo.onPostPartCountLoaded(next, (Integer) t);
                break;
            case 11:
                OneRepo.onInviteRankLoaded(next, (List) t);
                break;
            case 12:
                OneRepo.onInviteUsersLoaded(next, (List) t);
                break;
            case 13:
                OneRepo.onRuleSorted(next, (Boolean) t);
                break;
            case 14:
                OneRepo.onPostPluginListLoaded(next, (List) t);
                break;
            case 15:
                OneRepo.onCloudPluginLoaded(next, (List) t);
                break;
            case 16:
                OneRepo.onPointRankLoaded(next, (List) t);
                break;
            case 17:
                OneRepo.onPostPluginCountLoaded(next, (Integer) t);
                break;
            case 18:
                OneRepo.onCloudPluginRankLoaded(next, (List) t);
                break;
            case 19:
                OneRepo.onAdRankLoaded(next, (List) t);
                break;
            case 20:
                OneRepo.onNewYearPicked(next, (Integer) t);
                break;
            case 21:
                OneRepo.onHotPluginLoaded(next, (List) t);
                break;
            case 22:
                OneRepo.onInviteCountLoaded(next, (Integer) t);
                break;
            case 23:
                OneRepo.onInviteReceived(next, (Boolean) t);
                break;
            case 24:
                OneRepo.onPartRankLoaded(next, (List) t);
                break;
            case 25:
                OneRepo.onPostPartDeleted(next, (Boolean) t);
                break;
            // Kind 26 and any value outside 0 to 25, negatives included, land here and expect a
            // List.
            default:
                OneRepo.onPointListLoaded(next, (List) t);
                break;
        }
    }
}
