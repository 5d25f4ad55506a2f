package com.belravel.memberships.data.remote;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit interface for the stored value endpoints.
 * Each method appends its endpoint to the base url of the Retrofit instance that creates it.
 */

public interface MembershipsCreditsService {


    /**
     * Method to get Customer information
     * @param postRequestBody request parameters
     * @return the response body as a string
     */
    @JsonRequest
    @StringAnnotation
    @POST("storedValue/v1/getCustomer")
    Single<String> getCustomer(@Body PostRequestBody postRequestBody);

    /**
     * Method to get Account information
     * @param postRequestBody request parameters
     * @return the response body as a string
     */
    @JsonRequest
    @StringAnnotation
    @POST("storedValue/v1/getAccount")
    Single<String> getAccount(@Body PostRequestBody postRequestBody);

    /**
     * @return Gets the XML string
     */
    @StringAnnotation
    @GET("storedValue/v1/getXml") Single<String> getXML(@Query("method") String method);

}
