package co.belvirex.commondomain.pokos

import java.util.Date

/**
 * Flash sale details
 * @param startTime Flash sale start time
 * @param endTime Flash sale end time
 */
data class FlashSaleData(
    val startTime: Date,
    val endTime: Date
)
