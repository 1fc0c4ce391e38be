/*
 * Declares Retrofit suspend calls for named lists. Each one is a form-encoded POST that sends
 * partnerId as the pid query parameter and sends regid and sessionid as form fields. Callers fetch
 * or create a list first to get the lid that the contents, rename, delete and item-update calls
 * need. Three methods share the update-ctx endpoint and differ only in whether they send the a
 * field, the d field or both.
 */
package co.belvirex.app.utils.apiservices

import co.belvirex.datamodel.models.wishlist.swym.SwymList
import co.belvirex.datamodel.models.wishlist.swym.SwymListFetchContentsResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface SwymListService {

    @FormUrlEncoded
    @POST("fetch-lists")
    suspend fun fetchSwymLists(
        @Query("pid") partnerId: String,
        @Field("regid") regid: String,
        @Field("sessionid") sessionId: String
    ): List<SwymList>

    /**
     * Returns the new SwymList, whose id later calls pass as lid.
     */
    @FormUrlEncoded
    @POST("create")
    suspend fun createList(
        @Query("pid") partnerId: String,
        @Field("regid") regid: String,
        @Field("sessionid") sessionId: String,
        @Field("lname") listName: String
    ): SwymList

    @FormUrlEncoded
    @POST("fetch-list-with-contents")
    suspend fun fetchListItems(
        @Query("pid") partnerId: String,
        @Field("regid") regid: String,
        @Field("sessionid") sessionId: String,
        @Field("lid") listId: String
    ): SwymListFetchContentsResponse

    @FormUrlEncoded
    @POST("update")
    suspend fun updateSwymListName(
        @Query("pid") partnerId: String,
        @Field("regid") regid: String,
        @Field("sessionid") sessionId: String,
        @Field("lid") listId: String,
        @Field("lname") listName: String
    ): SwymList

    @FormUrlEncoded
    @POST("delete-list")
    suspend fun deleteList(
        @Query("pid") partnerId: String,
        @Field("regid") regid: String,
        @Field("sessionid") sessionId: String,
        @Field("lid") listId: String
    ): SwymList

    /**
     * Sends additions in a and removals in d in one request; neither parameter is nullable, so
     * both fields are always sent.
     */
    @FormUrlEncoded
    @POST("update-ctx")
    suspend fun updateSwymVariant(
        @Query("pid") partnerId: String,
        @Field("regid") regid: String,
        @Field("sessionid") sessionId: String,
        @Field("lid") listId: String,
        @Field("a") addedItems: String,
        @Field("d") deletedItems: String
    ): SwymListFetchContentsResponse

    /**
     * Uses the same update-ctx endpoint but leaves out the d field, so the request only carries
     * additions.
     */
    @FormUrlEncoded
    @POST("update-ctx")
    suspend fun addSwymVariant(
        @Query("pid") partnerId: String,
        @Field("regid") regId: String,
        @Field("sessionid") sessionId: String,
        @Field("lid") listId: String,
        @Field("a") addedItems: String
    ): SwymListFetchContentsResponse

    /**
     * Mirror of addSwymVariant: it sends only the d field and no a field.
     */
    @FormUrlEncoded
    @POST("update-ctx")
    suspend fun deleteSwymVariants(
        @Query("pid") partnerId: String,
        @Field("regid") regId: String,
        @Field("sessionid") sessionId: String,
        @Field("lid") listId: String,
        @Field("d") deletedItems: String
    ): SwymListFetchContentsResponse
}
