/*
 * Turns the Api interface into Retrofit clients that return RxJava Observables and fill response
 * classes from JSON with Gson. A caller passes a base URL to create, gets a new proxy, and calls
 * one method with a map from ApiParams.build; the method's return type picks the class Gson fills.
 * All proxies share one OkHttpClient. The base URL is chosen on each create call, so the override
 * property affects only clients created after it is set.
 */
package com.lorvanix.shoppingguide.network;

import com.lorvanix.shoppingguide.model.response.ResponseAppConfig;
import com.lorvanix.shoppingguide.model.response.ResponseAppUpdate;
import com.lorvanix.shoppingguide.model.response.ResponseBanner;
import com.lorvanix.shoppingguide.model.response.ResponseDdqGoods;
import com.lorvanix.shoppingguide.model.response.ResponseFeedback;
import com.lorvanix.shoppingguide.model.response.ResponseGoods;
import com.lorvanix.shoppingguide.model.response.ResponseGoodsDetail;
import com.lorvanix.shoppingguide.model.response.ResponseHotSearch;
import com.lorvanix.shoppingguide.model.response.ResponseTaoGoodsDetail;
import com.lorvanix.shoppingguide.model.response.ResponseTodayClassify;
import com.lorvanix.shoppingguide.model.response.ResponseTodayNavigation;

import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The HTTP client of the app's API. Every API call goes to one endpoint, the route being the
 * {@code r} parameter of the map made by {@link ApiParams#build}. The system property
 * {@code shoppingguide.api}, when set, replaces every base URL.
 */
public class ApiClient {
    /**
     * Read on every create call; an empty value is ignored just like an unset one, so the caller's
     * base URL is used.
     */
    public static final String API_PROPERTY = "shoppingguide.api";

    /**
     * Shared by every Retrofit instance that create builds, so all API calls use one OkHttp
     * connection pool and dispatcher.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    public static Api create(String baseUrl) {
        String override = System.getProperty(API_PROPERTY);
        return new Retrofit.Builder()
                .baseUrl(override != null && override.length() > 0 ? override : baseUrl)
                .client(HTTP)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * The API's calls; each takes the parameters from {@link ApiParams#build}.
     */
    public interface Api {
        /**
         * Every GET here uses the same path, and the route travels in the map. With encoded =
         * true, Retrofit sends keys and values exactly as given, so each value must already be
         * passed through ApiParams.wrap. For example, the route "home/recommend" goes out as
         * "home%2Frecommend".
         */
        @GET("api")
        Observable<ResponseDdqGoods> getDdqGoods(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ResponseGoods> getPriceRangeGoods(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ResponseGoods> getHotGoods(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ResponseGoods> getRecommend(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ResponseGoods> getRecommendGoods(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ResponseGoods> getCategoryGoods(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ResponseGoods> getSnapUpGoods(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ResponseGoods> searchGoods(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ResponseHotSearch> getHotSearchWords(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ResponseTodayClassify> getTodayClassify(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ResponseBanner> getBanner(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ResponseTodayNavigation> getNavigation(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ResponseGoodsDetail> getGoodsDetail(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ResponseAppConfig> getAppConfig(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ResponseAppUpdate> checkUpdate(@QueryMap(encoded = true) Map<String, String> params);

        /**
         * Also a GET, so the contact and the feedback text travel in the query string, not in a
         * request body.
         */
        @GET("api")
        Observable<ResponseFeedback> sendFeedback(@QueryMap(encoded = true) Map<String, String> params);

        /** The goods-picture endpoint: {@code json} is {"item_num_id": ..}. */
        @FormUrlEncoded
        @POST("pictures")
        Observable<ResponseTaoGoodsDetail> getDetailPic(@Field("data") String json);
    }
}
