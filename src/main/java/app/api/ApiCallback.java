package app.api;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import yo0.b_2;
import yo0.d;
import yo0.w_2;

public abstract class ApiCallback<T> implements d<T> {

    public abstract void onError(Throwable throwable);

    public abstract void onInputError(InputError inputError);

    public abstract void onSuccess(w_2<T> response);

    private void handleInputError(w_2<T> response) {
        try {
            ResponseBody responseBody = response.c;
            if (responseBody == null) {
                onError(new Exception(response.toString()));
            } else {
                Gson gson = new Gson();
                InputError inputError = (InputError)gson.e(
                        InputError.class, responseBody.string());
                inputError.setErrorCode(response.a());
                inputError.setErrorDetailsJSON(gson.k(inputError.getErrorDetails()));
                onInputError(inputError);
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onFailure(b_2<T> call, Throwable throwable) {
        onError(throwable);
    }

    @Override
    public void onResponse(b_2<T> call, w_2<T> response) {
        if (response.b()) {
            onSuccess(response);
        } else if (response.a() < 400 || response.a() >= 500) {
            onError(new Exception(response.toString()));
        } else {
            handleInputError(response);
        }
    }
}
