/*
 * Serves a generated 20 by 10 PNG from a local JDK HTTP server and checks both forms of
 * BitmapUtils.setNetworkUrlImage: the plain one shows the image at its served width of 20, the
 * sized one scales it to width 6.
 */
package b.a.ab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void bothFormsShowTheServedImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system choose a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            // The content length is the exact body size, sent before the body is written.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
            ImageView plain = new ImageView(context);
            ImageView sized = new ImageView(context);
            BitmapUtils.setNetworkUrlImage(context, url, plain);
            BitmapUtils.setNetworkUrlImage(context, url, sized, 6, 6);
            // Up to 100 rounds of 20 ms real sleep plus 250 ms of looper time, ending once both
            // views have a drawable.
            for (int i = 0; i < 100 && (plain.getDrawable() == null || sized.getDrawable() == null); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            }
            assertTrue(plain.getDrawable() instanceof BitmapDrawable);
            assertEquals(20, ((BitmapDrawable) plain.getDrawable()).getBitmap().getWidth());
            // The 6, 6 arguments give this bitmap width 6 instead of the served 20.
            assertEquals(6, ((BitmapDrawable) sized.getDrawable()).getBitmap().getWidth());
        } finally {
            // In finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }
}
