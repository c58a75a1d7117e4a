/*
 * Sends product-list, product-image and image-removal requests and reports results to one
 * registered OnProductClientListener. Each request method builds a new RestAdapter from the
 * injected builder, using a Gson converter suited to its reply type. It then creates a
 * ProductService proxy and enqueues the call, so results arrive later through BaseCallback.
 * setOnProductClientListener must be called before a list or image request completes, because the
 * callbacks call the listener directly. Both list requests route replies the same way: a
 * successful response with a body goes to onProductsFetched, and anything else goes to onError.
 */
package com.braretia.data.client;

import com.evnotra.commons.network.BaseCallback;
import com.evnotra.commons.network.RestAdapter;
import com.evnotra.commons.network.ResultGson;
import com.google.gson.Gson;
import com.braretia.data.WebCode;
import com.braretia.data.client.converter.ProductImageResult;
import com.braretia.data.client.service.ProductService;
import com.braretia.model.product.ProductListResult;
import com.braretia.model.product.edit.ProductPictures;
import com.braretia.presentation.model.filter.ProductListFilter;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProductClient {

    /**
     * Injected builder from which every request method builds its own RestAdapter, each with a
     * different converter factory.
     */
    private final RestAdapter.Builder restAdapterBuilder;

    @Inject
    public ProductClient(RestAdapter.Builder restAdapterBuilder) {
        this.restAdapterBuilder = restAdapterBuilder;
    }

    private OnProductClientListener onProductClientListener;

    /**
     * Holds the adapter built by the most recent request method; each method overwrites it before
     * creating its service.
     */
    private RestAdapter restAdapter;

    public void setOnProductClientListener(OnProductClientListener onProductClientListener) {
        this.onProductClientListener = onProductClientListener;
    }

    /**
     * Requests one page of products matching filter without search text; passing null as
     * searchText is the only difference from findProducts.
     */
    public void findAllProductsInPage(final ProductListFilter filter, final int page, Integer pageSize) {
        this.restAdapter = restAdapterBuilder.withFactory(GsonConverterFactory.create(new Gson())).build();

        Call<ProductListResult> products = restAdapter.create(ProductService.class).findProducts(null, filter, page, pageSize);

        products.enqueue(new BaseCallback<ProductListResult>(){

            @Override
            public void onResponse(Call<ProductListResult> call, Response<ProductListResult> response) {
                super.onResponse(call, response);

                // Only a 2xx reply with a parsed body counts as success; for example, a 204 reply
                // has a null body and reaches onError with 204.
                if (response.isSuccessful() && response.body() != null) {
                    onProductClientListener.onProductsFetched(response.body());
                } else {
                    onProductClientListener.onError(response.code());
                }
            }

            @Override
            public void onFailure(Call<ProductListResult> call, Throwable t) {
                super.onFailure(call, t);
                // A transport or parsing failure carries no HTTP status, so the sentinel -1 is
                // reported instead.
                onProductClientListener.onError(OnProductClientListener.UNKNOW_ERROR);
            }
        });
    }

    /**
     * Same replies as findAllProductsInPage: a non-successful or bodiless response reaches onError
     * with its HTTP status code, and transport failures report UNKNOW_ERROR.
     */
    public void findProducts(String searchText, final ProductListFilter filter, final int page, Integer pageSize) {
        this.restAdapter = restAdapterBuilder.withFactory(GsonConverterFactory.create(new Gson())).build();

        // searchText is passed through unchanged, so null produces the same request as
        // findAllProductsInPage.
        Call<ProductListResult> products = restAdapter.create(ProductService.class).findProducts(searchText, filter, page, pageSize);

        products.enqueue(new BaseCallback<ProductListResult>(){

            @Override
            public void onResponse(Call<ProductListResult> call, Response<ProductListResult> response) {
                super.onResponse(call, response);

                if (response.isSuccessful() && response.body() != null) {
                    onProductClientListener.onProductsFetched(response.body());
                } else {
                    onProductClientListener.onError(response.code());
                }
            }

            @Override
            public void onFailure(Call<ProductListResult> call, Throwable t) {
                super.onFailure(call, t);
                onProductClientListener.onError(OnProductClientListener.UNKNOW_ERROR);
            }
        });
    }

    public void fetchProductImages(final WebCode webCode) {
        // Replies are parsed with the Gson built by ProductImageResult rather than a plain Gson.
        this.restAdapter = restAdapterBuilder.withFactory(GsonConverterFactory.create(new ProductImageResult().create())).build();

        Call<ProductPictures> product = restAdapter.create(ProductService.class).fetchProductImages(webCode);

        product.enqueue(new BaseCallback<ProductPictures>(){

            @Override
            public void onResponse(Call<ProductPictures> call, Response<ProductPictures> response) {
                super.onResponse(call, response);


                // Only successful responses reach the listener; other replies and transport
                // failures end in BaseCallback alone.
                if (response.isSuccessful()) {
                    final ProductPictures productPictures = response.body();

                    // HTTP 206 marks a message-only reply, so only the body's message text is
                    // forwarded; any other success code passes the whole ProductPictures to
                    // onProductImagesFetch.
                    if (response.code() == HttpURLConnection.HTTP_PARTIAL) {
                        onProductClientListener.onProductImagesMessage(productPictures.getMessage());
                    } else {
                        onProductClientListener.onProductImagesFetch(productPictures);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductPictures> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Sends a delete for the images of the product identified by webCode; the reply is handled
     * only by BaseCallback and no listener method is called.
     */
    public void removeProduct(WebCode webCode) {
        this.restAdapter = restAdapterBuilder.withFactory(GsonConverterFactory.create(new ResultGson().create(ProductPictures.class))).build();

        Call<ProductPictures> product = restAdapter.create(ProductService.class).deleteProductImages(webCode);

        product.enqueue(new BaseCallback<ProductPictures>(){

            @Override
            public void onResponse(Call<ProductPictures> call, Response<ProductPictures> response) {
                super.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ProductPictures> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    public interface OnProductClientListener {

        /**
         * Status given to onError when no HTTP response exists; -1 lies outside the range of real
         * HTTP status codes.
         */
        int UNKNOW_ERROR = -1;

        void onProductsFetched(ProductListResult response);

        void onProductImagesFetch(ProductPictures productPictures);

        void onError(int statusCode);

        void onProductImagesMessage(String message);
    }


}
