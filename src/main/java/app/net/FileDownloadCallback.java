/*
 * Handles a Retrofit call for a raw ResponseBody: transport failures and unsuccessful responses
 * become HttpErr values with code -1 for onError, while a successful body is streamed into the
 * target file through AppUtils before onSuccess receives that File.
 */
package app.net;

import app.callback.ResultConsumer;

import app.image.AppUtils;

import com.selvatia.repo.a.HttpErr;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Writes a downloaded body into the target file and reports the outcome.
public final class FileDownloadCallback implements Callback<ResponseBody> {
    public final ResultConsumer onSuccess;
    public final File target;
    public final ResultConsumer onError;

    public FileDownloadCallback(ResultConsumer onSuccess, File target, ResultConsumer onError) {
        this.onSuccess = onSuccess;
        this.target = target;
        this.onError = onError;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        ResultConsumer errorCallback = this.onError;
        if (errorCallback != null)
            errorCallback.accept(new HttpErr(-1, throwable));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        File file = target;
        ResultConsumer errorCallback = this.onError;
        // isSuccessful covers status 200 to 299; the file is written only when onSuccess is set,
        // so with no success consumer neither consumer is called.
        if (response.isSuccessful()) {
            ResultConsumer successCallback = this.onSuccess;
            if (successCallback != null) {
                Exception ioError;
                ResponseBody body = null;
                try {
                    // A missing body makes byteStream throw a NullPointerException that the catch
                    // reports to onError; an exception from onSuccess is caught there too, so
                    // onError can follow a finished write.
                    body = (ResponseBody) response.body();
                    AppUtils.writeStreamToFile(file, body.byteStream());
                    successCallback.accept(file);
                } catch (Exception e) {
                    ioError = e;
                    ioError.printStackTrace();
                    if (errorCallback != null) errorCallback.accept(new HttpErr(-1, ioError));
                } finally {
                    // Closing in finally releases the response body whether the write succeeded or
                    // not.
                    if (body != null) body.close();
                }
            }
        } else {
            if (errorCallback != null)
                errorCallback.accept(new HttpErr(-1, new IllegalArgumentException(response.message())));
        }
    }
}
