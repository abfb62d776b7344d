/*
 * Retrofit service for paged user fetching: to get the next page, a caller passes the largest id
 * it already holds as lastId.
 */
package com.mh.movie.core.mvp.model.api.service;

import com.mh.movie.core.mvp.model.entity.User;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * User list endpoint (UserActivity). Answers a plain JSON array of users with id greater than
 * lastId, at most pageSize of them; it is read through the Gson converter, not BaseResponse.
 */
public interface UserApi {

    /**
     * The path is relative, so it resolves against the Retrofit base URL.
     */
    @GET("api/users")
    Observable<List<User>> getUsers(@Query("lastId") int lastId, @Query("pageSize") int pageSize);
}
