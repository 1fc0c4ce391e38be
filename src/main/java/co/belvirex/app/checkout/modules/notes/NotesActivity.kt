/*
 * Modal screen where the user writes checkout notes, driven by NotesViewModel. onCreate inflates
 * and themes the layout and registers observers and the click handler. Only then does it call
 * viewModel.init(), so anything the model publishes during init reaches observers that are already
 * in place. The model supplies the toolbar title, any existing notes to prefill, errors as string
 * resources and a one-shot success event. The add button sends the edited text back through
 * updateNotes, and success closes the screen with RESULT_OK.
 */
package co.belvirex.app.checkout.modules.notes

import android.app.Activity
import android.os.Build
import android.os.Bundle

import androidx.annotation.StringRes

import co.belvirex.app.checkout.databinding.ActivityNotesBinding
import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.themes.applyEditTextTheme
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.commonui.pokos.BelvirexError

class NotesActivity : BaseModalActivity() {

    //----- Initializations
    // ----------------------------------------------------------------------------------------------------------------------
    private lateinit var binding: ActivityNotesBinding

    /**
     * Lazy, so the view model is first built when setupObservers touches it, after super.onCreate
     * has run.
     */
    private val viewModel: NotesViewModel by lazy {
        createViewModel<NotesViewModel> { viewModelFactory }
    }
    // ----------------------------------------------------------------------------------------------------------------------

    //----- Activity Lifecycle
    // ----------------------------------------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupView()
        setupObservers()
        setupClicks()

        // Must stay after setupObservers; moving it earlier could let values be published before
        // anything observes them.
        viewModel.init()
    }
    // ----------------------------------------------------------------------------------------------------------------------

    //----- Setups
    // ----------------------------------------------------------------------------------------------------------------------
    private fun setupView() {
        // The background uses the modal colour from the theme instead of the layout's own.
        binding.root.setBackgroundColor(themeV2Colors.modalBackgroundColor(this))

        // Take theme's colors
        binding.addNotesButton.applyPrimaryTheme(themeV2Colors)
        binding.notesEditText.applyEditTextTheme(themeV2Colors)

        //Set automatic focus
        binding.notesEditText.requestFocus()

        // Only call this method on Android 10 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.notesEditText.setTextCursorDrawable(null)
        }
    }

    private fun setupObservers() {
        with(viewModel) {
            setupObserver(titleLiveData to ::titleObserver)
            setupObserver(notesLiveData to ::notesObserver)
            setupObserver(errorLiveData to ::errorObserver)
            // Success is a single event, so it triggers finish once and does not fire again for a
            // later observer.
            setupSingleEventObserver(successLiveEvent to ::successObserver)
        }
    }

    private fun titleObserver(title: String) {
        binding.toolbar.setupModalToolbar(title)
    }

    private fun notesObserver(notes: String?) {
        // Null or blank notes leave the field as it is, so an empty value never overwrites text
        // already typed.
        notes?.takeIf { it.isNotBlank() }?.let { binding.notesEditText.setText(it) }
    }

    private fun errorObserver(@StringRes messageResource: Int) {
        showErrorSnackbar(
            error = BelvirexError(messageRes = messageResource),
            themeV2Colors = themeV2Colors
        )
    }

    private fun successObserver() {
        // RESULT_OK lets the launching screen tell a completed save from a back press, which
        // returns RESULT_CANCELED.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun setupClicks() {
        binding.addNotesButton.setSafeOnClickListener {
            // Sends the text exactly as typed, including empty or blank text. Closing waits for
            // the success event.
            viewModel.updateNotes(binding.notesEditText.text.toString())
        }
    }
    // ----------------------------------------------------------------------------------------------------------------------
}
