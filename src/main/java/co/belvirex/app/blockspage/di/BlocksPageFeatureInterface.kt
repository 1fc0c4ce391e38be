/*
 * Defines the blocks page feature's contract: a Dependencies set it needs and a Provider that
 * builds the feature from those dependencies.
 */
package co.belvirex.app.blockspage.di

import android.content.Context

interface BlocksPageFeatureInterface {

    interface Dependencies {
        val context: Context
    }

    interface Provider {

        val entryPoint: EntryPointInterface

        interface EntryPointInterface

        fun get(dependencies: Dependencies): BlocksPageFeatureInterface

    }

}
