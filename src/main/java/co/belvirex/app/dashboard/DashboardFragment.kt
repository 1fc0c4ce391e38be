package co.belvirex.app.dashboard

import co.belvirex.app.modules.base.BaseFragment

/**
 * The `home` route's fragment (AddressableFragments.DASHBOARD), the main screen's start destination. The dashboard
 * module's blocks are not in this commit: the fragment shows none.
 */
class DashboardFragment : BaseFragment()
