package co.belvirex.app.loyalty.modules.myrewardsdialog

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Owner-producer lambda of the viewModels delegate: returns the ViewModelStoreOwner from the given producer.
 */
class MyRewardsDialogFragmentSpecialInlinedViewModelsDefaultClosure(
    private val ownerProducer: Function0<ViewModelStoreOwner>
): Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    /**
     * The producer runs on every invoke; nothing is cached in this lambda.
     */
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
