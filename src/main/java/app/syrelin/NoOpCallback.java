/*
 * Retrofit callback that ignores both the response and any failure, for requests whose outcome is
 * not needed.
 */
package app.syrelin;

import retrofit2.Call;
import retrofit2.Callback;

public final class NoOpCallback implements Callback<Void> {
    @Override
    public void onResponse(Call<Void> call1, retrofit2.Response<Void> response) {
        //Leave this empty
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        //Leave this empty
    }
}
