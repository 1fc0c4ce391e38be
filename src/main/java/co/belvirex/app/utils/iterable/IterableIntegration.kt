/*
 * Integration subtype adding optional URLs; the deep-link handler matches incoming link hosts
 * against their hosts.
 */
package co.belvirex.app.utils.iterable

import co.belvirex.commondomain.integrations.Integration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IterableIntegration(
    @Expose
    @SerializedName("urls")
    val urls: List<String>? = null
) : Integration()
