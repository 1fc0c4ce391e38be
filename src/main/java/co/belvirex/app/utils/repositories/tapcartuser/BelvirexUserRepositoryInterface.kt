/*
 * Declares the app user's identity: an observable identified flag, an auth token, identification
 * as a suspend call or with callbacks that returns a cancellable request, and clearing and
 * deletion.
 */
package co.belvirex.app.utils.repositories.tapcartuser

import androidx.lifecycle.MutableLiveData
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest

interface BelvirexUserRepositoryInterface {

    val isUserIdentifiedLiveData: MutableLiveData<Boolean>

    var authToken: String?

    suspend fun identifyUser(): String?

    fun identifyUser(success: ((String) -> Unit)?, failure: ((Throwable) -> Unit)?): CancellableRequest

    fun clear()

    suspend fun deleteUser()
}
