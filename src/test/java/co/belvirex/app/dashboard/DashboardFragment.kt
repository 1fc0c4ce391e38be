package co.belvirex.app.dashboard

import androidx.fragment.app.Fragment

/**
 * Test stand-in for the dashboard dynamic feature's home fragment, which is not in this commit: a blank fragment under
 * the class name `AddressableFragments.DASHBOARD` gives, handed in by the tests as the installed module would be.
 */
class DashboardFragment : Fragment()
