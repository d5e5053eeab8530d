package com.kk.framework.net;

import com.kk.framework.model.AlreadyStudyListBean;
import com.kk.framework.model.BaseBean;
import com.kk.framework.model.ClassRoomEnterBean;
import com.kk.framework.model.ConfigGsonBean;
import com.kk.framework.model.GetVirtualStudentBean;
import com.kk.framework.model.LoginBean;
import com.kk.framework.model.NewVersionBean;
import com.kk.framework.model.ReadyStudyListBean;
import com.kk.framework.model.TokenBean;
import com.kk.framework.model.UserInfoBean;
import com.kk.framework.model.WeChatLoginBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @GET("user/sendVerifyCode")
    Observable<BaseBean> sendVerifyCode(@Query("mobile") String phoneNum, @Query("verifyType") int verifyType);

    @POST("user/mobileLogin")
    Observable<LoginBean> mobileLogin(@Body RequestBody body);

    @POST("user/thirdPartyLogin")
    Observable<WeChatLoginBean> thirdPartyLogin(@Body RequestBody body);

    @POST("user/thirdPartyMobileLogin")
    Observable<LoginBean> thirdPartyMobileLogin(@Body RequestBody body);

    @POST("user/refreshToken")
    Observable<TokenBean> refreshToken(@Body RequestBody body);

    @GET("user/info")
    Observable<UserInfoBean> getUserInfo(@Query("userId") long userId);

    @POST("user/updateStudentInfo")
    Observable<BaseBean> updateStudentInfo(@Body RequestBody body);

    @GET("classroom/enter")
    Observable<ClassRoomEnterBean> enterClassRoom(@Query("userId") long userId, @Query("classId") int classId);

    @GET("classroom/virtualStudents")
    Observable<GetVirtualStudentBean> getVirtualStudents(@Query("userId") long userId, @Query("virtualClassId") int virtualClassId);

    @GET("study/ready")
    Observable<ReadyStudyListBean> getReadyStudyList(@Query("userId") long userId, @Query("page") int page, @Query("size") int size);

    @GET("study/already")
    Observable<AlreadyStudyListBean> getAlreadyStudyList(@Query("userId") long userId, @Query("page") int page, @Query("size") int size);

    @GET("config/version")
    Observable<NewVersionBean> checkNewVersion(@Query("type") int type, @Query("version") String version);

    @GET("config/get")
    Observable<ConfigGsonBean> getConfig(@Query("configKey") String configKey);
}
