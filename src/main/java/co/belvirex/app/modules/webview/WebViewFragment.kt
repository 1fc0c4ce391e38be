/*
 * Hosts a WebView that opens the URL and headers from its arguments. The WebViewViewModel decides
 * what each URL means, and its observed values become page loads, external activities or native
 * screens, each of which then finishes the host activity. The page's camera and microphone
 * requests are bridged to Android runtime permissions through result launchers, with the pending
 * request kept in a field between the two steps. File inputs open a chooser that offers a gallery
 * picker plus a camera capture into a temp file served by a FileProvider, and the pick is handed
 * back through the stored ValueCallback. In onViewCreated the WebView is configured and the
 * initial request is sent to the view model before any observers are attached.
 */
package co.belvirex.app.modules.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.R
import co.belvirex.app.databinding.FragmentWebviewBinding
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.DeepLinkHelper
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonandroid.helpers.PermissionCheckerWrapper
import co.belvirex.commonandroid.sealeds.Permission
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.listeners.TitleListener
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.multiplatform.models.appconfig.Destination
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import java.io.File
import java.io.IOException

open class WebViewFragment : BaseFragmentBinding<FragmentWebviewBinding>() {

    companion object {

        /**
         * Public argument keys; newInstance never writes HEADERS_KEY, so headers reach the page
         * only when a caller builds the arguments bundle itself.
         */
        const val URL_KEY = "url"
        const val HEADERS_KEY = "headers"

        /**
         * Camera photos go into temp_files under the app's external files dir, named temp_image
         * plus digits added by createTempFile plus .jpg, for example temp_image123456.jpg.
         */
        private const val DESTINATION_FOLDER = "temp_files"
        private const val TEMP_FILE_NAME = "temp_image"
        private const val TEMP_FILE_TYPE = ".jpg"
        private const val INTENT_FILE_TYPE = "image/*"

        /**
         * Stores only the URL and title flag, so the headers getter yields an empty map for
         * fragments built here.
         */
        fun newInstance(url: String, showPageTitle: Boolean): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putString(URL_KEY, url)
            args.putBoolean("showPageTitle", showPageTitle)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lazy, so the view model is first obtained in setupWebView through initialRequest.
     */
    private val viewModel: WebViewViewModel by lazy { ViewModelProvider(this)[WebViewViewModel::class.java] }
    /**
     * Set in onAttach only when the host context implements TitleListener; otherwise page titles
     * are silently dropped.
     */
    private var listener: TitleListener? = null

    private val url: String?
        get() = arguments?.getString(URL_KEY)

    /**
     * Anything under HEADERS_KEY that is not a Map, or a missing key, becomes an empty map, which
     * makes loadUrlWithHeadersObserver use the plain loadUrl overload.
     */
    private val headers: Map<String, String>
        get() = (arguments?.get(HEADERS_KEY) as? Map<String, String>).orEmpty()

    /**
     * getBoolean returns false for a missing key, and the elvis covers missing arguments, so
     * titles are off unless explicitly enabled.
     */
    private val showPageTitle: Boolean
        get() = arguments?.getBoolean("showPageTitle") ?: false

    /**
     * Both are written during chooser setup; the path is used only for deletion, the URI is the
     * fallback result when the camera returns no data.
     */
    private var currentImagePath: String? = null
    private var currentImageUri: Uri? = null

    /**
     * Pending callback from the page's file input, held from onShowFileChooser until the chooser
     * result arrives.
     */
    private var imagePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * OK with a data string is a gallery pick and that URI is returned; OK without data is a
     * camera capture and the EXTRA_OUTPUT URI is returned; any other result passes null, telling
     * the page nothing was chosen. The field is then cleared so a later chooser cannot reuse a
     * consumed callback.
     */
    private val imageChooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val callback = imagePathCallback
        val selectedUri: Uri?
        if (result.resultCode == Activity.RESULT_OK) {
            selectedUri = result.data?.dataString?.let { Uri.parse(it) } ?: currentImageUri
        } else {
            selectedUri = null
        }
        callback?.onReceiveValue(selectedUri?.let { arrayOf(it) })
        imagePathCallback = null
    }
    /**
     * Only reports the outcome; the chooser is not reopened, because onShowFileChooser already
     * returned false, so the user has to tap the file input again.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            this.activity?.showSuccessSnackbar(
                messageRes = R.string.webview_camera_permission_granted,
                themeV2Colors = themeV2Colors,
            )
        } else {
            this@WebViewFragment.activity?.showErrorSnackbar(
                error = BelvirexError(messageRes = R.string.webview_camera_permission_denied),
                themeV2Colors = themeV2Colors,
            )
        }
    }

    private val buildConfigUtil = BuildConfigUtil()

    /**
     * Authority passed to FileProvider.getUriForFile; it has to equal the authority of a
     * FileProvider declared for this package.
     */
    private val fileProviderPath: String by lazy {
        "${buildConfigUtil.getPackageId()}.android.fileprovider"
    }

