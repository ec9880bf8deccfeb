/*
 * Sends a multipart POST whose body comes from MultipartRequestParams, delivering the result as a
 * String through DefaultZMRequest. getBody serializes the entity into memory and keeps it in a
 * field, and getBodyContentType reads that same entity, so the body must be built first.
 */
package la.zmkm.lib.volley;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import la.zmkm.lib.utils.ZMLog;

import org.apache.http.HttpEntity;

public class ZMMultipartRequest extends DefaultZMRequest<String> {

    private static final String TAG = "ZMMultipartRequest";

    public ZMMultipartRequest(String url, MultipartRequestParams params,
            final ZMCallback<String> callback) {
        super(Method.POST, url, callback);
        // Field initializers run right after super returns, so params is set to null first and
        // then overwritten here.
        this.params = params;
    }

    private MultipartRequestParams params = null;
    private HttpEntity httpEntity = null;

    @Override
    public byte[] getBody() {
        // The whole entity is buffered in memory; with null params the body is an empty array.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (params != null) {
            // multi-part request
            httpEntity = params.getEntity();

            // write all the data to a byte array
            try {
                httpEntity.writeTo(bos);
            } catch (IOException e) {
                // A write failure is only logged, so the bytes written before it are still
                // returned.
                ZMLog.Loge(TAG, "IOException writing to ByteArrayOutputStream");
            }
        }
        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        // Reads the entity that getBody stored, so getBody must run before this.
        return httpEntity.getContentType().getValue();
    }
}
