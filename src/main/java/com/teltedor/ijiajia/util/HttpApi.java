/*
 * Builds and sends Volley HTTP requests for the app's account, listing, search, favorite,
 * reservation, comment, feedback and upload calls against a few server roots. Most create* methods
 * check their inputs and compose a URL query or form body with String.format or a StringBuilder.
 * They return a request that is not yet queued. When a check fails they return null, and most of
 * them call the error listener at once with a null error. The request*, add* and remove* methods
 * go through getRequest or postRequest instead, which build the request, set a 50 s no-retry
 * policy and add it to the one shared static queue. Signed calls pass a parameter map through
 * buildSignedParams first.
 */
package com.teltedor.ijiajia.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.entity.MultipartEntity;
import com.android.volley.toolbox.Volley;
import com.teltedor.ijiajia.IjiajiaApplication;
import com.teltedor.ijiajia.activity.LoginActivity;
import com.teltedor.ijiajia.d.net.MultipartRequest;
import com.teltedor.ijiajia.d.net.SessionImageRequest;
import com.teltedor.ijiajia.d.net.SessionStringRequest;
import com.teltedor.ijiajia.parser.LogUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 网络请求接口
 */
public class HttpApi {
    // 请求队列
    private static RequestQueue requestQueue = Volley.newRequestQueue(IjiajiaApplication.appContext);
    /**
     * The root is read from the ijiajia.server system property, with a built-in host as fallback.
     * It has no trailing slash, so every path appended to it starts with one.
     */
    private final static String ROOT_URL = System.getProperty("ijiajia.server", "https://3d.homeapi.example");
    /**
     * Reads the same property as ROOT_URL, so when it is set all three roots name one host. The
     * slash is added after the lookup, so paths built on this root start without one.
     */
    private final static String ROOT_NET_URL = System.getProperty("ijiajia.server", "http://www.homeapi.example") + "/";
    /**
     * Same lookup as ROOT_NET_URL; with the property set, the two roots are equal strings.
     */
    private final static String ROOT_M_URL = System.getProperty("ijiajia.server", "http://m.homeapi.example") + "/";
    /**
     * Prefix for the open API paths. Every URL built on it ends with a slash, and callers append
     * "?" plus the query.
     */
    private final static String BASE_URL = ROOT_URL + "/aijiajia/open/";
    /**
     * Location paths, used by the area list calls.
     */
    private final static String BASE_LOCATION_URL = ROOT_URL + "/location/";
    /**
     * Favorite paths, shared by community and layout favorites.
     */
    private final static String BASE_FAVORITE_URL = ROOT_URL + "/favorite/";
    // 注册
    private final static String URL_ACCOUNT_SIGN_UP = ROOT_URL + "/account/signup/";
    // 登录
    private final static String URL_ACCOUNT_SIGN_IN = ROOT_URL + "/account/signin/";
    // 注销
    private final static String URL_ACCOUNT_SIGN_OUT = ROOT_URL + "/account/signout/";
    // 重置密码
    private final static String URL_ACCOUNT_RESET_PASSWORD = ROOT_URL + "/account/reset_password/";
    // 验证码
    private final static String URL_ACCOUNT_VERIFY_CODE_CREATE = ROOT_URL + "/verifycode/mobile/createcode/";
    // 用户信息查询
    private final static String URL_ACCOUNT_USER_DETAIL = ROOT_URL + "/account/user/detail/";
    // 修改用户信息
    private final static String URL_ACCOUNT_USER_UPDATE = ROOT_URL + "/account/setting/change_userinfo/";
    // 上传头像
    private final static String URL_ACCOUNT_USER_AVATAR_UPLOAD = ROOT_URL + "/account/setting/avatar_upload/";
    // 修改密码
    private final static String URL_ACCOUNT_CHANGE_PASSWORD = ROOT_URL + "/account/setting/change_password/";
    // 户型VR列表
    private final static String URL_AIJIAJIA_HOUSE_LAYOUT_LIST = BASE_URL + "vr/list/";
    // 我的消息
    private final static String URL_AIJIAJIA_MESSAGE_LIST = BASE_URL + "message/list/";
    // 通知
    private final static String URL_AIJIAJIA_INFORM_LIST = BASE_URL + "inform/list/";
    // 预约列表
    private final static String URL_AIJIAJIA_RESERVATION_LIST = BASE_URL + "reservation/list/";
    // 删除预约
    private final static String URL_AIJIAJIA_RESERVATION_DELETE = BASE_URL + "reservation/delete/";
    // 收藏的楼盘列表
    private final static String URL_AIJIAJIA_COLLECT_HOUSES = BASE_URL + "collect/houses/";
    // 收藏的户型列表
    private final static String URL_AIJIAJIA_COLLECT_LAYOUTS = BASE_URL + "collect/houselayout/";
    // 个人意见反馈
    private final static String URL_FEEDBACK = ROOT_URL + "/measure/open/feedback/";
    // 区域信息列表
    private final static String URL_LOCATION_AREA_LIST = BASE_LOCATION_URL + "region/area_list/";
    // 收藏
    private final static String URL_FAVORITE_ADD = BASE_FAVORITE_URL + "api/add/";
    // 取消收藏
    private final static String URL_FAVORITE_REMOVE = BASE_FAVORITE_URL + "api/delete/";
    // 附近楼盘
    private final static String URL_AIJIAJIA_NEARBY_HOUSES = BASE_URL + "houses/rim/";
    // 添加评论
    private final static String URL_AIJIAJIA_COMMENT_ADD = BASE_URL + "comment/";
    // 楼盘预约
    private final static String URL_AIJIAJIA_RESERVATION = BASE_URL + "reservation/";
    // 全网报价 - 提交
    private final static String URL_BAOJIA_QUOTE = ROOT_NET_URL + "baojia/quote/";
    // 同城量
    private final static String URL_ZXXQ_APPLY_COUNT = ROOT_M_URL + "zxxq/apply/count/";
    // 关键字搜索
    private final static String URL_AIJIAJIA_HOUSES_KEYWORD = BASE_URL + "houses/keyword/";


