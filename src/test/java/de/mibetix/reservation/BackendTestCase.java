package de.mibetix.reservation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import backend.BackendServer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the backend stand-in of stubs/ on the port of the app's base_url, serving a fresh data
 * folder for each test.
 */
public abstract class BackendTestCase {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    protected Application app;
    private HttpServer server;

    @Before
    public void startBackend() throws IOException {
        app = RuntimeEnvironment.getApplication();
        int port = Uri.parse(app.getString(R.string.base_url)).getPort();
        server = BackendServer.start(port, data.getRoot().toPath());
    }

    @After
    public void stopBackend() {
        server.stop(0);
    }

    protected void serve(String name, String content) throws IOException {
        Files.write(data.getRoot().toPath().resolve(name), content.getBytes(StandardCharsets.UTF_8));
    }

    protected void store(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, value).commit();
    }

    /** Lets the main looper run the callbacks that the backend's answers post, until done holds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
