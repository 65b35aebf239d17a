package ad.mediation;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.SdkServer;

/**
 * Starts the stub server on loopback and points the SDK (RequestDispatcher) at it.
 */
public final class TestServer {

    /** Serves the project's data file, stubs/server/strategy.json. */
    public static SdkServer start(Context context) {
        return start(context, new File("stubs/server/strategy.json"));
    }

    /** Serves the given "service_<id>" entries. */
    public static SdkServer start(Context context, String strategiesJson) throws IOException {
        File data = File.createTempFile("strategy", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), strategiesJson.getBytes(StandardCharsets.UTF_8));
        return start(context, data);
    }

    private static SdkServer start(Context context, File data) {
        SdkServer server = SdkServer.start(0, data);
        RequestDispatcher.getInstance(context).serverUrl = server.url();
        return server;
    }
}
