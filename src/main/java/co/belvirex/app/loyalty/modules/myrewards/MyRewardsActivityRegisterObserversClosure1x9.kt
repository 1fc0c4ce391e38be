/*
 * Forwards each String, null included, to bind on the given ShareWithFriendsView, which must
 * accept a nullable value.
 */
package co.belvirex.app.loyalty.modules.myrewards

import co.belvirex.app.loyalty.utils.customviews.ShareWithFriendsView

internal class MyRewardsActivityRegisterObserversClosure1x9(
    private val receiver: ShareWithFriendsView
) : (String?) -> Unit by receiver::bind
