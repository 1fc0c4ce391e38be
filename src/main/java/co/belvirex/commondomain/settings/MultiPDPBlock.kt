package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose

/**
 * Raw json schema of the multiBlock: a named group of PDP blocks.
 */
data class MultiPDPBlock(
    @Expose
    val name: String = "",

    @Expose
    val blocks: List<RawPDPBlock> = emptyList(),
)