    /**
     * Starts LoginActivity with a plain explicit intent; no extras are passed and no result is
     * awaited.
     */
    public static void openLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Counts the user as logged in when the preference sessionId_login holds a non-empty value. A
     * missing key yields the default empty string and so false.
     */
    public static boolean isLoggedIn(Context context) {
        AppPrefs prefs = AppPrefs.getInstance();
        // initPreferences runs on every call before the read, so callers need no setup of their
        // own first.
        prefs.initPreferences(context);
        return !TextUtils.isEmpty(prefs.getString("sessionId_login", ""));
    }

    /**
     * 加载网络图片
     *
     * @param url         图片的URL地址
     * @param maxWidth    最大宽度，防止载入过大占用多余内存
     * @param maxHeight   最大高度,防止载入过大占用多余内存
     * @param listener    加载成功监听
     * @param errListener 加载失败监听
     * @return ImageRequest
     */
    public static Request loadBitmap(String url, int maxWidth,
                                     int maxHeight, Response.Listener<Bitmap> listener,
                                     Response.ErrorListener errListener) {
        // Passes the same sessionId_login key that isLoggedIn reads, with caching off. An empty
        // url yields null and an immediate error callback.
        return createBitmapRequest("sessionId_login", url, maxWidth, maxHeight, listener, errListener, false);
    }

    // 创建请求
    private static Request createBitmapRequest(String key, String url, int maxWidth,
                                               int maxHeight, Response.Listener<Bitmap> listener,
                                               Response.ErrorListener errListener, boolean shouldCache) {
        // Stays null unless a usable url is given; the caller must check the return before
        // queueing it.
        Request request = null;
        // An empty or null url gives no request. The error listener, if present, is told
        // synchronously with a null error, so handlers must accept a null argument.
        if (TextUtils.isEmpty(url)) {
            if (errListener != null) {
                errListener.onErrorResponse(null);
            }
        } else {
            // 可手动设定需要加载的图片尺寸
            request = new SessionImageRequest(key, url, listener, maxWidth, maxHeight, Bitmap.Config.ARGB_4444, errListener, shouldCache);
        }
        // The request is not queued here; the caller adds it to a queue.
        return request;
    }

    /**
     * 创建获得短信验证码请求
     *
     * @param mobile   手机号码
     * @param listener 获得短信验证码监听
     */
    public static Request createVerifyCodeRequest(String mobile,
                                                  Response.Listener<String> listener,
                                                  Response.ErrorListener errListener) {
        // The return stays null when the mobile is empty, and the caller must test for that.
        SessionStringRequest request = null;
        // Only a non-empty mobile builds a request. The body is the signed parameter string, so it
        // carries sign, mobile and timestamp as form pairs.
        if (!TextUtils.isEmpty(mobile)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("mobile", mobile);
            // The millisecond timestamp is part of the map that is both signed and sent, so the
            // sent value matches what was signed.
            params.put("timestamp", System.currentTimeMillis());
            // buildSignedParams returns null if the digest algorithm is missing; the request below
            // is then built with a null body.
            String signStr = buildSignedParams(params);
            // The signed string itself is the POST body, not a query string.
            request = new SessionStringRequest(Request.Method.POST,
                    URL_ACCOUNT_VERIFY_CODE_CREATE, signStr, listener, errListener);
        } else {
            if (errListener != null) {
                errListener.onErrorResponse(null);
            }
        }
        // Either a new POST or null after the error callback.
        return request;
    }

    /**
     * 创建登录请求
     *
     * @param mobile   手机号码
     * @param password 密码
     * @param listener 登录监听
     */
    public static Request createSignInRequest(String mobile,
                                              String password,
                                              Response.Listener<String> listener,
                                              Response.ErrorListener errListener) {
        // Null unless both fields are present.
        SessionStringRequest request = null;
        // Both fields must be non-empty. Only the password is URL-encoded; the mobile is inserted
        // as given.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)) {
            String requestBody = null;
            try {
                // Example: mobile 123 and password a&b give username=123&password=a%26b, so the &
                // inside the password cannot split the form.
                requestBody = String.format(Locale.getDefault(),
                        "username=%s&password=%s",
                        mobile,
                        URLEncoder.encode(password, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java runtime must support, so this branch is not
                // reached in practice; if it were, requestBody would stay null.
                e.printStackTrace();
            }
            // The trailing true argument sets this POST apart from the other form POSTs here; its
            // effect lies in SessionStringRequest.
            request = new SessionStringRequest(Request.Method.POST,
                    URL_ACCOUNT_SIGN_IN, requestBody, listener, errListener, true);
        } else {
            if (errListener != null) {
                // Reached when either field is empty; the callback gets a null error.
                errListener.onErrorResponse(null);
            }
        }
        // Returns the POST or null.
        return request;
    }

    /**
     * 创建注销请求
     *
     * @param listener 注销监听
     */
    public static Request createSignOutRequest(Response.Listener<String> listener,
                                               Response.ErrorListener errListener) {
        // Uses the url-only constructor, the one getRequest uses for its GETs, with no body or
        // inputs. It chains holdSession, and the value that call returns is what the caller
        // receives.
        return new SessionStringRequest(URL_ACCOUNT_SIGN_OUT,
                listener,
                errListener).holdSession();
    }

    /**
     * 创建注册请求
     *
     * @param mobile     手机号码
     * @param password   密码
     * @param utype      用户类别
     * @param verifyCode 短信验证码
     * @param listener   注册监听
     */
    public static Request createSignUpRequest(String mobile,
                                              String password,
                                              int utype,
                                              String verifyCode,
                                              Response.Listener<String> listener,
                                              Response.ErrorListener errListener) {
        // Null unless all three strings are present.
        Request request = null;
        // All three strings must be non-empty. Unlike most siblings, a failed check only logs and
        // returns null; errListener is never called.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(verifyCode)) {
            String requestBody = null;
            try {
                // Example: mobile 123, password x y, utype 1, code 9 give
                // username=123&password=x+y&utype=1&verifycode=9. Only the password is encoded.
                requestBody = String.format(Locale.getDefault(),
                        "username=%s&password=%s&utype=%d&verifycode=%s",
                        mobile,
                        URLEncoder.encode(password, "UTF-8"),
                        utype,
                        verifyCode);
            } catch (UnsupportedEncodingException e) {
                // Not reached in practice, since UTF-8 is always supported; requestBody would stay
                // null.
                e.printStackTrace();
            }
            // The request is built but not queued.
            request = new SessionStringRequest(Request.Method.POST,
                    URL_ACCOUNT_SIGN_UP, requestBody, listener, errListener);
        } else {
            // The only signal for bad input is this log line.
            DebugLog.print("HttpApi", "register, param is error.");
        }
        return request;
    }

