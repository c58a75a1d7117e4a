/*
 * Marker type shared by LocalProductPicture and ServerProductPicture; it declares no methods.
 */
package com.braretia.model.product;

public interface ProductPicture {

}
