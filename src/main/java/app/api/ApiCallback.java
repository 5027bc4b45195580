/*
 * Routes each Retrofit call outcome to one of three abstract hooks. Transport failures and error
 * statuses outside 400–499 go to onError, 2xx responses go to onSuccess, and 4xx responses have
 * their JSON error body parsed into an InputError for onInputError. If parsing or reading that
 * body throws, the exception also ends in onError.
 */
package app.api;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onError(Throwable throwable);

    public abstract void onInputError(InputError inputError);

    public abstract void onSuccess(Response<T> response);

    private void handleInputError(Response<T> response) {
        try {
            ResponseBody responseBody = response.errorBody();
            if (responseBody == null) {
                onError(new Exception(response.toString()));
            } else {
                Gson gson = new Gson();
                InputError inputError = gson.fromJson(
                        responseBody.string(), InputError.class);
                // Overwrites any errorCode read from the body with the HTTP status.
                inputError.setErrorCode(response.code());
                inputError.setErrorDetailsJSON(gson.toJson(inputError.getErrorDetails()));
                onInputError(inputError);
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        onError(throwable);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response);
        } else if (response.code() < 400 || response.code() >= 500) {
            onError(new Exception(response.toString()));
        } else {
            handleInputError(response);
        }
    }
}
