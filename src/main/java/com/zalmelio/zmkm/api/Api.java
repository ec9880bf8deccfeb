/*
 * Wraps the app's server requests as static methods that keep no state of their own. Nearly every
 * method builds a fresh String-to-String parameter map, turns each value into text by
 * concatenating it with an empty string, and hands the map, an endpoint path and the caller's
 * callback to the inherited get or post; getHomeBanner alone passes null instead of a map. Every
 * method returns void, so results reach the caller only through the callback. ZMApplication
 * supplies the user id and the token, which some methods add only when login() is true and others
 * add unconditionally.
 */
package com.zalmelio.zmkm.api;

import com.zalmelio.wxpay.model.WXPayInfo;
import com.zalmelio.zmkm.Constants;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.model.BestStock;
import com.zalmelio.zmkm.model.CaopanPay;
import com.zalmelio.zmkm.model.CodeImg;
import com.zalmelio.zmkm.model.DisArticleModel;
import com.zalmelio.zmkm.model.DisInfoModel;
import com.zalmelio.zmkm.model.ExtendServiceModel;
import com.zalmelio.zmkm.model.HeadindicesModel;
import com.zalmelio.zmkm.model.HomeBannerModel;
import com.zalmelio.zmkm.model.HomeDefaultDialogModel;
import com.zalmelio.zmkm.model.HomeGameModel;
import com.zalmelio.zmkm.model.HomeHotReport;
import com.zalmelio.zmkm.model.HomeHotStock;
import com.zalmelio.zmkm.model.HomeJinsan;
import com.zalmelio.zmkm.model.HomeNewsModel;
import com.zalmelio.zmkm.model.HomeStockCheckModel;
import com.zalmelio.zmkm.model.HomeStockMarketModel;
import com.zalmelio.zmkm.model.HomeVideo;
import com.zalmelio.zmkm.model.ModuleConfigModel;
import com.zalmelio.zmkm.model.MyStockModel;
import com.zalmelio.zmkm.model.OpinionDetail;
import com.zalmelio.zmkm.model.PayModel;
import com.zalmelio.zmkm.model.ProjectModel;
import com.zalmelio.zmkm.model.RobotModel;
import com.zalmelio.zmkm.model.ShareInfo;
import com.zalmelio.zmkm.model.StockTips;
import com.zalmelio.zmkm.model.StocksectionModel;
import com.zalmelio.zmkm.model.SuccessComm;
import com.zalmelio.zmkm.model.chat.History;
import com.zalmelio.zmkm.model.chat.MixtureMessage;
import com.zalmelio.zmkm.model.chat.StickMessage;
import com.zalmelio.zmkm.model.stock.Stock;
import com.zalmelio.zmkm.model.user.UserMessage;

import java.util.HashMap;
import java.util.Map;

import la.zmkm.lib.volley.BaseClient;
import la.zmkm.lib.volley.ZMCallback;
import la.zmkm.lib.volley.ZMTokenCallback;

public class Api extends BaseClient {
    /**
     * 大盘
     */
    public static void getHeadindices(ZMCallback<HeadindicesModel> callback) {
        // No query values are needed, so an empty map is sent; getHomeBanner passes null for the
        // same case instead.
        Map<String, String> params = new HashMap<String, String>();
        get(params, "/stock/getheadindices", callback);
    }

    /**
     * 我的自选股
     *
     * @param start
     * @param size
     * @param sort
     * @param callback
     */
    public static void getMyStock(int start, int size, String sort, ZMTokenCallback<MyStockModel> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The uid comes from the application singleton, not from the caller, so the list requested
        // is for whichever user ZMApplication holds at call time.
        params.put("uid", "" + ZMApplication.getInstance().getUid());
        params.put("start", "" + start);
        params.put("size", "" + size);
        // Concatenating with an empty string turns a null sort into the literal text "null", so
        // the server receives sort=null rather than no sort key; the other object parameters in
        // this class are converted the same way.
        params.put("sort", "" + sort);
        get(params, "/stock/my/collect/userlist", callback);
    }

