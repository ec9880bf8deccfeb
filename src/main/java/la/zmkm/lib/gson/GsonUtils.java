/*
 * Factory for Gson instances.
 */
package la.zmkm.lib.gson;

import com.google.gson.Gson;

/**
 * <p>详细描述 : Gson 工具</p>
 */
public class GsonUtils {

    public static Gson create() {
        // Returns a new default Gson each time.
        return new Gson();
    }
}
