package co.belvirex.datamodel.models.wishlist.swym

import com.google.gson.Gson

fun List<SwymListItemRequest>.toJsonArray(): String = Gson().toJson(this)
