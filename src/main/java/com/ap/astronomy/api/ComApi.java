package com.ap.astronomy.api;

import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.*;
import java.util.List;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * User, catalogue and social requests. Each takes the AES body built by createAesBody from the keys noted.
 */
public interface ComApi {
    /** user_id */
    @FormUrlEncoded
    @POST("user/get")
    Flowable<HttpResult<UserEntity>> getUser(@Field("data") String data);

    /** user_id, nickname */
    @FormUrlEncoded
    @POST("user/updateName")
    Flowable<HttpResult> updateName(@Field("data") String data);

    /** user_id; the image as part "file" */
    @Multipart
    @POST("user/avatar")
    Flowable<HttpResult<UserEntity>> uploadAvatar(@Part("data") RequestBody data, @Part MultipartBody.Part file);

    /** observatory_id?, celestial_body_id? */
    @FormUrlEncoded
    @POST("com/modeDes")
    Flowable<HttpResult<ModeDesEntity>> getModeDes(@Field("data") String data);

    /** (none) */
    @FormUrlEncoded
    @POST("com/customerService")
    Flowable<HttpResult<KfEntity>> getCustomerService(@Field("data") String data);

    /** keyword */
    @FormUrlEncoded
    @POST("com/search")
    Flowable<HttpResult<SearchResult>> searchHome(@Field("data") String data);

    /** name */
    @FormUrlEncoded
    @POST("com/searchInput")
    Flowable<HttpResult<InputBean>> searchInput(@Field("data") String data);

    /** user_id */
    @FormUrlEncoded
    @POST("com/home")
    Flowable<HttpResult<HomeEntity>> getHome(@Field("data") String data);

    /** user_id */
    @FormUrlEncoded
    @POST("aster/types")
    Flowable<HttpResult<AsterTypeEntity>> getAsterType(@Field("data") String data);

    /** user_id, offset, sort, type_id, keyword, observatory_id, check */
    @FormUrlEncoded
    @POST("aster/list")
    Flowable<HttpResult<AsterListEntity>> getAsterList(@Field("data") String data);

    /** user_id, celestial_body_id */
    @FormUrlEncoded
    @POST("aster/detail")
    Flowable<HttpResult<AsterDetailEntity>> getAsterDetail(@Field("data") String data);

    /** user_id, type (1 observatory, 3 celestial body), object_id */
    @FormUrlEncoded
    @POST("collect/add")
    Flowable<HttpResult> collect(@Field("data") String data);

    /** user_id, type, object_id */
    @FormUrlEncoded
    @POST("collect/remove")
    Flowable<HttpResult> unCollect(@Field("data") String data);

    /** user_id, type (1 observatory, 3 celestial body), object_id, offset */
    @FormUrlEncoded
    @POST("comment/list")
    Flowable<HttpResult<ComCommentEntity>> getComment(@Field("data") String data);

    /** user_id, type, object_id, reply_id?, content */
    @FormUrlEncoded
    @POST("comment/add")
    Flowable<HttpResult> comment(@Field("data") String data);

    /** user_id, comment_id, liked? (1 like, 0 unlike, absent toggles) */
    @FormUrlEncoded
    @POST("comment/like")
    Flowable<HttpResult<CommentLikeEntity>> likeComment(@Field("data") String data);

    /** user_id, offset, keyword?, celestial_body_id? (only those that can shoot it) */
    @FormUrlEncoded
    @POST("observatory/list")
    Flowable<HttpResult<ObservatoryListEntity>> getObservatoryList(@Field("data") String data);

    /** user_id, observatory_id */
    @FormUrlEncoded
    @POST("observatory/detail")
    Flowable<HttpResult<ObservatoryDetailEntity>> getObservatoryDetail(@Field("data") String data);

    /** observatory_id */
    @FormUrlEncoded
    @POST("observatory/weather")
    Flowable<HttpResult<WeatherEntity>> getWeather(@Field("data") String data);

    /** observatory_id, type (1 personal, 2 professional) */
    @FormUrlEncoded
    @POST("observatory/telescopes")
    Flowable<HttpResult<TelescopeEntity>> getTelescopes(@Field("data") String data);

    /** user_id, offset */
    @FormUrlEncoded
    @POST("found/list")
    Flowable<HttpResult<FoundListEntity>> getFound(@Field("data") String data);

    /** user_id, found_id */
    @FormUrlEncoded
    @POST("found/detail")
    Flowable<HttpResult<FoundEntity>> getFoundDetail(@Field("data") String data);

    /** user_id, found_id, liked (1 like, 0 unlike) */
    @FormUrlEncoded
    @POST("found/like")
    Flowable<HttpResult<CommentLikeEntity>> likeFound(@Field("data") String data);

    /** user_id, content; images or one video as parts "file" */
    @Multipart
    @POST("found/publish")
    Flowable<HttpResult> publish(@Part("data") RequestBody data, @Part List<MultipartBody.Part> files);

    /** offset */
    @FormUrlEncoded
    @POST("information/list")
    Flowable<HttpResult<List<InformationEntity>>> getInformationList(@Field("data") String data);

    /** information_id */
    @FormUrlEncoded
    @POST("information/detail")
    Flowable<HttpResult<InformationEntity>> getInformationDetail(@Field("data") String data);

    /** offset */
    @FormUrlEncoded
    @POST("activity/list")
    Flowable<HttpResult<List<ActivityDetailEntity>>> getActivityList(@Field("data") String data);

    /** user_id, activity_id */
    @FormUrlEncoded
    @POST("activity/detail")
    Flowable<HttpResult<ActivityDetailEntity>> getActivityDetail(@Field("data") String data);

    /** user_id, activity_id, name, phone, number */
    @FormUrlEncoded
    @POST("activity/apply")
    Flowable<HttpResult> addActivity(@Field("data") String data);

    /** user_id */
    @FormUrlEncoded
    @POST("cooperate/types")
    Flowable<HttpResult<CooperateEntity>> getCooperateType(@Field("data") String data);

    /** user_id, email, phone, type_id */
    @FormUrlEncoded
    @POST("cooperate/apply")
    Flowable<HttpResult> applyCooperate(@Field("data") String data);
}
