package app.syrelin;

import x.d;
import x.f;

public final class NoOpCallback implements f<Void> {
    @Override
    public void a(d<Void> call1, x.g0<Void> response) {
        //Leave this empty
    }

    @Override
    public void a(d<Void> call, Throwable t) {
        //Leave this empty
    }
}
