// Stand-in for the AI vision service (stubs/, not the real service): answers the talisman table's one call from the drawing itself.
package standin.ai;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Rules. A pixel is ink when its red, green and blue add up to less than 600 (the paper is white).
 * - Under 50 ink pixels: 品类：破损符纸 品阶：破损.
 * - The ink's bounding box picks the kind: more than 1.25 times as tall as wide gives 天雷符, more than
 *   1.25 times as wide as tall gives 风云符, anything squarer gives 定身符.
 * - The amount of ink picks the rank: under 600 pixels 下品, under 1500 中品, under 3000 上品, else 极品.
 * Requests: POST only (else 405); "Authorization: Bearer <key>" with a non-empty key (else 401); a JSON body whose
 * input[0].content[0].image_url is "data:image/png;base64,..." (else 400). The reply's output carries the answer as
 * {"type":"output_text","text":"品类：… 品阶：…"}.
 */
public final class AiVisionServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("AI vision stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one); stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", AiVisionServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (!"POST".equals(ex.getRequestMethod())) {
                reply(ex, 405, "{\"error\":\"POST only\"}");
            } else if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).isBlank()) {
                reply(ex, 401, "{\"error\":\"missing API key\"}");
            } else {
                BufferedImage image;
                try {
                    JsonObject body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                    String url = body.getAsJsonArray("input").get(0).getAsJsonObject().getAsJsonArray("content")
                            .get(0).getAsJsonObject().get("image_url").getAsString();
                    String prefix = "data:image/png;base64,";
                    image = url.startsWith(prefix) ? ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(url.substring(prefix.length())))) : null;
                } catch (RuntimeException e) {
                    image = null;
                }
                if (image == null) {
                    reply(ex, 400, "{\"error\":\"no PNG image\"}");
                    return;
                }
                JsonObject text = new JsonObject();
                text.addProperty("type", "output_text");
                text.addProperty("text", judge(image));
                JsonArray content = new JsonArray();
                content.add(text);
                JsonObject message = new JsonObject();
                message.addProperty("type", "message");
                message.add("content", content);
                JsonArray output = new JsonArray();
                output.add(message);
                JsonObject answer = new JsonObject();
                answer.add("output", output);
                reply(ex, 200, answer.toString());
            }
        }
    }

    /** The answer for a drawing, by the rules above. */
    static String judge(BufferedImage image) {
        int ink = 0, minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = -1, maxY = -1;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                if ((rgb >> 16 & 0xFF) + (rgb >> 8 & 0xFF) + (rgb & 0xFF) < 600) {
                    ink++;
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (ink < 50) {
            return "品类：破损符纸 品阶：破损";
        }
        int w = maxX - minX + 1, h = maxY - minY + 1;
        String kind = h > w * 1.25 ? "天雷符" : w > h * 1.25 ? "风云符" : "定身符";
        String rank = ink < 600 ? "下品" : ink < 1500 ? "中品" : ink < 3000 ? "上品" : "极品";
        return "品类：" + kind + " 品阶：" + rank;
    }

    private static void reply(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
