/*
 * Declares the JSON POST endpoints, each path relative to Constants.BASE_URL. Each method
 * serializes its request bean as the body through Gson and returns an RxJava Observable of the
 * matching response bean. Callers get the proxy from MyRetrofitUtil.getInstance() and, in the
 * screens shown, compose it with RxSchedulersHelper.io_main() before subscribing. No request is
 * sent until the Observable is subscribed.
 */
package com.soldetia.ssf.internet;

import com.soldetia.ssf.login.bean.GetForgotPwdBean;
import com.soldetia.ssf.login.bean.GetLoginBean;
import com.soldetia.ssf.login.bean.GetRegisterBean;
import com.soldetia.ssf.login.bean.GetVerificationBean;
import com.soldetia.ssf.login.bean.PostForgotPwdBean;
import com.soldetia.ssf.login.bean.PostLogin;
import com.soldetia.ssf.login.bean.PostRegisterBean;
import com.soldetia.ssf.login.bean.PostVerificationBean;
import com.soldetia.ssf.main.bean.FilterBean;
import com.soldetia.ssf.main.bean.GetBankListBean;
import com.soldetia.ssf.main.bean.GetGetAppVersion;
import com.soldetia.ssf.main.bean.GetGetPortalBean;
import com.soldetia.ssf.main.bean.GetLifecycleBean;
import com.soldetia.ssf.main.bean.GetProdListBean;
import com.soldetia.ssf.main.bean.PostGetAppVersion;
import com.soldetia.ssf.main.bean.PostLifecycleBean;
import com.soldetia.ssf.main.bean.TokenBean;
import com.soldetia.ssf.mine.bean.GetModifyPwdBean;
import com.soldetia.ssf.mine.bean.GetRealNameApplyBean;
import com.soldetia.ssf.mine.bean.PostModifyPwdBean;
import com.soldetia.ssf.mine.bean.PostRealNameApplyBean;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface Yukicom {

    /**
     * LoginActivity sends the mobile number and the MD5 of the password. It reads the reply's
     * success flag, token, and the customer's mobile number and name.
     */
    @Headers({"Content-Type:application/json"})
    @POST("login") //登陆接口
    Observable<GetLoginBean> login(@Body PostLogin login);

    @Headers({"Content-Type:application/json"})
    @POST("register") //注册接口
    Observable<GetRegisterBean> register(@Body PostRegisterBean register);//用户注册

    /**
     * ForgetActivity sends the mobile number, the MD5 of the new password and the SMS code, and
     * only reads the success flag and message.
     */
    @Headers({"Content-Type:application/json"})
    @POST("forgotPwd") // 忘记密码
    Observable<GetForgotPwdBean> forgotPwd(@Body PostForgotPwdBean forgotPwdBean);

    /**
     * ForgetActivity sends the mobile number and the type "MP", then shows either a sent notice or
     * the server message.
     */
    @Headers({"Content-Type:application/json"})
    @POST("getVerification") // 获取短信验证码
    Observable<GetVerificationBean> getVerification(@Body PostVerificationBean verification);

    @Headers({"Content-Type:application/json"})
    @POST("realNameApply") // 实名认证资料提交
    Observable<GetRealNameApplyBean> realNameApply(@Body PostRealNameApplyBean realNameApply);

    /**
     * StartActivity sends the saved token here; a successful reply carries a fresh token that
     * replaces the stored one.
     */
    @Headers({"Content-Type:application/json"})
    @POST("lifecycle") // 客户登陆状态检查
    Observable<GetLifecycleBean> lifecycle(@Body PostLifecycleBean postLifecycle);

    @Headers({"Content-Type:application/json"})
    @POST("getAppVersion")
    Observable<GetGetAppVersion> getAppVersion(@Body PostGetAppVersion postGetAppVersion);

    /**
     * getPortal and bankList both take a TokenBean as their body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("getPortal") // 获取门户网站首页信息
    Observable<GetGetPortalBean> getPortal(@Body TokenBean tokenBean);

    @Headers({"Content-Type:application/json"})
    @POST("prodList") // 产品列表
    Observable<GetProdListBean> prodList(@Body FilterBean filterBean);

    @Headers({"Content-Type:application/json"})
    @POST("modifyPwd") // 我的__修改密码
    Observable<GetModifyPwdBean> modifyPwd(@Body PostModifyPwdBean modifyPwdBean);

    @Headers({"Content-Type:application/json"})
    @POST("bankList")
    Observable<GetBankListBean> bankList(@Body TokenBean bean);


}
