/*
 * Assigns the device to one of twenty feature-flag user groups and stores the choice in
 * preferences, so later reads return the same group.
 */
package co.belvirex.app.utils.helpers

import co.belvirex.app.utils.pokos.UserException

class FeatureFlagUserGroupHelper(
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance()
) {

    private companion object {
        @Deprecated("Use PreferencesHelper.featureFlagUserGroup")
        const val USER_GROUP_KEY_PREFIX = "userGroup"
    }

    private val superGroup: String by lazy { getUserGroupName(0) }
    /**
     * Index 0 is the super group and 1 to 20 are the ordinary groups. A random pick only ever
     * draws from the ordinary ones, while the setter also accepts the super group.
     */
    private val userGroups: List<String> by lazy { (1..20).map { getUserGroupName(it) } }
    val allUserGroups: List<String> by lazy { listOf(superGroup) + userGroups }

    var currentUserGroup: String
        // Get current user group and create one if needed.
        get() = preferencesHelper.featureFlagUserGroup.ifEmpty {
            // An empty stored value means no group yet, so a random group is chosen and saved at
            // once.
            userGroups.random().also { userGroup ->
                preferencesHelper.featureFlagUserGroup = userGroup
            }
        }
        set(userGroup) {
            when (userGroup in allUserGroups) {
                true -> preferencesHelper.featureFlagUserGroup = userGroup // update current user group
                false -> throw UserException("Invalid User Group $userGroup")
            }
        }

    private fun getUserGroupName(i: Int): String {
        // Pads the index to three digits, so 7 gives userGroup007 and 20 gives userGroup020.
        return "$USER_GROUP_KEY_PREFIX${i.toString().padStart(3, '0')}"
    }
}
