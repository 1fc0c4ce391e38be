/*
 * Loads a URL from the intent in a WebView while the task is in the background, then tells
 * UserRepository the page finished and closes itself.
 */
package co.belvirex.app.modules.backgroundwebview

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import co.belvirex.app.databinding.ActivityBackgroundWebviewBinding
import co.belvirex.app.utils.repositories.user.UserRepository

class BackgroundWebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBackgroundWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBackgroundWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing or non-String extra casts to null, and the activity then finishes at once
        // without loading anything.
        val authUrl = intent.getSerializableExtra(
            "url"
        ) as? String
        if (authUrl != null) {
            setupWebView(authUrl)
        } else {
            finish()
        }
    }

    private fun setupWebView(authUrl: String) {
        binding.backgroundWebview.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                UserRepository.authenticationUrlFinishedLoading()
                finish()
            }
        }
        binding.backgroundWebview.loadUrl(authUrl)
        // The task goes to the back right after the load starts, so the page loads out of sight.
        moveTaskToBack(true)
    }
}