    // permissions
    private lateinit var permissionRequest: PermissionRequest
    /**
     * Maps granted Android permissions back to web resources. Example: asking for camera and audio
     * with only camera granted calls grant with [RESOURCE_VIDEO_CAPTURE]; if nothing is granted
     * the request is denied. Relies on permissionRequest having been set by onPermissionRequest
     * before this launcher runs.
     */
    private val multiplePermissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        val grantedPermissions = results
            .filter { it.value }
            .mapNotNull { manifestToPermissionRequestResource(it.key) }
            .toTypedArray()

        if (grantedPermissions.isNotEmpty()) {
            permissionRequest.grant(grantedPermissions)
        } else {
            permissionRequest.deny()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Stored in the base class's binding field, which later calls read through binding.
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        setupObservers()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? TitleListener
    }

    /**
     * WebStorage.deleteAllData clears web storage for every WebView in the app, not just this one,
     * and the last camera temp file is removed too.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearWebView()
    }

    override fun onDestroyView() {
        binding.webView.destroy()
        super.onDestroyView()
    }

    private fun setupObservers() {
        viewModel.run {
            val progressIndicator = binding.progressIndicator
            // The progress bar follows the view model's loading flag, which onPageStarted and
            // onPageFinished drive.
            setupObserver(loadingLiveData to { isLoading -> progressIndicator.isVisible = isLoading })

            setupObserver(getLoadUrlWithHeadersLiveData() to this@WebViewFragment::loadUrlWithHeadersObserver)

            setupObserver(getIntentLiveData() to this@WebViewFragment::onStartIntentObserver)

            setupObserver(deepLinkUri to this@WebViewFragment::redirectToDeepLinkUri)

            setupObserver(additionalDomainCollectionHandleLiveData to this@WebViewFragment::redirectToPlpObserver)

            setupObserver(additionalDomainProductHandleLiveData to this@WebViewFragment::redirectToPdpObserver)

            setupSingleEventObserver(getFinishActivityLiveData() to { onFinishActivityObserver() })

            setupSingleEventObserver(additionalDomainCollectionsLiveData to { redirectToCollectionsObserver() })
        }
    }

    /**
     * Headers are passed only when present, so an empty map takes the plain loadUrl overload.
     */
    internal fun loadUrlWithHeadersObserver(urlWithHeaders: Pair<String, Map<String, String>>) {
        val (newUrl, newHeaders) = urlWithHeaders

        if (newHeaders.isNotEmpty()) {
            binding.webView.loadUrl(newUrl, newHeaders)
        } else {
            binding.webView.loadUrl(newUrl)
        }
    }

    /**
     * The redirect observers open a native screen from the handle or URI and then finish the
     * activity hosting this WebView, so the web page is not returned to.
     */
    internal fun redirectToPdpObserver(handle: String?) {
        ProductDetailsNavigator.openProductDetails(requireContext(), ProductViewSource.webview, productHandle = handle)
        onFinishActivityObserver()
    }

    internal fun redirectToPlpObserver(handle: String?) {
        ProductsListNavigator().openProductsListActivity(
            requireContext(),
            source = CollectionViewSource.webview,
            collectionHandle = handle,
        )
        onFinishActivityObserver()
    }