    /**
     * 创建重置密码请求
     *
     * @param mobile     手机号码
     * @param password   新密码
     * @param verifyCode 验证码
     * @param listener   监听重置密码回调
     */
    public static Request createResetPasswordRequest(String mobile,
                                                     String password,
                                                     String verifyCode,
                                                     Response.Listener<String> listener,
                                                     Response.ErrorListener errListener) {
        // Null unless mobile, new password and code are all present.
        SessionStringRequest request = null;
        // All three must be non-empty, and a failure calls errListener with null. Only the new
        // password is URL-encoded.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(verifyCode)) {
            String requestBody = null;
            try {
                // Example: mobile 123, password p&q, code 9 give
                // username=123&password=p%26q&verifycode=9.
                requestBody = String.format(Locale.getDefault(),
                        "username=%s&password=%s&verifycode=%s",
                        mobile,
                        URLEncoder.encode(password, "UTF-8"),
                        verifyCode);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // POSTs the form body to the reset endpoint.
            request = new SessionStringRequest(Request.Method.POST,
                    URL_ACCOUNT_RESET_PASSWORD, requestBody, listener, errListener);
        } else {
            if (errListener != null) {
                errListener.onErrorResponse(null);
            }
        }
        // Returns the POST or null.
        return request;
    }

    /**
     * 创建用户信息查询请求
     *
     * @param userId   用户编号
     * @param listener 用户查询监听
     */
    public static Request createUserDetailRequest(long userId,
                                                  Response.Listener<String> listener,
                                                  Response.ErrorListener errListener) {
        // Null unless a positive id is given.
        Request request = null;
        // Only a positive user id builds the GET. For zero or negative the method returns null
        // and, unlike most siblings, does not call errListener.
        if (userId > 0) {
            // Example: userId 42 gives user_id=42, so the URL ends with detail/?user_id=42.
            String param = String.format(Locale.getDefault(),
                    "user_id=%d",
                    userId);
            request = new SessionStringRequest(URL_ACCOUNT_USER_DETAIL + "?" + param,
                    listener,
                    errListener);
        }
        // Returns the GET or null.
        return request;
    }

