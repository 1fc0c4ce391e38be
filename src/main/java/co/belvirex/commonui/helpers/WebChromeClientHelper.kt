/*
 * Connects WebView chrome callbacks to Android runtime permission prompts, the system file chooser
 * and camera capture for a host activity. Three result launchers are registered when the object is
 * built. Each sends its result to a single stored callback field, so a result reaches whichever
 * callback was stored last. Page permission requests are split into resources already allowed and
 * those needing a prompt, and only allowed or newly granted resources are passed to grant. File
 * chooser requests may first ask for camera permission, then open a chooser that can include a
 * capture intent writing to a temp file exposed through a FileProvider.
 */
package co.belvirex.commonui.helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.core.content.FileProvider
import co.belvirex.commonandroid.helpers.PermissionCheckerWrapper
import co.belvirex.commonandroid.sealeds.Permission
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import java.io.File
import java.io.IOException

/**
 * The launchers are registered in field initializers, so AndroidX requires this object to be built
 * before the caller reaches the STARTED state.
 */
class WebChromeClientHelper(
    buildId: String,
    private val activity: Activity,
    activityResultCaller: ActivityResultCaller,
) : WebChromeClientListener {

    /**
     * Holds the WebView callback waiting for a file result, and is cleared once it has been
     * answered so it is not invoked twice.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Content URI handed to the camera as EXTRA_OUTPUT, used as the chooser result when the
     * returned intent has no data.
     */
    private var currentImageUri: Uri? = null
    /**
     * Filesystem path of the last temp capture file, kept so the file can be deleted before the
     * next one is created.
     */
    private var currentImagePath: String? = null
    private var permissionCallback: ((Boolean) -> Unit)? = null
    private var permissionsCallback: ((Map<String, Boolean>) -> Unit)? = null
    private val permissionCheckerWrapper = PermissionCheckerWrapper(activity)
    private val permissionActivityLauncher =
        activityResultCaller.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            permissionCallback?.invoke(isGranted)
        }
    /**
     * Works as a two-way lookup between WebView resource strings and Permission values; any
     * resource not listed here maps to null.
     */
    private val permissionMapper = listOf(
        PermissionRequest.RESOURCE_VIDEO_CAPTURE to Permission.Camera,
        PermissionRequest.RESOURCE_AUDIO_CAPTURE to Permission.RecordAudio,
    )
    private val permissionsActivityLauncher =
        activityResultCaller.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { map: Map<String, Boolean> ->
            permissionsCallback?.invoke(map)
        }

    /**
     * FileProvider requires this authority to match a provider declared in the app manifest.
     */
    private val fileProviderPath = "$buildId.android.fileprovider"

    private val fileChooserLauncher =
        activityResultCaller.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // Falls back to the captured image when the chooser returns no data
            val uri =
                when {
                    // Camera capture usually returns no data string, so a successful capture gives
                    // currentImageUri. A cancel gives null, which tells the WebView no file was
                    // chosen.
                    result.resultCode == Activity.RESULT_OK ->
                        result.data?.dataString?.let { Uri.parse(it) } ?: currentImageUri
                    else -> null
                }
            filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
            // Clearing the field stops a later showFileChooser from answering a callback that has
            // already been answered.
            filePathCallback = null
        }

    override fun onPermissionRequest(request: PermissionRequest) {
        request?.let { nonNullRequest ->
            val (enabled, disabled) = nonNullRequest.resources.partition { isResourceEnabled(it) }
            val resources = enabled.toMutableList()
            val permissions =
                buildList {
                    disabled.forEach { resource ->
                        permissionRequestResourceToManifest(resource)?.let { add(it) }
                    }
                }
            // Example: the page asks for video and audio and the camera is already allowed.
            // Enabled is [video] and RecordAudio is prompted. Granting it gives [video, audio] and
            // denying it gives [video].
            if (permissions.isNotEmpty()) {
                askForPermissions(permissions) { grantedPermissions ->
                    resources.addAll(
                        grantedPermissions
                            .filter { (_, isGranted) -> isGranted }
                            .keys
                            .mapNotNull { permission ->
                                permissionManifestToRequestResource(permission)
                            }
                    )
                    nonNullRequest.grant(resources.toTypedArray())
                }
            } else {
                // With nothing to prompt, the enabled list is granted at once, even when it is
                // empty.
                nonNullRequest.grant(resources.toTypedArray())
            }
        }
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams,
    ): Boolean {
        if (fileChooserParams == null) return false
        if (filePathCallback == null) return false
        val intent = fileChooserParams.createIntent()
        val acceptTypes = fileChooserParams.acceptTypes
        val acceptCamera = acceptTypes.any { it.contains(IMAGE_FILE_TYPE) }
        if (
            acceptCamera && permissionCheckerWrapper.isPermissionAllowed(Permission.Camera).not()
        ) {
            // The chooser opens only after the user answers, and a denial opens it without the
            // capture option.
            askForPermission(Permission.Camera) { isGranted ->
                showFileChooser(
                    intent = intent,
                    filePathCallback = filePathCallback,
                    withCamera = isGranted,
                )
            }
        } else {
            showFileChooser(
                intent = intent,
                filePathCallback = filePathCallback,
                withCamera = acceptCamera,
            )
        }
        // Returning true tells the WebView that filePathCallback will be answered later.
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback,
    ) {
        callback?.let { safeCallback ->
            permissionCheckerWrapper
                .isPermissionAllowed(Permission.FineLocation)
                .also { isAllowed ->
                    if (isAllowed) {
                        // The third argument false asks the WebView not to retain the decision for
                        // this origin.
                        safeCallback.invoke(origin, true, false)
                    } else {
                        askForPermission(Permission.FineLocation) { isGranted ->
                            safeCallback.invoke(origin, isGranted, false)
                        }
                    }
                }
        }
    }

    private fun showFileChooser(intent: Intent, filePathCallback: ValueCallback<Array<Uri>>, withCamera: Boolean) {
        // Any earlier pending callback is answered with null before it is replaced, because the
        // WebView waits for an answer to each one.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        try {
            // Building the chooser intent here deletes the previous capture file and creates a new
            // one when withCamera is true.
            fileChooserLauncher.launch(createChooserIntent(intent, withCamera))
        } catch (activityNotFound: ActivityNotFoundException) {
            // If no activity can handle the chooser, the page's callback is answered with null so
            // it is not left waiting.
            this.filePathCallback?.onReceiveValue(null)
            this.filePathCallback = null
            currentImagePath = null
        }
    }

    private fun askForPermission(permission: Permission, callback: (Boolean) -> Unit) {
        // Only one callback is kept, so a second request made before the first returns takes over
        // its result.
        this.permissionCallback = callback
        this.permissionActivityLauncher.launch(permission.type)
    }

    private fun askForPermissions(permissions: List<Permission>, callback: (Map<String, Boolean>) -> Unit) {
        this.permissionsCallback = callback
        // The result map is keyed by these type strings, which permissionManifestToRequestResource
        // later matches.
        this.permissionsActivityLauncher.launch(permissions.map { it.type }.toTypedArray())
    }

    private fun createChooserIntent(intent: Intent, withCamera: Boolean) =
        mutableListOf<Intent>().apply {
                // The capture intent goes into EXTRA_INITIAL_INTENTS so it is offered alongside
                // the page's own picker intent.
                if (withCamera) add(createImageCaptureIntent())
            }
            .let { moreIntents ->
                Intent(Intent.ACTION_CHOOSER).apply {
                    putExtra(Intent.EXTRA_INTENT, intent)
                    putExtra(Intent.EXTRA_INITIAL_INTENTS, moreIntents.toTypedArray())
                }
            }

    private fun createImageCaptureIntent() =
        deleteCaptureFile().let {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                val photoFile =
                    try {
                        createCaptureFile()
                    } catch (e: IOException) {
                        null
                    }
                // If creating the file failed, the intent carries no EXTRA_OUTPUT and
                // currentImageUri keeps its previous value.
                photoFile?.let {
                    currentImageUri = getUriForFile(it)
                    putExtra(MediaStore.EXTRA_OUTPUT, currentImageUri)
                }
            }
        }

    /**
     * Creates the folder under the app-specific external files dir if missing. createTempFile
     * inserts a generated part between prefix and suffix, giving names like temp_image123.jpg, and
     * the path is recorded for later deletion.
     */
    private fun createCaptureFile() =
        File(activity.getExternalFilesDir(null), DESTINATION_FOLDER)
            .apply { if (exists().not()) mkdirs() }
            .let { folder -> File.createTempFile(TEMP_FILE_NAME, TEMP_FILE_TYPE, folder) }
            .apply { currentImagePath = absolutePath }

    private fun deleteCaptureFile() = currentImagePath?.let { path -> File(path).delete() }

    private fun getUriForFile(file: File) =
        FileProvider.getUriForFile(activity, fileProviderPath, file)

    private fun permissionRequestResourceToManifest(permission: String): Permission? =
        permissionMapper.find { (resource, _) -> resource == permission }?.second

    @VisibleForTesting
    internal fun permissionManifestToRequestResource(permission: String): String? =
        permissionMapper.find { (_, manifest) -> manifest.type == permission }?.first

    private fun isResourceEnabled(resource: String) =
        when {
            // Protected media IDs need no runtime permission, so they always count as enabled.
            resource == PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID -> true
            else ->
                permissionRequestResourceToManifest(resource)
                    ?.let { permission -> permissionCheckerWrapper.isPermissionAllowed(permission) }
                    ?: false
        }

    companion object {
        private const val DESTINATION_FOLDER = "temp_files"
        private const val IMAGE_FILE_TYPE = "image/*"
        private const val TEMP_FILE_NAME = "temp_image"
        private const val TEMP_FILE_TYPE = ".jpg"
    }
}
