package app.net;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;

import com.selvatia.repo.a.HttpErr;
import com.selvatia.repo.model.BaseResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unwraps a BaseResp reply. Code 200 hands data to success; any other code goes to fail as
 * HttpErr(code, msg); a reply with no BaseResp goes to fail as HttpErr(HTTP status), and no reply
 * at all as HttpErr(-1, cause). done runs last in every case. Each of the three may be null.
 */
public final class ResponseCallback<T> implements Callback<BaseResp<T>> {
    public final ResultConsumer success;
    public final ResultConsumer fail;
    public final ActionCallback done;

    public ResponseCallback(ResultConsumer success, ResultConsumer fail, ActionCallback done) {
        this.success = success;
        this.fail = fail;
        this.done = done;
    }

    @Override
    public final void onResponse(Call<BaseResp<T>> call, Response<BaseResp<T>> response) {
        BaseResp<T> body = response.body();
        try {
            if (body == null) {
                if (fail != null) fail.accept(new HttpErr(response.isSuccessful() ? -1 : response.code(), response.message()));
            } else if (body.isSuccess()) {
                if (success != null) success.accept(body.data);
            } else {
                if (fail != null) fail.accept(new HttpErr(body.code, body.msg));
            }
        } finally {
            if (done != null) done.run();
        }
    }

    @Override
    public final void onFailure(Call<BaseResp<T>> call, Throwable throwable) {
        try {
            if (fail != null) fail.accept(new HttpErr(-1, throwable));
        } finally {
            if (done != null) done.run();
        }
    }
}