    /**
     * 创建修改用户信息请求
     *
     * @param nickName 昵称
     * @param cityId   城市编号
     * @param sex      性别
     * @param listener 修改用户信息监听
     */
    public static Request createChangeUserInfoRequest(String nickName,
                                                      int cityId,
                                                      String sex,
                                                      Response.Listener<String> listener,
                                                      Response.ErrorListener errListener) {
        // Null unless the fields pass the checks below.
        Request request = null;
        // Nick name and sex must be non-empty and cityId zero or more, so city 0 is allowed. Only
        // the nick name is URL-encoded; sex is sent as given.
        if (!TextUtils.isEmpty(nickName) && cityId >= 0 && !TextUtils.isEmpty(sex)) {
            String requestBody = null;
            try {
                // Example: nick a b, city 5, sex m give nick_name=a+b&city_id=5&sex=m.
                requestBody = String.format(
                        Locale.getDefault(),
                        "nick_name=%s&city_id=%d&sex=%s",
                        URLEncoder.encode(nickName, "UTF-8"),
                        cityId,
                        sex);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // POSTs the form to the change_userinfo endpoint.
            request = new SessionStringRequest(Request.Method.POST,
                    URL_ACCOUNT_USER_UPDATE, requestBody, listener, errListener);
        } else {
            if (errListener != null) {
                errListener.onErrorResponse(null);
            }
        }
        // Returns the POST or null.
        return request;
    }

    /**
     * 创建用户头像上传请求
     *
     * @param avatarFilePath 待上传的头像文件路径
     * @param listener       上传头像监听
     */
    public static Request createAvatarUploadRequest(String avatarFilePath,
                                                    Response.Listener<String> listener,
                                                    Response.ErrorListener errListener) {
        // Null unless a path is given.
        MultipartRequest request = null;
        // Only the path string is checked here. Whether the file exists or can be read is not
        // tested before the part is added.
        if (TextUtils.isEmpty(avatarFilePath)) {
            if (errListener != null) {
                errListener.onErrorResponse(null);
            }
        } else {
            // The request is created first because its entity is the object the file part is added
            // to.
            request = new MultipartRequest(URL_ACCOUNT_USER_AVATAR_UPLOAD,
                    listener, errListener);

            // The part added to this entity is the only content of the upload.
            MultipartEntity multipartEntity = request.getMultiPartEntity();
            // The file is sent under the part name upfile.
            multipartEntity.addFilePart("upfile", new File(avatarFilePath));

            // 设置上传文件超时时间，不重试
            request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0F));
        }
        // Returns the upload, which has a 50 s timeout and no retry, or null.
        return request;
    }

    /**
     * 创建修改密码请求
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @param listener    修改密码监听
     */
    @Deprecated
    public static Request createChangePasswordRequest(String oldPassword,
                                                      String newPassword,
                                                      Response.Listener<String> listener,
                                                      Response.ErrorListener errListener) {
        // Null unless both passwords are present.
        Request request = null;
        // Both passwords must be non-empty. Both are URL-encoded, so characters like & or = cannot
        // break the form body.
        if (!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword)) {
            String requestBody = null;
            try {
                // Example: old a=b and new c give old_password=a%3Db&new_password=c.
                requestBody = String.format(Locale.getDefault(),
                        "old_password=%s&new_password=%s",
                        URLEncoder.encode(oldPassword, "UTF-8"),
                        URLEncoder.encode(newPassword, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // POSTs to the change_password endpoint.
            request = new SessionStringRequest(Request.Method.POST,
                    URL_ACCOUNT_CHANGE_PASSWORD, requestBody, listener, errListener);
        } else {
            if (errListener != null) {
                errListener.onErrorResponse(null);
            }
        }
        // Returns the POST or null.
        return request;
    }

    /**
     * 创建户型列表请求
     *
     * @param cityId     城市编号
     * @param defaultAreaId 区域编号，-1不提交
     * @param houseType  户型类别，-1不提交
     * @param style      户型风格，-1不提交
     * @param page       第几页
     * @param pageSize   每页条目数
     * @param listener   加载户型列表监听
     */
    public static Request createHouseListRequest(int cityId,
                                                 int defaultAreaId,
                                                 int houseType,
                                                 int style,
                                                 int page,
                                                 int pageSize,
                                                 Response.Listener<String> listener,
                                                 Response.ErrorListener errListener) {
        // Null when cityId is rejected.
        Request request = null;
        // Only a negative cityId is rejected; zero is accepted here.
        if (cityId < 0) {
            if (errListener != null) {
                errListener.onErrorResponse(null);
            }
        } else {
            // The query is built piece by piece so that unset filters can be left out entirely.
            StringBuilder paramBuilder = new StringBuilder();
            paramBuilder.append("city_id=").append(cityId);
            // Each optional filter is appended only when it is zero or more, so -1 drops the key.
            // Example: city 1, area -1, type 2, style -1, page 1, size 20 give
            // city_id=1&house_type=2&page=1&page_size=20.
            if (defaultAreaId >= 0) {
                paramBuilder.append("&area_id=").append(defaultAreaId);
            }
            if (houseType >= 0) {
                paramBuilder.append("&house_type=").append(houseType);
            }
            if (style >= 0) {
                paramBuilder.append("&style=").append(style);
            }
            // Paging is always appended, with no bounds check on page or size.
            paramBuilder
                    .append("&page=")
                    .append(page)
                    .append("&page_size=")
                    .append(pageSize);
            // The query goes to the vr/list/ path held in URL_AIJIAJIA_HOUSE_LAYOUT_LIST.
            // createVrListRequest and requestVrList use the same path with other parameters.
            request = new SessionStringRequest(URL_AIJIAJIA_HOUSE_LAYOUT_LIST + "?" + paramBuilder.toString(),
                    listener,
                    errListener);
        }
        return request;
    }


    /**
     * 创建VR列表请求
     */
    public static Request createVrListRequest(String houseLayoutId,
                                              int page,
                                              int pageSize,
                                              Response.Listener<String> listener,
                                              Response.ErrorListener errListener) {
        // There is no validation, and a null houseLayoutId is formatted as the text null. Paging
        // uses page and page_size, while requestVrList sends start and length to the same path.
        String requestBody = String.format(
                Locale.getDefault(),
                "houselayout_id=%s&page=%d&page_size=%d",
                houseLayoutId,
                page,
                pageSize);
        // Always returns a new request, never null.
        return new SessionStringRequest(URL_AIJIAJIA_HOUSE_LAYOUT_LIST + "?" + requestBody,
                listener,
                errListener);
    }

    /**
     * 创建我的消息请求
     *
     * @param cityId     城市编号
     * @param page       第几页
     * @param pageSize   每页条目数
     * @param listener   加载我的消息监听
     */
    public static Request createMessageListRequest(int cityId,
                                                   int page,
                                                   int pageSize,
                                                   Response.Listener<String> listener,
                                                   Response.ErrorListener errListener) {
        // cityId, page and size go unchecked into a GET query, so a request is always created.
        // Example: city 3, page 2, size 10 give city_id=3&page=2&page_size=10.
        String requestBody = String.format(
                Locale.getDefault(),
                "city_id=%d&page=%d&page_size=%d",
                cityId,
                page,
                pageSize);
        // Not queued; the caller adds it.
        return new SessionStringRequest(URL_AIJIAJIA_MESSAGE_LIST + "?" + requestBody,
                listener,
                errListener);
    }

    /**
     * 创建通知列表请求
     *
     * @param userId     用户编号
     * @param page       第几页
     * @param pageSize   每页条目数
     * @param listener   加载通知列表监听
     */
    public static Request createInformListRequest(long userId,
                                                  int page,
                                                  int pageSize,
                                                  Response.Listener<String> listener,
                                                  Response.ErrorListener errListener) {
        // Same shape as the message list, keyed by user_id and with no check on the id.
        String requestBody = String.format(
                Locale.getDefault(),
                "user_id=%d&page=%d&page_size=%d",
                userId,
                page,
                pageSize);
        // Always returns a new GET.
        return new SessionStringRequest(URL_AIJIAJIA_INFORM_LIST + "?" + requestBody,
                listener,
                errListener);
    }

    /**
     * 创建预约列表请求
     *
     * @param userId   用户编号
     * @param page     第几页
     * @param pageSize 每页条目数
     * @param listener 加载预约列表监听
     */
    public static Request createReservationListRequest(final long userId,
                                                       final int page,
                                                       final int pageSize,
                                                       Response.Listener<String> listener,
                                                       Response.ErrorListener errListener) {
        // Null when the user id is rejected.
        Request request = null;
        // A zero or negative user id is rejected. The user id is sent under the key id, not
        // user_id.
        if (userId <= 0) {
            if (errListener != null) {
                errListener.onErrorResponse(null);
            }
        } else {
            // Example: user 7, page 1, size 20 give id=7&page=1&page_size=20.
            String requestBody = String.format(Locale.getDefault(),
                    "id=%d&page=%d&page_size=%d",
                    userId,
                    page,
                    pageSize);
            request = new SessionStringRequest(URL_AIJIAJIA_RESERVATION_LIST + "?" + requestBody,
                    listener,
                    errListener);
        }
        // Returns the GET or null.
        return request;
    }

    /**
     * 创建删除预约请求
     *
     * @param reservationId 预约编号
     * @param listener      删除预约监听
     */
    public static Request createReservationDeleteRequest(final long reservationId,
                                                         Response.Listener<String> listener,
                                                         Response.ErrorListener errListener) {
        // Null when the id is rejected.
        Request request = null;
        // The reservation id must be positive, or errListener is called with null.
        if (reservationId <= 0) {
            if (errListener != null) {
                errListener.onErrorResponse(null);
            }
        } else {
            // The delete uses the url-only constructor, which getRequest uses for GETs, and
            // carries the id in the query.
            String requestBody = String.format(Locale.getDefault(),
                    "id=%d",
                    reservationId);
            request = new SessionStringRequest(URL_AIJIAJIA_RESERVATION_DELETE + "?" + requestBody,
                    listener,
                    errListener);
        }
        // Returns the request or null.
        return request;
    }

    /**
     * 创建收藏楼盘请求
     *
     * @param userId   用户编号
     * @param page     第几页
     * @param pageSize 每页条目数
     * @param listener 加载收藏楼盘列表监听
     */
    public static Request createCollectHousesRequest(final long userId,
                                                     final int page,
                                                     final int pageSize,
                                                     Response.Listener<String> listener,
                                                     Response.ErrorListener errListener) {
        // Null when the user id is rejected.
        Request request = null;
        // Same rules as the reservation list: a positive id is required and it is sent as id.
        if (userId <= 0) {
            if (errListener != null) {
                errListener.onErrorResponse(null);
            }
        } else {
            // Example: user 7, page 2, size 20 give id=7&page=2&page_size=20.
            String requestBody = String.format(Locale.getDefault(),
                    "id=%d&page=%d&page_size=%d",
                    userId,
                    page,
                    pageSize);
            request = new SessionStringRequest(URL_AIJIAJIA_COLLECT_HOUSES + "?" + requestBody,
                    listener,
                    errListener);
        }
        // Returns the GET or null.
        return request;
    }


    /**
     * 创建收藏户型请求
     *
     * @param userId   用户编号
     * @param page     第几页
     * @param pageSize 每页条目数
     * @param listener 加载收藏户型列表监听
     */
    public static Request createCollectLayoutsRequest(final long userId,
                                                      final int page,
                                                      final int pageSize,
                                                      Response.Listener<String> listener,
                                                      Response.ErrorListener errListener) {
        // Null when the user id is rejected.
        Request request = null;
        // Mirrors createCollectHousesRequest; only the endpoint differs.
        if (userId <= 0) {
            if (errListener != null) {
                errListener.onErrorResponse(null);
            }
        } else {
            String requestBody = String.format(Locale.getDefault(),
                    "id=%d&page=%d&page_size=%d",
                    userId,
                    page,
                    pageSize);
            request = new SessionStringRequest(URL_AIJIAJIA_COLLECT_LAYOUTS + "?" + requestBody,
                    listener,
                    errListener);
        }
        // Returns the GET or null.
        return request;
    }

    /**
     * 创建意见反馈请求
     *
     * @param content      问题描述
     * @param phone        用户手机号
     * @param filePaths    上传的图片文件路径列表，无图片上传，传空 null
     * @param listener     提交意见反馈信息
     */
    public static Request createFeedbackRequest(long userId, int feedbackType, String content, String phone, List<String> filePaths, Response.Listener<String> listener, Response.ErrorListener errListener) {
        // Null unless the checks below pass.
        MultipartRequest request = null;
        // userId may be zero, while content and phone must be non-empty. feedbackType is not
        // checked.
        if (userId >= 0
                && !TextUtils.isEmpty(content)
                && !TextUtils.isEmpty(phone)) {
            // The multipart request must exist before its entity can be filled.
            request = new MultipartRequest(URL_FEEDBACK, listener, errListener);

            MultipartEntity multipartEntity = request.getMultiPartEntity();
            // filePaths may be null for feedback with text only. Each path becomes a part named
            // file1, file2 and so on in list order, so two images give file1 and file2.
            if (filePaths != null) {
                int size = filePaths.size();
                for (int i = 0; i < size; i++) {
                    String path = filePaths.get(i);
                    // Paths are wrapped as File objects without checking that they exist.
                    multipartEntity.addFilePart("file" + (i + 1), new File(path));
                }
            }
            // The text parts follow the files and are not URL-encoded, since multipart parts carry
            // their own framing.
            multipartEntity.addStringPart("user_id", String.valueOf(userId));
            multipartEntity.addStringPart("feedback_type", String.valueOf(feedbackType));
            multipartEntity.addStringPart("content", content);
            multipartEntity.addStringPart("phone", phone);
            // app and origin are fixed values, 3 and 2, sent with every feedback.
            multipartEntity.addStringPart("app", String.valueOf(3));
            multipartEntity.addStringPart("origin", String.valueOf(2));
            // 设置上传文件超时时间，不重试
            request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0F));
        } else if (errListener != null) {
            // Reached when any check fails; the error is null.
            errListener.onErrorResponse(null);
        }
        // Returns the upload, which has a 50 s timeout and no retry, or null.
        return request;
    }

    /**
     * 创建区信息表请求
     *
     * @param cityId   城市 id
     * @param listener 加载区域信息监听
     */
    public static Request createAreaListRequest(int cityId,
                                                Response.Listener<String> listener,
                                                Response.ErrorListener errListener) {
        // Null when cityId is rejected.
        Request request = null;
        // Requires a positive cityId, which is stricter than createHouseListRequest, where zero
        // passes. requestAreaList hits the same URL with a String id, no check and immediate
        // queueing.
        if (cityId <= 0) {
            if (errListener != null) {
                errListener.onErrorResponse(null);
            }
        } else {
            // Example: city 5 gives city_id=5.
            String requestBody = String.format(Locale.getDefault(),
                    "city_id=%d",
                    cityId);
            request = new SessionStringRequest(URL_LOCATION_AREA_LIST + "?" + requestBody,
                    listener,
                    errListener);
        }
        // Returns the GET or null.
        return request;
    }

    /**
     * 创建附近楼盘请求，经纬度为负时不创建
     */
    public static Request createNearbyHousesRequest(double latitude, double longitude,
                                                    int defaultAreaId,
                                                    int houseType,
                                                    int totalPrice,
                                                    String defaultMoreOption,
                                                    String defaultStyle,
                                                    int defaultPage,
                                                    int defaultPageSize,
                                                    Response.Listener<String> listener,
                                                    Response.ErrorListener errListener) {
        // Null when a coordinate is rejected.
        SessionStringRequest request = null;
        // A negative latitude or longitude is rejected, so only points with both values zero or
        // above are requested.
        if (latitude < 0 || longitude < 0) {
            if (errListener != null) {
                errListener.onErrorResponse(null);
            }
        } else {
            StringBuilder paramBuilder = new StringBuilder();
            // The doubles are appended in Java's default double text form.
            paramBuilder.append("latitude=").append(latitude)
                    .append("&longitude=").append(longitude);
            // The area_id, house_type and total_price keys are always sent. A negative value
            // leaves the value empty, so area -1, type 3, price -1 give
            // &area_id=&house_type=3&total_price=.
            paramBuilder.append("&area_id=");
            if (defaultAreaId >= 0) {
                paramBuilder.append(defaultAreaId);
            }
            paramBuilder.append("&house_type=");
            if (houseType >= 0) {
                paramBuilder.append(houseType);
            }
            paramBuilder.append("&total_price=");
            if (totalPrice >= 0) {
                paramBuilder.append(totalPrice);
            }
            // more_option and style are appended raw, without URL encoding, and are omitted when
            // null or empty.
            if (!TextUtils.isEmpty(defaultMoreOption)) {
                paramBuilder.append("&more_option=").append(defaultMoreOption);
            }
            if (!TextUtils.isEmpty(defaultStyle)) {
                paramBuilder.append("&style=").append(defaultStyle);
            }

            // Paging is always added last, with no bounds check.
            paramBuilder.append("&page=")
                    .append(defaultPage)
                    .append("&page_size=")
                    .append(defaultPageSize);

            // The assembled query is attached after "?" on the nearby-houses path.
            request = new SessionStringRequest(URL_AIJIAJIA_NEARBY_HOUSES + "?"
                    + paramBuilder.toString(), listener, errListener);
        }
        // Returns the GET or null.
        return request;
    }

    /**
     * 创建 POST 请求并加入请求队列
     *
     * @param url         请求地址
     * @param requestBody 请求参数
     */
    public static void postRequest(String url, String requestBody,
                                   Response.Listener<String> listener,
                                   Response.ErrorListener errListener) {
        // requestQueue is assigned once at class load. An empty url or a null listener only logs
        // and drops the call, and errListener is not notified.
        if (requestQueue == null || TextUtils.isEmpty(url) || listener == null) {
            DebugLog.print("HttpApi", "request, queue or url or listener is null");
        } else {
            // A null requestBody is passed through as is.
            SessionStringRequest request = new SessionStringRequest(Request.Method.POST, url, requestBody, listener, errListener);
            // Sets a 50 000 ms timeout, zero retries and a backoff multiplier of 1, so a slow POST
            // is never sent twice.
            request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0F));
            // Adding the request to the queue starts it; the listeners run when Volley delivers
            // the result.
            requestQueue.add(request);
        }
    }

    /**
     * 创建 GET 请求并加入请求队列
     *
     * @param url 请求地址
     */
    public static void getRequest(String url, Response.Listener<String> listener,
                                  Response.ErrorListener errListener) {
        // Same guard as postRequest: bad input is logged and dropped without an error callback.
        if (requestQueue == null || TextUtils.isEmpty(url) || listener == null) {
            DebugLog.print("HttpApi", "request, queue or url or data or listener is null");
        } else {
            // The url-only constructor builds the GET with the query already in the url.
            SessionStringRequest request = new SessionStringRequest(url, listener, errListener);
            // Same single-attempt 50 s policy as postRequest.
            request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0F));
            requestQueue.add(request);
        }
    }

    /**
     * 创建区域信息列表请求
     *
     * @param cityId   城市编号
     * @param listener 创建区域信息列表监听
     */
    public static void requestAreaList(String cityId,
                                       Response.Listener<String> listener,
                                       Response.ErrorListener errListener) {
        // cityId is a String here and goes unchecked into the query, so a null becomes the text
        // null.
        String requestBody = String.format(Locale.getDefault(),
                "city_id=%s",
                cityId);
        // Queued at once, unlike createAreaListRequest, which returns the request.
        getRequest(URL_LOCATION_AREA_LIST + "?" + requestBody,
                listener,
                errListener);
    }

    /**
     * 创建首页数据请求
     *
     * @param defaultCityId 城市编号
     * @param listener      创建首页数据监听
     */
    public static void requestHomePage(String defaultCityId,
                                       Response.Listener<String> listener,
                                       Response.ErrorListener errListener) {
        // Example: city 10 gives home/page/?city_id=10.
        String requestBody = String.format(Locale.getDefault(),
                "city_id=%s",
                defaultCityId);
        // Builds on BASE_URL directly rather than on a named constant.
        getRequest(BASE_URL + "home/page/" + "?" + requestBody,
                listener,
                errListener);
    }

    public static void requestHouseSearch(int type,
                                          String defaultCityId,
                                          String areaId,
                                          String houseName,
                                          String houseType,
                                          String totalPrice,
                                          int page,
                                          String moreOption,
                                          Response.Listener<String> listener,
                                          Response.ErrorListener errListener) {
        // Stays null only if encoding fails, which does not happen for UTF-8.
        String requestBody = null;
        // defaultCityId must not be null, because equals is called on it. When the area id equals
        // the city id, the area filter is sent empty: city 10 and area 10 give area_id=.
        if (defaultCityId.equals(areaId)) {
            areaId = "";
        }

        // keyword 可能不存在，所以特殊处理下
        if (TextUtils.isEmpty(houseName)) {
            // A null or empty house name becomes an empty string, so URLEncoder.encode never
            // receives null and keyword= is sent empty.
            houseName = "";
        }
        try {
            // type and page are ints formatted with %s, which prints them the same as %d.
            // page_size is fixed at 20, and every string except the keyword goes in raw.
            requestBody = String.format(Locale.getDefault(),
                    "type=%s&city_id=%s&area_id=%s&keyword=%s&house_type=%s&total_price=%s&page=%s&page_size=%d&more_option=%s",
                    type,
                    defaultCityId,
                    areaId,
                    URLEncoder.encode(houseName, "UTF-8"),
                    houseType,
                    totalPrice,
                    page,
                    20,
                    moreOption);
            // Logs the full query at warn level before sending.
            LogUtil.warn("search data", requestBody);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Always queued; with a null requestBody the query would read ?null.
        getRequest(BASE_URL + "houses/list/" + "?" + requestBody,
                listener,
                errListener);
    }


    /**
     * 创建楼盘详情请求
     *
     * @param houseId  楼盘编号
     * @param userId   用户编号
     * @param cityId   城市编号
     * @param listener 创建楼盘详情监听
     */
    public static void requestHouseDetail(String houseId,
                                          String userId,
                                          String cityId,
                                          Response.Listener<String> listener,
                                          Response.ErrorListener errListener) {
        // The three ids go in raw as strings, with no check, so a null becomes the text null.
        String requestBody = String.format(Locale.getDefault(),
                "id=%s&user_id=%s&city_id=%s",
                houseId, userId, cityId);
        // Queued at once through getRequest.
        getRequest(BASE_URL + "houses/detail/" + "?" + requestBody,
                listener,
                errListener);
    }

    /**
     * 创建Vr列表请求
     *
     * @param houseLayoutId 户型编号
     * @param start         加载开始位置
     * @param listener      创建Vr列表监听
     */
    public static void requestVrList(String houseLayoutId,
                                     int start,
                                     Response.Listener<String> listener,
                                     Response.ErrorListener errListener) {
        // start is an offset and the length is fixed at 20, so start 40 gives
        // houselayout_id=x&start=40&length=20.
        String requestBody = String.format(Locale.getDefault(),
                "houselayout_id=%s&start=%s&length=%d",
                houseLayoutId,
                start,
                20);
        // Uses the same vr/list/ path as the house list and createVrListRequest.
        getRequest(BASE_URL + "vr/list/" + "?" + requestBody,
                listener,
                errListener);
    }

    /**
     * 添加评论
     */
    public static void addComment(String houseId,
                                  String userId,
                                  String content,
                                  String price_remark,
                                  String area_remark,
                                  String mating_remark,
                                  String traffic_remark,
                                  String env_remark,
                                  Response.Listener<String> listener, Response.ErrorListener errListener) {
        // Stays null only if encoding fails.
        String requestBody = null;
        try {
            // Only content is URL-encoded. Writing "" + content turns a null into the text null,
            // so encode never sees null. The id and remark values go in as given.
            requestBody = String.format(Locale.getDefault(),
                    "object_id=%s&user_id=%s&content=%s&price_remark=%s&area_remark=%s&mating_remark=%s&traffic_remark=%s&env_remark=%s",
                    houseId,
                    userId,
                    URLEncoder.encode("" + content, "UTF-8"),
                    price_remark,
                    area_remark,
                    mating_remark,
                    traffic_remark,
                    env_remark);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Logs the form body at warn level.
        LogUtil.warn("comment add", requestBody);
        // Sent as a form POST through postRequest, so a null listener drops it silently.
        postRequest(URL_AIJIAJIA_COMMENT_ADD,
                requestBody,
                listener,
                errListener);
    }

    /**
     * 创建评论列表请求
     *
     * @param houseId  楼盘编号
     * @param page     第几页
     * @param pageSize 每页条目数
     */
    public static void requestCommentList(String houseId,
                                          int page,
                                          int pageSize,
                                          Response.Listener<String> listener,
                                          Response.ErrorListener errListener) {
        // Example: house 5, page 1, size 10 give object_id=5&page=1&page_size=10.
        String requestBody = String.format(Locale.getDefault(),
                "object_id=%s&page=%d&page_size=%d",
                houseId,
                page,
                pageSize);
        // Queued at once.
        getRequest(BASE_URL + "comment/list/" + "?" + requestBody,
                listener,
                errListener);
    }

    /**
     * 为小区添加收藏
     *
     * @param objectId 小区 id
     */
    public static void addCommunityFavorite(String objectId,
                                            Response.Listener<String> listener,
                                            Response.ErrorListener errListener) {
        // Community favorites and layout favorites share the add and delete endpoints.
        String url = URL_FAVORITE_ADD;                          // 请求url地址
        // The fixed pair app_label=location and model=CommunityExt is what separates community
        // favorites from layout favorites, which send aijiajia and HouselayoutExt.
        String requestBody = String.format(Locale.getDefault(),
                "object_id=%s&app_label=location&model=CommunityExt",
                objectId);
        // Queued as a POST with a 50 s timeout and no retry.
        postRequest(url, requestBody, listener, errListener);
    }

    /**
     * 为小区取消收藏
     *
     * @param objectId 小区 id
     */
    public static void removeCommunityFavorite(String objectId,
                                               Response.Listener<String> listener,
                                               Response.ErrorListener errListener) {
        // Same endpoint as the layout removal; only the body differs.
        String url = URL_FAVORITE_REMOVE;                      // 请求url地址
        // Must match the body of addCommunityFavorite, apart from the endpoint, so that the right
        // object is removed.
        String requestBody = String.format(Locale.getDefault(),
                "object_id=%s&app_label=location&model=CommunityExt",
                objectId);
        // Queued as a POST.
        postRequest(url, requestBody, listener, errListener);
    }

    /**
     * 为户型添加收藏
     *
     * @param layoutId 户型 id
     */
    public static void addLayoutFavorite(String layoutId,
                                         Response.Listener<String> listener,
                                         Response.ErrorListener errListener) {
        // Layouts use app_label=aijiajia and model=HouselayoutExt on the shared add endpoint.
        String requestBody = String.format(Locale.getDefault(),
                "object_id=%s&app_label=aijiajia&model=HouselayoutExt",
                layoutId);
        // Queued as a POST.
        postRequest(URL_FAVORITE_ADD, requestBody, listener, errListener);
    }

    /**
     * 为户型取消收藏
     *
     * @param layoutId 户型 id
     */
    public static void removeLayoutFavorite(String layoutId,
                                            Response.Listener<String> listener,
                                            Response.ErrorListener errListener) {
        // Mirrors addLayoutFavorite with the delete endpoint.
        String requestBody = String.format(Locale.getDefault(),
                "object_id=%s&app_label=aijiajia&model=HouselayoutExt",
                layoutId);
        // Queued as a POST.
        postRequest(URL_FAVORITE_REMOVE, requestBody, listener, errListener);
    }

    /**
     * 添加楼盘预约
     *
     * @param houseId  楼盘编号
     * @param type     预约类型
     * @param userId   用户编号
     * @param name     姓名
     * @param cityId   城市编号
     * @param phone    手机号码
     * @param listener 添加预约监听
     */
    public static void addReservation(String houseId,
                                      int type,
                                      long userId,
                                      String name,
                                      String cityId,
                                      String phone,
                                      Response.Listener<String> listener,
                                      Response.ErrorListener errListener) {
        // Stays null only if encoding fails.
        String requestBody = null;
        try {
            // name and cityId are URL-encoded, so neither may be null. houseId and phone go in
            // raw, and the house id is sent under the key houses_id.
            requestBody = String.format(Locale.getDefault(),
                    "houses_id=%s&type=%d&user_id=%d&name=%s&city_id=%s&telephone=%s",
                    houseId,
                    type,
                    userId,
                    URLEncoder.encode(name, "UTF-8"),
                    URLEncoder.encode(cityId, "UTF-8"),
                    phone);
        } catch (UnsupportedEncodingException e) {
            // Not reached in practice, since UTF-8 is always supported.
            e.printStackTrace();
        }
        // Queued as a POST to the reservation endpoint.
        postRequest(URL_AIJIAJIA_RESERVATION, requestBody, listener, errListener);
    }

    /**
     * 创建预约数请求
     *
     * @param type     预约类型
     * @param listener 创建预约数监听
     */
    public static void requestReservationCount(int type,
                                               Response.Listener<String> listener, Response.ErrorListener errListener) {
        // Example: type 1 gives reservation/count/?type=1.
        String requestBody = String.format(Locale.getDefault(),
                "type=%d",
                type);
        // Queued at once as a GET.
        getRequest(BASE_URL + "reservation/count/" + "?" + requestBody,
                listener,
                errListener);
    }

    /**
     * 创建户型详情请求
     *
     * @param houseId  户型编号
     * @param userId   用户编号
     * @param listener 创建户型详情监听
     */
    public static void requestLayoutDetail(String houseId, String userId,
                                           Response.Listener<String> listener, Response.ErrorListener errListener) {
        // Example: id 8 and user 3 give id=8&user_id=3.
        String requestBody = String.format(Locale.getDefault(),
                "id=%s&user_id=%s",
                houseId,
                userId);
        // Queued at once.
        getRequest(BASE_URL + "houselayout/detail/" + "?" + requestBody,
                listener,
                errListener);
    }

    /**
     * 创建全网报价请求
     *
     * @param cityId      城市地区编号
     * @param defaultAreaId 区域编号
     * @param mobile      手机号码
     * @param listener    报价监听
     */
    public static Request createQuoteRequest(int cityId,
                                             int defaultAreaId,
                                             String mobile,
                                             Response.Listener<String> listener,
                                             Response.ErrorListener errListener) {
        // Null unless the checks below pass.
        SessionStringRequest request = null;
        // cityId and the area must be zero or more and mobile non-empty. The area id is sent under
        // the key area.
        if (cityId >= 0 && defaultAreaId >= 0 && !TextUtils.isEmpty(mobile)) {
            String requestBody = String.format(Locale.getDefault(),
                    "city_id=%d&area=%d&mobile=%s",
                    cityId,
                    defaultAreaId,
                    mobile);
            // POSTs to a path under ROOT_NET_URL rather than ROOT_URL.
            request = new SessionStringRequest(Request.Method.POST,
                    URL_BAOJIA_QUOTE, requestBody, listener, errListener);
        } else {
            if (errListener != null) {
                errListener.onErrorResponse(null);
            }
        }
        // Returns the POST or null.
        return request;
    }

    /**
     * 创建同城量请求
     *
     * @param listener 创建同城量监听
     */
    public static Request createApplyCountRequest(Response.Listener<String> listener,
                                                  Response.ErrorListener errListener) {
        // A parameterless GET under ROOT_M_URL; a new request is always returned.
        return new SessionStringRequest(URL_ZXXQ_APPLY_COUNT,
                listener,
                errListener);
    }

    /**
     * 创建关键字搜索请求
     *
     * @param keyword 关键字
     * @param type    预返回结果类型
     * @param cityId  城市编号
     * @param areaId  地区编号
     */
    public static void requestKeywordSearch(String keyword,
                                            String type,
                                            int cityId,
                                            String areaId,
                                            Response.Listener<String> listener,
                                            Response.ErrorListener errListener) {
        // Stays null only if encoding fails.
        String requestBody = null;
        try {
            // keyword must not be null, since it is URL-encoded; type and areaId are sent raw.
            // Example: keyword a b, city 2 give keyword=a+b&...&city_id=2.
            requestBody = String.format(Locale.getDefault(),
                    "keyword=%s&type=%s&city_id=%d&area_id=%s",
                    URLEncoder.encode(keyword, "UTF-8"),
                    type,
                    cityId,
                    areaId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Queued at once.
        getRequest(URL_AIJIAJIA_HOUSES_KEYWORD + "?" + requestBody,
                listener,
                errListener);
    }

    /**
     * 对请求参数添加签名参数
     *
     * @param params 请求参数
     * @return sign=签名&param1=value1&param2=value2...
     */
    private static String buildSignedParams(Map<String, Object> params) {
        // Stays null when signing throws, and that null becomes the return value.
        StringBuilder paramBuilder = null;

        try {
            // Signs the full map, timestamp included, with a fixed key; the result is put first in
            // the output.
            String md5Key = SignUtil.sign(params, "YOUR_SIGN_KEY");

            // 将 key 从 params 中去除，拼接URL后续请求参数
            params.remove("key");
            // The builder is created only after signing succeeds, so a failure leaves it null.
            paramBuilder = new StringBuilder();
            paramBuilder.append("sign=").append(md5Key);
            // Pairs follow in HashMap iteration order, which is not insertion order. Values are
            // appended with toString and not URL-encoded, so {mobile=m, timestamp=t} gives
            // sign=S&mobile=m&timestamp=t, possibly with the two pairs swapped.
            for (Map.Entry<String, Object> item : params.entrySet()) {
                paramBuilder.append("&")
                        .append(item.getKey()).append("=")
                        .append(item.getValue());
            }
        } catch (NoSuchAlgorithmException e) {
            // Only the digest lookup failure is caught.
            e.printStackTrace();
        }
        // The result is null after a failure; callers pass it on unchanged.
        return paramBuilder != null ? paramBuilder.toString() : null;
    }

    /**
     * 查询精选房源
     *
     * @param cityId 城市编号
     * @param page   第几页
     */
    public static void requestChoiceHouses(String cityId, int page, String date, Response.Listener<String> listener, Response.ErrorListener errListener) {
        // A fresh map each call, so no state is shared between signed requests.
        HashMap<String, Object> params = new HashMap<>();
        params.put("city_id", cityId);
        // The date argument is sent under the key data.
        params.put("data", date);
        params.put("page", page);
        // page_size is fixed at 20 and is included in the signed values.
        params.put("page_size", 20);
        // The timestamp is added before signing, so it is covered by the sign value.
        params.put("timestamp", System.currentTimeMillis());
        // Produces sign=...&pairs, or null if signing failed.
        String param = buildSignedParams(params);
        // Queued at once; a null param would make the query read ?null.
        getRequest(BASE_URL + "houses/choice/" + "?" + param, listener, errListener);
    }
}
