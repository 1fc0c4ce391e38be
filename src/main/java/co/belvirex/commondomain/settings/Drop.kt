package co.belvirex.commondomain.settings

import co.belvirex.commondomain.settings.enums.DropStatus
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/** Represents a model of a drop */
data class Drop constructor(
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("status")
    var status: DropStatus? = null,
    @Expose
    @SerializedName("publishAt")
    var publishAt: Date? = null,
    @Expose
    @SerializedName("pages")
    var pages: List<MultiBlock> = emptyList()
)