    internal fun redirectToDeepLinkUri(uri: Uri) {
        DeepLinkHelper().navigateViaDeepDive(requireContext(), uri)
        onFinishActivityObserver()
    }

    internal fun redirectToCollectionsObserver() {
        GenericNavigator.navigateToDestination(
            requireContext(),
            Destination(type = Destination.Type.INTERNAL, url = "collections"),
        )
        onFinishActivityObserver()
    }

    /**
     * When no app can handle the intent it is only logged with its data URI; the user sees nothing
     * and the page stays as it was.
     */
    internal fun onStartIntentObserver(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            with(LogHelper) {
                logWarning(TAG, "WebView couldn't open ${intent.data}")
            }
        }
    }

    internal fun onFinishActivityObserver() {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.finish()
    }

    private fun clearWebView() {
        WebStorage.getInstance().deleteAllData()
        deleteCurrentPhoto()
    }

    /**
     * Hook run on every page start, before the view model's own onPageStarted.
     */
    open fun onPageStarted(url: String?) {
        // No-op by default; subclasses may override
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // mkdirs is called only when the folder is missing and its result is not checked;
        // createTempFile below fails with IOException if the folder still isn't there.
        val storageDir = File(context?.getExternalFilesDir(null), DESTINATION_FOLDER)
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }

        val fileName = TEMP_FILE_NAME
        val imageFile = File.createTempFile(fileName, TEMP_FILE_TYPE, storageDir)
        currentImagePath = imageFile.absolutePath
        return imageFile
    }

    /**
     * Deletes only the most recently recorded photo; the path is kept afterwards, so a repeat call
     * just finds no file.
     */
    private fun deleteCurrentPhoto() {
        currentImagePath?.let {
            val fdelete = File(it)
            if (fdelete.exists()) {
                fdelete.delete()
            }
        }
    }


    private fun getUriForFile(file: File): Uri? {
        return context?.let { ctx ->
            FileProvider.getUriForFile(ctx, fileProviderPath, file)
        }
    }

    private fun createImageCaptureIntent(): Intent {
        // Removing the previous capture first keeps at most one of this fragment's temp photos on
        // disk.
        deleteCurrentPhoto()
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ignored: IOException) {}

        // If file creation threw, no EXTRA_OUTPUT is added and the camera app chooses where to
        // keep the picture.
        if (photoFile != null) {
            currentImageUri = getUriForFile(photoFile)
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, currentImageUri)
        }
        return captureIntent
    }

    private fun createContentSelectionIntent(): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = INTENT_FILE_TYPE
        return intent
    }

    /**
     * The gallery picker is the chooser's main intent and the camera capture is offered as an
     * extra initial option. The capture intent is built every time, so a temp file is created even
     * when the user then picks from the gallery.
     */
    private fun createChooserIntent(): Intent {
        val captureIntent = createImageCaptureIntent()
        val contentSelectionIntent = createContentSelectionIntent()

        val intentArray: Array<Parcelable> = arrayOf(captureIntent)

        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Take photo or upload from your photo library")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
        return chooserIntent
    }

    /**
     * Settings and clients are attached before initialRequest so the first page load already goes
     * through them.
     */
    private fun setupWebView() {
        binding.progressIndicator.applyIndeterminateTheme(themeV2Colors)
        binding.progressIndicator.visible()

        // for setting webview properties
        configureWebViewSettings()

        // for configuring webviewclient
        configureWebViewClient()

        // for configuring webchromeclient
        configureWebChromeClient()

        // for configuring downloads
        enableDownloads()

        viewModel.initialRequest(url, headers)
    }

    private fun configureWebViewSettings() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            loadWithOverviewMode = true
            useWideViewPort = true
            displayZoomControls = false
            domStorageEnabled = true
            allowContentAccess = true
            allowFileAccess = true
        }
    }

    private fun configureWebViewClient() {
        binding.webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A request without a URL returns false, letting the WebView load it as usual.
                val url = request?.run { this.url }?.toString() ?: return false
                return when {
                    // For web URLs the view model decides: true means it handles the URL itself,
                    // for example as an extra-domain redirect, and false lets the WebView load it.
                    viewModel.isNormalWebRequest(url) -> {
                        viewModel.shouldOverrideUrlForAdditionalDomain(url)
                    }
                    // other URLs are resolved into intents instead of being loaded
                    else -> {
                        viewModel.resolveIntent(url)
                        true
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                this@WebViewFragment.onPageStarted(url)
                viewModel.onPageStarted()
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                viewModel.onPageFinished()
                super.onPageFinished(view, url)
            }
        }
    }

    private fun configureWebChromeClient() {
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Resources already allowed are granted at once and the rest go to the system prompt.
            // Example: [VIDEO, AUDIO] with camera allowed grants [VIDEO] now and launches a prompt
            // for the audio permission only. Resources with no mapping fall into denied, map to
            // null and are dropped, so nothing is requested for them.
            override fun onPermissionRequest(request: PermissionRequest) {
                permissionRequest = request

                val requestedResources = request.resources
                val (accepted, denied) = requestedResources.partition { hasPermission(it) }

                val hasResourcesToGrant = accepted.toTypedArray()
                val hasResourcesToRequest = denied.mapNotNull { permissionRequestResourceToManifest(it) }.toTypedArray()

                if (hasResourcesToGrant.isNotEmpty()) {
                    request.grant(hasResourcesToGrant)
                }

                if (hasResourcesToRequest.isNotEmpty()) {
                    multiplePermissionsLauncher.launch(hasResourcesToRequest)
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)

                // Titles reach the host only when showPageTitle is set and the host implements
                // TitleListener.
                if (showPageTitle && title != null) listener?.onSetTitle(title)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                // Without camera permission the system prompt is shown and false is returned,
                // which tells the WebView this callback will not be used.
                if (PermissionCheckerWrapper(requireActivity()).isPermissionAllowed(Permission.Camera).not()) {
                    cameraPermissionLauncher.launch(Permission.Camera.type)
                    return false
                }

                // An earlier pending callback gets null first so the page is not left waiting,
                // then the new one replaces it.
                imagePathCallback?.onReceiveValue(null)
                imagePathCallback = null
                imagePathCallback = filePathCallback

                return try {
                    imageChooserLauncher.launch(createChooserIntent())
                    true
                } catch (e: ActivityNotFoundException) {
                    imagePathCallback = null
                    currentImagePath = null
                    Toast.makeText(context, "Cannot Open File Chooser", Toast.LENGTH_LONG).show()
                    false
                }
            }
        }
    }

    private fun enableDownloads() {
        // Downloads are not saved by the WebView; only the URL is passed to the view model to be
        // turned into an intent, and the other arguments are ignored.
        binding.webView.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            viewModel.resolveIntent(url)
        })
    }

    /**
     * Web resource to Android permission; anything other than video or audio capture returns null
     * and is left out of the prompt.
     */
    private fun permissionRequestResourceToManifest(permission: String): String? {
        return when (permission) {
            PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Permission.Camera.type
            PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Permission.RecordAudio.type
            else -> null
        }
    }

    /**
     * Inverse of permissionRequestResourceToManifest, used on the prompt results; unmapped
     * permissions return null and are filtered out.
     */
    private fun manifestToPermissionRequestResource(permission: String): String? {
        return when (permission) {
            Permission.Camera.type -> PermissionRequest.RESOURCE_VIDEO_CAPTURE
            Permission.RecordAudio.type -> PermissionRequest.RESOURCE_AUDIO_CAPTURE
            else -> null
        }
    }

    /**
     * Protected media IDs are always treated as allowed with no prompt, audio and video follow the
     * runtime permission, and every other resource counts as not allowed.
     */
    private fun hasPermission(permission: String?): Boolean {
        return when (permission) {
            PermissionRequest.RESOURCE_AUDIO_CAPTURE -> checkPermission(Permission.RecordAudio)
            PermissionRequest.RESOURCE_VIDEO_CAPTURE -> checkPermission(Permission.Camera)
            PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID -> true
            else -> false
        }
    }

    private fun checkPermission(permission: Permission): Boolean {
        return PermissionCheckerWrapper(requireActivity()).isPermissionAllowed(permission)
    }
}
