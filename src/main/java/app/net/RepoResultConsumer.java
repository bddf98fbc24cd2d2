/*
 * Routes an upload result to a ComRepo or OneRepo handler, passing both the next consumer and the
 * fallback consumer alongside the cast value.
 */
package app.net;

import app.callback.ResultConsumer;

import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.one.OneRepo;

import java.util.List;

// Forwards a result to the repo handler chosen by the kind index.
public final class RepoResultConsumer implements ResultConsumer {
    public final int kind;
    public final ResultConsumer next;
    public final ResultConsumer fallback;

    public RepoResultConsumer(ResultConsumer next, ResultConsumer fallback, int kind) {
        this.kind = kind;
        this.next = next;
        this.fallback = fallback;
    }

    @Override
    public final void accept(Object t) {
        // Kind 0 casts to String and 1 and 2 to List; 3 and any other value reach onCoverUploaded
        // with a String, and a non-null value of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                ComRepo.applyAvatarUpload(next, fallback, (String) t);
                break;
            case 1:
                OneRepo.onConfigFileUploaded(next, fallback, (List) t);
                break;
            case 2:
                OneRepo.onPartConfigUploaded(next, fallback, (List) t);
                break;
            default:
                OneRepo.onCoverUploaded(next, fallback, (String) t);
                break;
        }
    }
}
