/*
 * Replacement of SmartLocation (io.nlopez.smartlocation, not served) over the platform
 * LocationManager, under the shrunk names the app uses: f = SmartLocation, static a(Context) = with,
 * a() = location(), field a = the context; f.b = LocationControl with fields a (the SmartLocation),
 * b_3 (params), c (provider), d (oneFix). As in the library, one provider is kept per context, so
 * stop() on a freshly made control stops the provider an earlier control started.
 */
package q.a.a;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

import q.a.a.k.LocationManagerProvider;

public class f {
    private static final Map<Context, q.a.a.k.a> PROVIDERS = new WeakHashMap<>();

    public final Context a;
    private final Context owner;

    private f(Context context) {
        this.owner = context;
        this.a = context.getApplicationContext();
    }

    public static f a(Context context) {
        return new f(context);
    }

    public b a() {
        return new b(this);
    }

    public static class b {
        public final f a;
        public q.a.a.k.d.b b_3;
        public q.a.a.k.a c;
        public boolean d;

        b(f smartLocation) {
            this.a = smartLocation;
            synchronized (PROVIDERS) {
                q.a.a.k.a provider = PROVIDERS.get(smartLocation.owner);
                if (provider == null) {
                    provider = new LocationManagerProvider(smartLocation.a);
                    PROVIDERS.put(smartLocation.owner, provider);
                }
                this.c = provider;
            }
        }
    }
}
