/*
 * Central table of server request addresses, local paths and storage key names. Most address
 * constants end in a parameter and "=", so callers build a request by appending one value. For
 * example, appending a keyword to SEARCH_LIST_URL gives the search-list request. Nothing here
 * encodes the appended values, so callers must encode them. Constants up to SEARCH_KEY are final,
 * and the later fields are mutable statics. The two builder methods are instance methods, so they
 * need a ServerUrls object.
 */
package preference;

/**
 * 服务器地址
 */
public class ServerUrls {

    public static final String SEARCH_LIST_URL = "http://portal.example/?ct=azsearch&ac=slist&keyword=";
    public static final String SEARCH_INFO_URL = "http://portal.example/?ct=azsearch&ac=sinfo&keyword=";
    public static final String RESEND_CODE_URL = "http://portal.example/?ct=azlogin&ac=re_code&phone=";
    public static final String RESET_PASSWORD_URL = "http://portal.example/?ct=azlogin&ac=re_passwd&uid=";
    public static final String SIGN_IN_URL = "http://portal.example/?ct=azlogin&ac=signed&do=1&uid=";
    /**
     * Unlike the append-style prefixes, this one already holds empty uid, pet_name and gender
     * parameters, so callers must fill those in rather than append a value to the end.
     */
    public static final String EDIT_USER_URL = "http://portal.example/?ct=azlogin&ac=edit_user&uid=&pet_name=&gender=";
    public static final String GIFT_SEARCH_URL = "http://portal.example/?ct=azlb&ac=search&name=";
    public static final String BIND_PHONE_URL = "http://portal.example/?ct=azlogin&ac=bind_phone&phone=";
    public static final String BIND_CODE_URL = "http://portal.example/?ct=azlogin&ac=bind_code&phone=";
    public static final String REGISTER_CODE_URL = "http://portal.example/?ct=azregister&ac=code&phone=";
    public static final String REGISTER_PHONE_URL = "http://portal.example/?ct=azregister&phone=";
    public static final String WX_LOGIN_URL = "http://portal.example/?ct=azwxlogin";
    public static final String CHECK_UPDATE_URL = "http://portal.example/?ct=azupdate&ac=isupdate";
    public static final String BASE_URL = "http://portal.example";
    public static final String REGISTER_URL = "http://portal.example/?ct=azregister&ac=regaz&user_name=";
    public static final String NEWS_URL = "http://portal.example/?ct=aznews";
    public static final String NEWS_INFO_URL = "http://portal.example/?ct=news&ac=info&id=";
    public static final String HOME_URL = "http://portal.example/?ct=azindex";
    /**
     * DOWNLOAD_DIR is an absolute app-private path, DOWNLOAD_APP_DIR is a relative folder
     * fragment, and HISTORY_DB_NAME is a file name. Each is used only as text here.
     */
    public static final String DOWNLOAD_DIR = "/data/data/com.example.gamebox/gamebox/";
    public static final String DOWNLOAD_APP_DIR = "/downloads_gamebox_app/";
    public static final String HISTORY_DB_NAME = "lishi.db";
    public static final String SEARCH_KEY = "serch";

    /**
     * These name the keys under which user values are stored and read. They are not addresses, and
     * because they are non-final, reassigning one changes the key for every later reader.
     */
    public static String USER_ID_KEY = "user_id";
    public static String USER_NAME_KEY = "user_name";
    public static String PASSWORD_KEY = "password";
    public static String PHONE_KEY = "phoneNum";
    public static String USER_XS_KEY = "user_xs";

    public static String SORT_GAME_URL = "http://portal.example/?ct=azshouyou&ac=sort_game&p=";

    // 分类列表
    public static String CATEGORY_URL = "http://portal.example/?ct=azshouyou&ac=azfenlei";

    // 分类游戏，后接分类ID
    public static String CATEGORY_GAME_URL = "http://portal.example/?ct=azshouyou&ac=azfenleigame&sid=";

    public static String GAME_INFO_URL = "http://portal.example/?ct=azshouyou&ac=azsyinfo&gid=";

    public static String GAME_INFOS_URL = "http://portal.example/?ct=azshouyou&ac=azsyinfos&gid=";

    public static String BIG_GAME_URL = "http://portal.example/?ct=azshouyou&ac=azbiggame&big=1";
    public static String PREVIEW_URL = "http://portal.example/?ct=aznew&ac=yugao&p=";
    public static String NEW_URL = "http://portal.example/?ct=aznew";
    public static String TOPIC_URL = "http://portal.example/?ct=aztopic&p=";
    public static String TOPIC_INFO_URL = "http://portal.example/?ct=aztopic&ac=info&id=";
    public static String LOGIN_URL = "https://portal.example/?ct=azlogin";

    public static String GIFT_URL = "http://portal.example/?ct=azlb";

    public static String GIFT_INFO_URL = "http://portal.example/?ct=azlb&ac=info&id=";

    public static String GIFT_LIST_URL = "http://portal.example/?ct=azlb&ac=get_lb&uid=";

    public static String COIN_URL = "http://portal.example/?ct=azpay&ac=coin&uid=";

    public static String USER_INFO_URL = "http://portal.example/?ct=azlogin&ac=users&uid=";

    /**
     * Concatenates the three values without encoding, so a value containing "&" or "=" splits into
     * extra parameters.
     */
    public String buildCoinPayUrl(String userName, String userId, String money) {
        return "http://portal.example/pay/coin_xinyongbao.php" + "?user_name=" + userName + "&user_id=" + userId + "&money=" + money;

    }

    // 游戏分类，每页10条
    public String buildCategoryGameUrl(String gid, int tab) {
        // Appends the ID and page number and fixes the page size at 10. For example, gid "5" and
        // tab 2 give a URL ending "sid=5&p=2&num=10".
        return "http://portal.example/?ct=azshouyou&ac=azfenleigame&sid=" + gid + "&p=" + tab + "&num=10";
    }


}
