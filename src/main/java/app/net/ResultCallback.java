package app.net;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;

import com.selvatia.repo.a.HttpErr;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * For replies that are not a BaseResp (webhook calls to any URL): a 2xx reply hands its decoded
 * body to success, another status goes to fail as HttpErr(status), and no reply at all as
 * HttpErr(-1, cause). done runs last. Each of the three may be null.
 */
public final class ResultCallback implements Callback<Object> {
    public final ResultConsumer success;
    public final ResultConsumer fail;
    public final ActionCallback done;

    public ResultCallback(ResultConsumer success, ResultConsumer fail, ActionCallback done) {
        this.success = success;
        this.fail = fail;
        this.done = done;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            if (response.isSuccessful()) {
                if (success != null) success.accept(response.body());
            } else {
                if (fail != null) fail.accept(new HttpErr(response.code(), response.message()));
            }
        } finally {
            if (done != null) done.run();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        try {
            if (fail != null) fail.accept(new HttpErr(-1, throwable));
        } finally {
            if (done != null) done.run();
        }
    }
}
