package la.zmkm.lib.volley;

/**
 * <p>详细描述 : JSON解析器</p>
 */
public interface ZMJsonParser {

    <T> void parse(String json, Class<T> clazz, ZMCallback<T> callback);
}
