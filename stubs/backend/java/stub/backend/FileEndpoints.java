/*
 * Part of the backend stand-in (see Backend): plain files. The pictures data.json names under /img/ (a PNG
 * of one colour per name), the app update package of the "version" entry (/download/...), and the Qiniu
 * cloud's part for avatar uploads: an upload token (GET /qiniu/token), the multipart form upload
 * (POST /qiniu/ with fields token, key, file: the setting "zmkm.qiniu" names /qiniu as the upload host)
 * answering the stored file's URL, and the stored files served back (GET /qiniu/file/<key>).
 */
package stub.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileEndpoints {

    static void register(Backend b) {
        Map<String, Long> uploadTokens = new LinkedHashMap<>(); // token → expiry (ms)
        Map<String, Object[]> files = new LinkedHashMap<>(); // key → [content type, bytes]
        b.route("/img/*", req -> {
            int rgb = req.path.hashCode() & 0x7F7F7F | 0x404040;
            int[] px = new int[96 * 64];
            Arrays.fill(px, rgb);
            return Backend.raw("image/png", png(96, 64, px));
        });
        b.route("/download/*", req -> {
            String apk = b.data.getAsJsonObject("version").get("url").getAsString();
            return apk.endsWith(req.path) ? Backend.raw("application/vnd.android.package-archive", apk(b)) : Backend.notFound();
        });
        b.route("/qiniu/token", req -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            uploadTokens.put(token, System.currentTimeMillis() + 3600_000);
            return Backend.ok(token);
        });
        b.route("/qiniu/", req -> {
            Map<String, Object[]> form = multipart(req);
            Long expiry = uploadTokens.get(text(form.get("token")));
            if (expiry == null || expiry < System.currentTimeMillis()) {
                return Backend.fail("上传凭证无效");
            }
            Object[] file = form.get("file");
            if (file == null || ((byte[]) file[1]).length == 0) {
                return Backend.fail("没有上传文件");
            }
            String key = form.containsKey("key") ? text(form.get("key")) : UUID.randomUUID().toString();
            files.put(key, file);
            return Backend.ok(b.url() + "/qiniu/file/" + key);
        });
        b.route("/qiniu/file/*", req -> {
            Object[] f = files.get(req.path.substring("/qiniu/file/".length()));
            return f == null ? Backend.notFound() : Backend.raw((String) f[0], (byte[]) f[1]);
        });
    }

    private static String text(Object[] part) {
        return part == null ? "" : new String((byte[]) part[1], StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body: name → [content type, bytes]. */
    static Map<String, Object[]> multipart(Backend.Req req) {
        Map<String, Object[]> parts = new LinkedHashMap<>();
        String type = req.contentType == null ? "" : req.contentType;
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) {
            return parts;
        }
        String body = new String(req.body, StandardCharsets.ISO_8859_1); // one char a byte
        for (String part : body.split("--" + type.substring(at + 9).replace("\"", ""), -1)) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (end < 0 || name < 0 || name > end) {
                continue;
            }
            String head = part.substring(0, end);
            int ct = head.toLowerCase().indexOf("content-type:");
            String partType = ct < 0 ? "text/plain" : head.substring(ct + 13).split("\r\n")[0].trim();
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    new Object[]{partType, content.getBytes(StandardCharsets.ISO_8859_1)});
        }
        return parts;
    }

    /** The update package: a zip holding the version's description. */
    private static byte[] apk(Backend b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.json"));
            zip.write(b.data.get("version").toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    /** A PNG (8-bit RGB) of w x h pixels 0xRRGGBB. */
    static byte[] png(int w, int h, int[] px) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int c = px[y * w + x];
                        z.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c});
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            new DataOutputStream(ihdr).writeInt(w);
            new DataOutputStream(ihdr).writeInt(h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
