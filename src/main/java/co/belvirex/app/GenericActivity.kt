package co.belvirex.app

import co.belvirex.app.modules.base.BaseActivity

/**
 * The activity that hosts a single addressable screen outside the main one. Fragments check for it
 * (`activity is GenericActivity`) to show a back arrow and their own title in its action bar.
 */
open class GenericActivity : BaseActivity()
