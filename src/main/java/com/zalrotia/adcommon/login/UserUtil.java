/*
 * Sends each account request as a form POST on one background thread and hands the parsed answer
 * back on the main thread. Login and user-info results are kept in shared preferences under token,
 * userLevel and expireDate. Login, logout and payment are announced as local broadcasts that
 * BaseActivity and BaseFragment turn into setLoginState and setAlipaySuccess. The executor has a
 * single thread, so requests run one at a time in the order made, and a payment in progress holds
 * back every later request.
 */
package com.zalrotia.adcommon.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.zalrotia.adcommon.app.BaseUrlApi;
import com.zalrotia.adcommon.app.LiveBusConfig;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The account: calls the app's server off the main thread and answers on the main thread. The
 * server address is the system property "jpq.server", this machine by default.
 */
public class UserUtil {
    public interface CallBack {
        void onSuccess();

        void onFail();

        void loginFial();
    }

    public interface UserinfoCallBack {
        void getUserInfo(UserModel.DataBean dataBean);
    }

    /**
     * Gets the server's answer, or null when the server could not be reached.
     */
    public interface ResultCallBack {
        void onResult(UserModel model);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static String baseUrl() {
        // Read on every call, so changing the property redirects the next request.
        return System.getProperty("jpq.server", "http://127.0.0.1:8765");
    }

    public static void regist(String mobile, String password, ResultCallBack callBack) {
        request(BaseUrlApi.regist, callBack, "mobile", mobile, "password", password);
    }

    /**
     * Keeps the user on success and tells every screen that the user logged in.
     */
    public static void login(String mobile, String password, final ResultCallBack callBack) {
        request(BaseUrlApi.login, new ResultCallBack() {
            @Override
            public void onResult(UserModel model) {
                // The token and user are stored before the broadcast, so screens reacting to it
                // read the new values. The caller gets the answer, null included, whether or not
                // login worked.
                if (isOk(model)) {
                    SharedPreferencesUtil.setParam("token", model.getData().getToken());
                    saveUser(model.getData());
                    post(LiveBusConfig.login, true);
                }
                callBack.onResult(model);
            }
        }, "mobile", mobile, "password", password);
    }

    public static void feedback(String content, String contact, ResultCallBack callBack) {
        request(BaseUrlApi.feedback, callBack, "content", content, "contact", contact);
    }

    public static void exitLogin() {
        // token() is read here, before the next line clears it, so the server still gets the old
        // token. With no callback, the answer is dropped.
        request(BaseUrlApi.exitLogin, null, "token", token());
        // Local state is cleared at once without waiting for the server.
        SharedPreferencesUtil.setParam("token", "");
        SharedPreferencesUtil.setParam("userLevel", 0);
        SharedPreferencesUtil.setParam("expireDate", 0L);
        post(LiveBusConfig.login, false);
    }

    /**
     * Fetches the user, keeps its level and expiry for the member checks, then hands it on. A
     * token the server no longer knows logs the user out.
     */
    public static void getUserInfoCallBack(final UserinfoCallBack callBack) {
        request(BaseUrlApi.getUserInfo, new ResultCallBack() {
            @Override
            public void onResult(UserModel model) {
                if (isOk(model)) {
                    saveUser(model.getData());
                    callBack.getUserInfo(model.getData());
                } else if (model != null && model.getCode() == 401) {
                    exitLogin();
                }
            }
        }, "token", token());
    }

    /**
     * Creates the order on the server, pays it through Alipay, and on payment has the server
     * confirm it; the user's new level is then fetched and every screen told.
     */
    public static void alipayOrder(final String name, final String money, final int month, final Activity activity, final CallBack callBack) {
        // Without a login, no request is made and only loginFial is called.
        if (!SharedPreferencesUtil.isLogin()) {
            callBack.loginFial();
            return;
        }
        // The token and the main-thread handler are taken on the calling thread before the work
        // moves to the executor.
        final String token = token();
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                UserModel order = call(BaseUrlApi.alipayCreateOrdr, "token", token, "name", name, "money", money, "month", String.valueOf(month));
                boolean paid = false;
                if (isOk(order)) {
                    String orderInfo = order.getData().getOrderInfo();
                    // payV2 blocks this executor thread until the Alipay flow ends, so queued
                    // requests wait meanwhile.
                    Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                    // Only status 9000, confirmed by the server with code 200, counts as paid. The
                    // && skips the confirm call for any other status.
                    paid = "9000".equals(result.get("resultStatus"))
                            && isOk(call(BaseUrlApi.alipaySuccessCall, "orderInfo", orderInfo, "resultStatus", result.get("resultStatus")));
                }
                // A 401 on creating the order goes to loginFial ahead of plain failure. Any other
                // failed or unreachable order call goes to onFail.
                final boolean loginLost = order != null && order.getCode() == 401;
                final boolean success = paid;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loginLost) {
                            callBack.loginFial();
                        } else if (!success) {
                            callBack.onFail();
                        } else {
                            // After payment the level is fetched again before the broadcast and
                            // onSuccess, so screens see the new level. If that fetch fails,
                            // neither is called.
                            getUserInfoCallBack(new UserinfoCallBack() {
                                @Override
                                public void getUserInfo(UserModel.DataBean dataBean) {
                                    post(LiveBusConfig.alipaySuccess, true);
                                    callBack.onSuccess();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    private static String token() {
        // A missing token reads as the empty string.
        return (String) SharedPreferencesUtil.getParam("token", "");
    }

    private static boolean isOk(UserModel model) {
        return model != null && model.getCode() == 200;
    }

    private static void saveUser(UserModel.DataBean data) {
        SharedPreferencesUtil.setParam("userLevel", data.getUserLevel());
        // expireDate arrives as a string of milliseconds and is stored as a long; a null one is
        // stored as 0.
        SharedPreferencesUtil.setParam("expireDate", data.getExpireDate() == null ? 0L : Long.parseLong(data.getExpireDate()));
    }

    /**
     * Posts a notice under a LiveBusConfig key; BaseActivity and BaseFragment pass it on.
     */
    private static void post(String key, boolean state) {
        // Sent through the application context, so it needs no open screen.
        LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(new Intent(key).putExtra("state", state));
    }

    private static void request(final String path, final ResultCallBack callBack, final String... params) {
        // Built on the calling thread but bound to the main looper, so the callback runs on the
        // main thread whichever thread called.
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final UserModel model = call(path, params);
                // A null callback makes the call fire-and-forget.
                if (callBack != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResult(model);
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts the name/value pairs as a form and reads the JSON answer; null when unreachable.
     */
    private static UserModel call(String path, String... params) {
        try {
            StringBuilder form = new StringBuilder();
            // params alternate name and value, so ("mobile", "138", "password", "a b") becomes
            // mobile=138&password=a+b. Only values are URL-encoded, and a null value is sent
            // empty.
            for (int i = 0; i < params.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
            // The 5 s connect and 10 s read timeouts bound how long one call can hold the single
            // executor thread.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // A status of 400 or more makes getInputStream throw, so such answers also end as
            // null.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            // Gson yields null for an empty body, which callers treat like an unreachable server.
            return new Gson().fromJson(body.toString("UTF-8"), UserModel.class);
        } catch (Exception e) {
            return null;
        }
    }
}
