package co.belvirex.utilities.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentProvider {
	const val defaultPackageName = "co.belvirex.app"

	fun newIntent(): Intent {
		return Intent()
	}

	fun newViewIntent(uri: String): Intent {
		return Intent(Intent.ACTION_VIEW, Uri.parse(uri))
	}

	fun newIntentFromIntentScheme(uri: String): Intent {
		// parseUri throws URISyntaxException on malformed input, and it is not caught here.
		return Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
	}

	fun newIntentForClass(context: Context, targetClass: Class<*>): Intent {
		return Intent(context, targetClass)
	}

	// Targets a class under the default package namespace inside the given package.
	// If that class does not exist, launching the intent fails.
	fun getIntentFor(packageName: String, className: String): Intent {
		// Plain concatenation with no separator: className ".Home" gives "co.belvirex.app.Home".
		return Intent(Intent.ACTION_VIEW).setClassName(packageName, "$defaultPackageName$className")
	}
}
