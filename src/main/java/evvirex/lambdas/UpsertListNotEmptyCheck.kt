/*
 * Boolean check that is true when the captured request list has entries.
 */
package evvirex.lambdas

import com.cordial.feature.evvirex.model.EvviRexRequest

internal class UpsertListNotEmptyCheck(
    private val list: List<EvviRexRequest>
) : () -> Boolean {

    override fun invoke(): Boolean {
        return list.isNotEmpty()
    }
}
