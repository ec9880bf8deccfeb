/*
 * Collects text fields and files and serializes them into one in-memory multipart/form-data body.
 * Each map keeps insertion order, and all text fields are written before any file part. Each
 * getEntity call generates a new boundary and reads the files again.
 */
package la.zmkm.lib.volley;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * <p>详细描述 : multipart/form-data 请求参数（文本字段与文件）</p>
 */
public class MultipartRequestParams {

    private static final String CRLF = "\r\n";
    private static final String CHARSET = "UTF-8";

    /**
     * put with an existing key replaces the value but keeps that key's original position.
     */
    private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
    private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

    public void put(String key, String value) {
        // A null key or value is ignored without error.
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, File file) {
        if (key != null && file != null) {
            fileParams.put(key, file);
        }
    }

    /**
     * @return multipart/form-data 请求体，Content-Type 中带 boundary
     */
    public HttpEntity getEntity() {
        // The boundary is random per call, so two entities built from the same params have
        // different boundaries and Content-Type values.
        String boundary = "----ZMFormBoundary" + UUID.randomUUID().toString().replace("-", "");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                // Each field part is "--boundary", its headers, a blank line, the value and CRLF;
                // field "a" = "1" yields a Content-Disposition with name="a", then a blank line,
                // then 1.
                write(out, "--" + boundary + CRLF);
                write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + CRLF);
                write(out, "Content-Type: text/plain; charset=" + CHARSET + CRLF);
                write(out, CRLF);
                write(out, entry.getValue());
                write(out, CRLF);
            }
            for (Map.Entry<String, File> entry : fileParams.entrySet()) {
                File file = entry.getValue();
                // The MIME type is guessed from the file name's extension, with
                // application/octet-stream when no type is known.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                if (type == null) {
                    type = "application/octet-stream";
                }
                write(out, "--" + boundary + CRLF);
                write(out, "Content-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"; filename=\"" + file.getName() + "\"" + CRLF);
                write(out, "Content-Type: " + type + CRLF);
                write(out, "Content-Transfer-Encoding: binary" + CRLF);
                write(out, CRLF);
                // File bytes are copied into the in-memory buffer, so the body holds every file in
                // full plus headers.
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                write(out, CRLF);
            }
            // Two dashes after the boundary mark the end of the body.
            write(out, "--" + boundary + "--" + CRLF);
        } catch (IOException e) {
            // An IOException, such as a missing file, becomes an unchecked IllegalStateException,
            // so no partial entity is returned.
            throw new IllegalStateException("multipart body: " + e.getMessage(), e);
        }
        ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
        // Content-Type carries the same boundary written in the body, which the receiver uses to
        // split the parts.
        entity.setContentType("multipart/form-data; boundary=" + boundary);
        return entity;
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        // Every header and field value is encoded as UTF-8.
        out.write(text.getBytes(CHARSET));
    }
}
