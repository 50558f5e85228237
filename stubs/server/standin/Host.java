// Test support: the host's part a device does before the app runs, for Robolectric tests and the start command.
package standin;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;
import org.robolectric.RuntimeEnvironment;

public final class Host {
    /**
     * Starts the server stand-ins (once per JVM) and prepares this test's device: an ANDROID_ID, and the
     * manifest's content providers created (Robolectric creates them only when first asked for). Call in @Before.
     */
    public static Application start() throws Exception {
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null)
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1d0e7c9b3f4e21");
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null)
            for (ProviderInfo p : providers)
                try (ContentProviderClient c = app.getContentResolver().acquireContentProviderClient(p.authority)) {
                    // acquiring creates it
                }
        return app;
    }
}
