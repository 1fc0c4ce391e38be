/*
 * Pairs an Intent with its GoogleAppUpdateType; neither property accepts null.
 */
package co.belvirex.app.models.startuprepository

import android.content.Intent
import co.belvirex.app.utils.enums.GoogleAppUpdateType

data class GoogleAppUpdate(
    val intent: Intent,
    val type: GoogleAppUpdateType,
)
