/*
 * Names a product; its image defaults to the placeholder drawable resource.
 */
package co.belvirex.commonuicompose.data

import co.belvirex.commonuicompose.R

data class Product(
    val name: String,
    val image: Int = R.drawable.placeholder,
)
