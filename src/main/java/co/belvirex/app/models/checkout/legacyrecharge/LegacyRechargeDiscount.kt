/*
 * Carries discount fields from JSON. LegacyRechargeCheckout.appliedDiscounts reads only code and
 * value, so the applicable flag and the nonApplicableReason here never reach the resulting
 * Checkout.
 */
package co.belvirex.app.models.checkout.legacyrecharge

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.HashMap

data class LegacyRechargeDiscount(
    @SerializedName("code")
    var code: String?,

    @SerializedName("value")
    val value: BigDecimal?,

    @SerializedName("applicable")
    var applicable: Boolean? = null,

    @SerializedName("applied_discount")
    val appliedDiscount: HashMap<String, Any>? = null,

    @SerializedName("amount")
    val amount: String? = null,

    @SerializedName("value_type")
    val valueType: String? = null,

    @SerializedName("non_applicable_reason")
    val nonApplicableReason: String? = null
)
