// Stand-in server endpoints for media: an item's image list, the images themselves (placeholder PNGs drawn
// here at the size asked, in the colour that data.json gives each image) and the media file of a film (silence).
package server;

import static server.StandInServer.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

final class Media {
    private Media() {}

    static void register() {
        route("/media/ImageList", Media::imageList);
        route("/media/Image", Media::image);
        route("/media/Film", Media::film);
    }

    /** The gallery entry (an item with its images) of a source id, or null. */
    private static Map<String, Object> gallery(String sourceId) {
        for (Map<String, Object> g : list("galleries")) if (sourceId.equals(g.get("sourceId"))) return g;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> images(Map<String, Object> gallery) {
        return (List<Map<String, Object>>) gallery.get("images");
    }

    /** ?SourceID=item: its images as actions (title, sourceId, url of the image). */
    private static Object imageList(Map<String, String> p) {
        Map<String, Object> g = gallery(param(p, "SourceID"));
        if (g == null || images(g).isEmpty()) return status(false, "没有图片");
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> img : images(g)) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("sourceId", img.get("id"));
            a.put("title", img.get("title"));
            a.put("url", "/media/Image.aspx?SourceID=" + img.get("id"));
            data.add(a);
        }
        Map<String, Object> r = status(true, "");
        r.put("Data", data);
        return r;
    }

    /** ?SourceID=image or item (its first image)&w=&h=: a PNG of that size in the image's colour, crossed. */
    private static Object image(Map<String, String> p) throws Exception {
        String id = param(p, "SourceID");
        Map<String, Object> found = null;
        for (Map<String, Object> g : list("galleries"))
            for (Map<String, Object> img : images(g))
                if (found == null && (id.equals(img.get("id")) || id.equals(g.get("sourceId")))) found = img;
        if (found == null) return status(false, "没有图片");
        int w = size(p, "w", 320), h = size(p, "h", 240);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode((String) found.get("color")));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.drawLine(0, 0, w - 1, h - 1);
        g.drawLine(0, h - 1, w - 1, 0);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Raw(200, "image/png", out.toByteArray());
    }

    private static int size(Map<String, String> p, String key, int def) {
        String v = param(p, key);
        return v.isEmpty() ? def : Math.max(1, Math.min(2048, Integer.parseInt(v)));
    }

    /** ?SourceID=film: a WAV of silence as long as the film's seconds (8 kHz, 8 bit, mono). */
    private static Object film(Map<String, String> p) {
        for (Map<String, Object> f : list("films")) {
            if (!param(p, "SourceID").equals(f.get("sourceId"))) continue;
            int n = ((Number) f.get("seconds")).intValue() * 8000;
            byte[] wav = new byte[44 + n];
            java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
            java.util.Arrays.fill(wav, 44, wav.length, (byte) 128);
            return new Raw(200, "audio/wav", wav);
        }
        return status(false, "没有影片");
    }
}
