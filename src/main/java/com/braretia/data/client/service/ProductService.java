/*
 * Declares the paged product search, plus fetching and deleting product images keyed by a WebCode.
 */
package com.braretia.data.client.service;

import com.braretia.data.WebCode;
import com.braretia.model.product.ProductListResult;
import com.braretia.model.product.edit.ProductPictures;
import com.braretia.presentation.model.filter.ProductListFilter;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProductService {

    /**
     * A null productName, status or templateCartId is left out of the query; status and WebCode
     * values become text through Retrofit's string converter, which falls back to toString().
     */
    @GET("/api/2/my-products")
    Call<ProductListResult> findProducts(@Query("q") String productName, @Query("filter") ProductListFilter status, @Query("currentPage") int page, @Query("templateCartId") Integer templateCartId);

    @GET("/api/1/product/image")
    Call<ProductPictures> fetchProductImages(@Query("webcode") WebCode webCode);

    /**
     * The WebCode is placed into the path as text and URL-encoded.
     */
    @DELETE("/api/1/product/{webcode}")
    Call<ProductPictures> deleteProductImages(@Path("webcode") WebCode webCode);
}