    /**
     * This overload is chosen by its single int argument: it hits a different endpoint and sends
     * only type, with no uid or paging values.
     */
    public static void getMyStock(int type, ZMTokenCallback<MyStockModel> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "" + type);
        get(params, "/userstock/get/stocks", callback);
    }

    public static void getMyStockReal(String codes, ZMCallback<String> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The codes string is spliced into the URL after "/list=" instead of going into the map,
        // so it reaches the request text exactly as passed, and a null codes gives "/list=null";
        // the base is Constants.QUOTE_URL rather than a bare path.
        String url = Constants.QUOTE_URL + "/list=" + codes;

        get(params, url, callback);
    }

    public static void removeMyStock(String code, ZMTokenCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // This removes codes through a GET on the collect endpoint, while deleteMyStock posts a
        // codes value to a userstock endpoint.
        params.put("code", "" + code);
        get(params, "/stock/my/collect/remove", callback);
    }


    public static void getOpinionDetail(String id, ZMCallback<OpinionDetail> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The id is put without the "" + conversion, so a null id stays null in the map.
        params.put("id", id);
        get(params, "/opinion/articles/detail", callback);
    }

    public static void wxpay(String orderNo, ZMCallback<WXPayInfo> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Only the order number is sent, under the key "no"; wxpay_fund and alipay use the same
        // key and differ in endpoint and callback type.
        params.put("no", orderNo);
        post(params, "/order/weixin/pay", callback);
    }

    /**
     * @param orderNo  开户订单号
     * @param callback
     */
    public static void wxpay_fund(String orderNo, ZMCallback<WXPayInfo> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("no", orderNo);
        post(params, "/payment/weixin/fund", callback);
    }


    /**
     * 获取分享信息
     *
     * @param callback
     */
    public static void getAppRecommend(ZMCallback<ShareInfo> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // This is posted with an empty map; the ShareInfo result type is set only by the callback.
        post(params, "/share/app/recommend", callback);
    }

    /**
     * 搜索股票
     *
     * @param callback
     */
    public static void search(String keyword, ZMCallback<Stock> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword + "");
        post(params, "/stock/search", callback);
    }

    /**
     * 排序之后的搜索股票
     *
     * @param keyword  关键词
     * @param sort     排序字符串
     * @param callback 回调
     */
    public static void searchAndSort(String keyword, String sort, ZMCallback<Stock> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", "" + keyword);
        params.put("sort", "" + sort);
        // Same keyword key and POST as search, plus the sort text, sent to a separate endpoint.
        post(params, "/stock/searchAndSort", callback);
    }

    /**
     * time is a long here but an int in getArticlesLatest; either way it is sent as decimal text,
     * so start 0, size 20 and time 12345 become "0", "20" and "12345".
     */
    public static void getInfoLatest(int start, int size, long time, ZMCallback<DisInfoModel> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("start", "" + start);
        params.put("size", "" + size);
        params.put("time", "" + time);
        get(params, "/broadcast/list", callback);
    }

    public static void getHomeNewsLatest(int start, int size, ZMCallback<HomeNewsModel> callback) {

        // Hits the same "/broadcast/list" endpoint as getInfoLatest but leaves out time and has
        // the reply parsed into HomeNewsModel instead of DisInfoModel.
        Map<String, String> params = new HashMap<String, String>();
        params.put("start", "" + start);
        params.put("size", "" + size);
        get(params, "/broadcast/list", callback);
    }

    public static void getArticlesLatest(int start, int size, int time, ZMCallback<DisArticleModel> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("start", "" + start);
        params.put("size", "" + size);
        params.put("time", "" + time);
        get(params, "/news/getAll", callback);
    }


    /**
     * Passes null where the other methods pass a map, so how the inherited get treats missing
     * parameters decides what is sent.
     */
    public static void getHomeBanner(ZMCallback<HomeBannerModel> callback) {
        get(null, "/homepage/banners", callback);
    }


    public static void getHomeRobot(int start, int size, ZMCallback<RobotModel> callback) {
        Map<String, String> params = new HashMap<>();
        // Paging values become text, so start 10 and size 5 are sent as "10" and "5";
        // getHomeHotReport and roundPlateListLatest send the same pair.
        params.put("start", start + "");
        params.put("size", size + "");
        get(params, "/robot/get", callback);
    }


    public static void getHomeModule(ZMCallback<HomeGameModel> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The token is added only when login() is true, so a logged-out user sends an empty map;
        // getHomeModuleNew, getHomeExpandModule and getHomeBest use the same check.
        if (ZMApplication.login()) {
            params.put("token", ZMApplication.getInstance().getToken());
        }
        get(params, "/homemodule", callback);
    }

    public static void getHomeModuleNew(ZMCallback<HomeGameModel> callback) {
        Map<String, String> params = new HashMap<String, String>();
        if (ZMApplication.login()) {
            params.put("token", ZMApplication.getInstance().getToken());
        }
        get(params, "/homemodule/new", callback);
    }

    /**
     * Same conditional-token pattern as getHomeModule, with a different path and the
     * ExtendServiceModel result.
     */
    public static void getHomeExpandModule(ZMCallback<ExtendServiceModel> callback) {
        Map<String, String> params = new HashMap<String, String>();
        if (ZMApplication.login()) {
            params.put("token", ZMApplication.getInstance().getToken());
        }
        get(params, "/homemodule/more", callback);
    }

    //0头部，1中部，2底部，3交易时间之后
    public static void getHomeModuleConfig(int kind, ZMCallback<ModuleConfigModel> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // kind is sent as text, so 3 becomes "3"; this method does not check kind against the
        // listed values.
        params.put("kind", kind + "");
        get(params, "/config", callback);
    }


    public static void getHomeHotReport(int start, int size, ZMCallback<HomeHotReport> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("start", start + "");
        params.put("size", size + "");
        get(params, "/report/list/ct", callback);
    }

    public static void getHomeHotStock(ZMCallback<HomeHotStock> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/hotstock/congtou", callback);
    }

    public static void getHomeSkipUrl(int id, ZMCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // The int id goes out under the key moduleId, not id, and the reply comes back as a plain
        // String.
        params.put("moduleId", id + "");
        get(params, "/homemodule/url", callback);
    }

    public static void getHomeJinsan(ZMCallback<HomeJinsan> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/homemodule/carousel", callback);
    }

    public static void getHomeVideo(ZMCallback<HomeVideo> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/jss/video", callback);
    }


    public static void getPay(ZMTokenCallback<PayModel> callback) {
        Map<String, String> params = new HashMap<>();
        // fundId is fixed at "510" on every call, so callers cannot pick another fund through this
        // method; clickFund, by contrast, takes fundId from its argument.
        params.put("fundId", "510");
        get(params, "/fund/order/create", callback);
    }

    public static void clinicAdd(String code, ZMCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // code is put without conversion, so a null code stays null in the map.
        params.put("code", code);
        get(params, "/clinic/add", callback);
    }


    public static void roundPlateListLatest(int start, int size, ZMCallback<StocksectionModel> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("start", "" + start);
        params.put("size", "" + size);
        get(params, "/funds/round_plate/listLatest/v2", callback);
    }

    public static void getRoundPlate(ZMCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/funds/round_plate/getResult", callback);
    }

    public static void getHomeBest(ZMCallback<BestStock> callback) {
        Map<String, String> params = new HashMap<>();
        // Conditional token again: when no user is logged in, the request goes out with no
        // parameters.
        if (ZMApplication.login()) {
            params.put("token", ZMApplication.getInstance().getToken());
        }
        get(params, "/best/get/homeBest", callback);
    }

    public static void clinicClick(String type, ZMCallback<SuccessComm> callback) {
        Map<String, String> params = new HashMap<>();
        // type is put as is, so a null type stays null.
        params.put("type", type);
        get(params, "/clinic/click/robot", callback);
    }

    public static void showbeststock(ZMCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/system/showbeststock", callback);
    }

    public static void checkExternal(int type, ZMTokenCallback<Long> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The int goes out under businessType, not type as in checkProdectStatus, and the reply is
        // read as a Long.
        params.put("businessType", type + "");
        get(params, "/external/restTime", callback);
    }

    public static void checkProdectStatus(int type, ZMTokenCallback<Integer> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Same int argument as checkExternal but sent under the key type, with the reply read as
        // an Integer.
        params.put("type", type + "");
        get(params, "/productstatus", callback);
    }

    public static void clickFund(int fundId, ZMTokenCallback<SuccessComm> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Here fundId comes from the caller and goes out as text, e.g. 42 becomes "42".
        params.put("fundId", fundId + "");
        get(params, "/clinic/click/fund", callback);
    }

    public static void f9h5Token(ZMTokenCallback<String> callback) {
        Map<String, String> params = new HashMap<String, String>();
        get(params, "/9f/token", callback);
    }

    public static void getHomeCheck(ZMCallback<HomeStockCheckModel> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/app/home/diagnosis", callback);
    }

    public static void getHomeOperate(ZMCallback<HomeStockMarketModel> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/app/home/top/operate", callback);
    }


    public static void getHomeGame(ZMCallback<HomeGameModel> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/app/home/projects", callback);
    }

    /**
     * The reply is read as a Double, unlike the neighbouring home calls that use model classes.
     */
    public static void getHomeProject(ZMCallback<Double> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/bigSmart/module", callback);
    }

    public static void getHomeProjectV3(ZMCallback<ProjectModel> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/app/home/projects/v3", callback);
    }


    /**
     * Takes a ZMTokenCallback with an Integer result, while getHomeDefaultDialog uses a
     * ZMCallback, a model class and another path.
     */
    public static void getHomeDialog(ZMTokenCallback<Integer> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/app/home/activity/alert", callback);
    }

    public static void getHomeDefaultDialog(ZMCallback<HomeDefaultDialogModel> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/app/home/alert", callback);
    }


    public static void getRisk(ZMTokenCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/app/home/get/risk", callback);
    }


    public static void getRemind(String code, ZMTokenCallback<StockTips> callback) {
        Map<String, String> params = new HashMap<>();
        // code + "" sends "null" for a null code rather than leaving the value null.
        params.put("code", code + "");
        get(params, "/userstock/get/remind", callback);
    }

    public static void setRemind(String dataJson, ZMTokenCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        // The caller's dataJson text is passed through unchanged apart from null becoming "null";
        // it goes by GET here, whereas setMyStocks posts the same key.
        params.put("dataJson", dataJson + "");
        get(params, "/userstock/modify/remind", callback);
    }

    public static void deleteMyStock(String codes, ZMTokenCallback<SuccessComm> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("codes", codes + "");
        // codes is posted as one string, so a null becomes "null"; removeMyStock sends a single
        // code by GET instead.
        post(params, "/userstock/delete", callback);
    }


    public static void setMyStocks(String dataJson, ZMTokenCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("dataJson", dataJson + "");
        post(params, "/userstock/modify/stocks", callback);
    }

    public static void alipay(String orderNo, ZMCallback<String> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("no", orderNo);
        // Same "no" key as wxpay, posted to another endpoint with the reply handed back as a
        // String.
        post(params, "/alipay/pay", callback);
    }

    public static void codeImg(ZMCallback<CodeImg> callback) {
        // The path is prefixed with Constants.API_BASE_HOST instead of being a bare path like most
        // methods here.
        Map<String, String> params = new HashMap<String, String>();
        get(params, Constants.API_BASE_HOST + "/image", callback);
    }


    public static void chatbotQuestion(ZMCallback<StickMessage> callback) {
        Map<String, String> params = new HashMap<String, String>();
        get(params, "/chatbot/guide/questions", callback);
    }

    public static void askQuestion(String question, String type, ZMCallback<MixtureMessage> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("question", question);
        params.put("type", type);
        // The token is added unconditionally, so unlike getHomeModule the key is present even when
        // nobody is logged in, holding whatever getToken returns; question and type are put as is.
        params.put("token",ZMApplication.getInstance().getToken());

        get(params, "/chatbot", callback);
    }

    public static void questionHistory(int start, int size, ZMCallback<History> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The token goes in unconditionally before the start and size paging values.
        params.put("token",ZMApplication.getInstance().getToken());
        params.put("start", start + "");
        params.put("size", size + "");
        get(params, "/chatbot/history",callback);
    }

    public static void unReadCount(long timestamp, ZMCallback<Integer> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token",ZMApplication.getInstance().getToken());
        // The long timestamp is sent as decimal text; unReadMessage sends the same token and
        // timestamp keys to "/chatbot/unread" and gets a History back.
        params.put("timestamp", timestamp + "");
        get(params, "/chatbot/unread/count",callback);
    }

    /**
     * 获取未读消息列表
     * @param timestamp
     * @param callback
     */
    public static void unReadMessage(long timestamp, ZMCallback<History> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token",ZMApplication.getInstance().getToken());
        params.put("timestamp", timestamp + "");
        get(params, "/chatbot/unread",callback);
    }

    public static void checkFunction(ZMCallback<Boolean> callback){
        Map<String, String> params = new HashMap<String, String>();
        // Only the token is sent, with the reply read as a Boolean.
        params.put("token",ZMApplication.getInstance().getToken());
        get(params,"/function",callback);
    }

    public static void checkCaopanPayStatus(ZMCallback<CaopanPay> callback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token",ZMApplication.getInstance().getToken());
        // businessType is fixed at "9" on every call, alongside the unconditional token.
        params.put("businessType","9");
        get(params,"/order/bought",callback);
    }


    public static void getUserMessageList(ZMCallback<UserMessage> callback){
        Map<String, String> params = new HashMap<String, String>();
        // Sends only the token, added whether or not a user is logged in.
        params.put("token",ZMApplication.getInstance().getToken());
        get(params,"/messages/getEach/info",callback);
    }


}
