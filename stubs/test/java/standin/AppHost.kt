// The host's part of the start command (test-side): starts the stand-in server, points the app and
// its SDK at it, launches the manifest's launcher activity in Robolectric and acts as a person would:
// reads the screen, opens the menu, taps a text or clicks an icon, types into a field, goes back, waits,
// and answers for the camera and the gallery.
package standin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.zenmebex.android.R
import com.zenmebex.android.data.configuration.AppConfiguration
import com.zenmebex.android.data.providers.FileProvider
import org.json.JSONArray
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class AppHost : AutoCloseable {
    private val app = RuntimeEnvironment.getApplication()
    val server = StandInServer(app.getString(R.string.mobileprotect_auth_token))
    private val screens = ArrayDeque<ActivityController<out Activity>>()
    val activity: Activity get() = screens.last().get()

    init {
        // Android names an app's process after its package; Robolectric leaves it null, and
        // WorkManager would take this for a secondary process and run no work
        app.applicationInfo.processName = app.packageName
        // the person using the device lets the app use its camera (a device: Robolectric's)
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // WorkManager keeps its instance in statics, and each test has an Application of its own
        listOf("sDefaultInstance", "sDelegatedInstance").forEach {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        // FileProvider keeps the directories it serves in statics, and each test has directories of its own
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        HostMapping.map("api.vendor.example", server.baseUrl())
        // the media store (S3): the configured bucket where the S3 client asks for its region, and
        // at the endpoint of that region
        HostMapping.map("zenmebex-media.s3-us-west-1.amazonaws.com", server.baseUrl())
        HostMapping.map("zenmebex-media.s3.amazonaws.com", server.baseUrl())
        System.setProperty(AppConfiguration.SERVER_URL_SETTING, server.baseUrl())
    }

    /** Starts the manifest's launcher activity. */
    fun launch(): AppHost = apply { start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) }

    fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        screens.lastOrNull()?.pause()?.stop()
        screens.addLast(Robolectric.buildActivity(screen, intent).setup())
        idle()
    }

    /** Runs what is due on the main thread, then starts the activities asked for, and drops finished ones. */
    fun idle(millis: Long = 200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        // Compose lays out when it draws, and nothing draws here: lay out as the screen would
        all<ViewRootForTest>(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
        // a page given to a WebView has loaded, as a browser engine would report
        all<WebView>(activity.window.decorView).filter { shadowOf(it).lastLoadedUrl != null && it !in loaded }.forEach {
            loaded.add(it)
            // Each WebView reports full progress once; a later page in the same view gets no
            // second report.
            shadowOf(it).webChromeClient?.onProgressChanged(it, 100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        // screens of other apps (dialer, browser, camera, system dialogs) are not run here: they are noted
        shadowOf(app).nextStartedActivity?.let { if (it.component?.packageName == app.packageName) start(it) else outside.add(it) }
        while (screens.size > 1 && activity.isFinishing) {
            val finished = screens.removeLast().pause().stop().destroy().get()
            // what it answers goes back to the screen that started it, if that one asked for it
            runCatching { shadowOf(activity).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent) }
            screens.last().restart().resume()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private val loaded = mutableSetOf<WebView>()

    /** What was asked of other apps, oldest first. */
    val outside = mutableListOf<Intent>()

    /** Idles until done() holds (work on other threads, the server's answers), for ten seconds at most. */
    fun waitFor(what: String, done: () -> Boolean) = apply {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what: ${texts()}" }
            idle()
            Thread.sleep(20)
        }
    }

    /** The views of a type in a view tree. */
    inline fun <reified T> all(view: View): List<T> = views(view).filterIsInstance<T>()

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun roots(): List<View> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        // While a dialog shows, only it is read and tapped; the screen beneath is not.
        return listOfNotNull(dialog?.window?.decorView ?: activity.window.decorView)
    }

    /** The visible texts of the screen, in order: views' texts and Compose semantics' texts. */
    fun texts(): List<String> = buildList { descriptions.clear(); roots().forEach { collect(it) { _, t -> add(t) } } }

    /** Icons' descriptions, which tap finds too. */
    private val descriptions = mutableListOf<Pair<Any, String>>()
    private fun described(target: Any, description: String) { descriptions.add(target to description) }

    private fun collect(view: View, found: (Any, String) -> Unit) {
        if (!view.isShown) return
        view.contentDescription?.takeIf { it.isNotEmpty() }?.let { described(view, it.toString()) }
        if (view is TextView && view.text.isNotEmpty()) found(view, view.text.toString())
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, found)
        if (view is WebView) pageTexts(view).forEach { found(view, it) }
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it), found) }
    }

    /** What the messages page shows of the messages it was last given: day, author and body of each. */
    private fun pageTexts(view: WebView): List<String> {
        val script = Shadow.extract<PageLoadedWebView>(view).messagesScript ?: return emptyList()
        val days = JSONArray(script.removePrefix("Client.setMessages(").removeSuffix(")"))
        // Days, and the messages within each, are read last to first, the reverse of the script's
        // order.
        return (days.length() - 1 downTo 0).flatMap { d ->
            val messages = days.getJSONArray(d).getJSONArray(1)
            listOf(days.getJSONArray(d).getString(0)) + (messages.length() - 1 downTo 0).flatMap {
                listOf(messages.getJSONObject(it).getString("authorName"), messages.getJSONObject(it).getString("body"))
            }
        }
    }

    private fun collect(node: SemanticsNode, found: (Any, String) -> Unit) {
        val config = node.config
        config.getOrNull(SemanticsProperties.ContentDescription)?.filter { it.isNotEmpty() }?.forEach { described(node, it) }
        (config.getOrNull(SemanticsProperties.EditableText) ?: config.getOrNull(SemanticsProperties.Text)?.let { AnnotatedString(it.joinToString(" ")) })
            ?.takeIf { it.isNotEmpty() }?.let { found(node, it.text) }
        node.children.forEach { collect(it, found) }
    }

    /** Idles while the seconds pass, on Robolectric's clock and the wall clock alike. */
    fun wait(seconds: Double) = apply {
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        var last = System.currentTimeMillis()
        while (last < end) {
            Thread.sleep(20)
            // Robolectric's clock moves by the wall time that passed, capped at the end.
            val now = minOf(System.currentTimeMillis(), end)
            idle(now - last)
            last = now
        }
    }

    private var toasts = ShadowToast.shownToastCount()

    fun print(step: String) {
        println("== $step: ${activity.javaClass.simpleName}")
        texts().forEach { println("  $it") }
        if (ShadowToast.shownToastCount() > toasts) println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
    }

    fun menu() = apply { shadowOf(activity).clickMenuItem(android.R.id.home); idle() }

    @Suppress("DEPRECATION")
    fun back() = apply { activity.onBackPressed(); idle() }

    /** Turns the device: the screen is made again, from the state it saved. */
    fun turn() = apply { screens.addLast(screens.removeLast().recreate()); idle() }

    /** Clicks the first shown view with this resource id that is enabled, for an icon without a word. */
    fun click(idName: String) = apply {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        val shown = roots().flatMap { views(it) }.filter { it.id == id && it.isShown }
        val view = shown.firstOrNull { it.isEnabled } ?: error("nothing to click with the id $idName${if (shown.isEmpty()) "" else ": it is disabled"}")
        view.performClick()
        idle()
    }

    /** Clicks the first visible text that is, or sits in, something clickable and enabled. */
    fun tap(text: String) = apply {
        var done = false
        var disabled = false
        descriptions.clear()
        val targets = mutableListOf<Pair<Any, String>>()
        roots().forEach { root -> collect(root) { target, t -> targets.add(target to t) } }
        (targets + descriptions).forEach { (target, t) ->
            run {
                if (done || t != text) return@run
                if (target is View) {
                    var v: View? = target
                    // Climbs to the nearest clickable ancestor, stopping at a list's row, which
                    // need not be clickable.
                    while (v != null && !v.isClickable && v.parent !is AdapterView<*>) v = v.parent as? View
                    val list = v?.parent as? AdapterView<*>
                    if (list != null) {
                        // a row of a list: the list reports the tap on that row
                        val position = list.getPositionForView(v)
                        list.performItemClick(v, position, list.getItemIdAtPosition(position)); done = true
                    } else if (v != null && !v.isEnabled) disabled = true
                    else if (v != null) { v.performClick(); done = true }
                } else if (target is SemanticsNode) {
                    var n: SemanticsNode? = target
                    while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
                    if (n != null && SemanticsProperties.Disabled in n.config) disabled = true
                    else n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke()?.let { done = true }
                }
            }
        }
        check(done) { "nothing to tap that reads \"$text\"${if (disabled) ": it is disabled" else ""} in ${texts()}" }
        idle()
    }

    /** Types into the focused field, else the first empty one, else the first. */
    fun type(text: String) = apply {
        val fields = mutableListOf<Any>()
        fun find(view: View) {
            if (!view.isShown) return
            if (view is EditText) fields.add(view)
            if (view is ViewRootForTest) fields.addAll(nodes(view.semanticsOwner.unmergedRootSemanticsNode).filter { it.config.getOrNull(SemanticsActions.SetText) != null })
            if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
        roots().forEach { find(it) }
        val empty = fields.firstOrNull { it is EditText && it.text.isEmpty() }
        when (val field = fields.firstOrNull { it is View && it.isFocused } ?: empty ?: fields.firstOrNull() ?: error("no field to type into")) {
            is EditText -> field.setText(text)
            is SemanticsNode -> field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        }
        idle()
    }

    fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The messages' refresh icon: the top bar's button whose icon has an empty description. */
    fun refresh() = apply {
        val nodes = roots().flatMap { all<ViewRootForTest>(it) }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        // The first clickable node with a child described by an empty string is taken.
        val button = nodes.firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") } }
        (button ?: error("no refresh icon in ${texts()}")).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The camera reads a QR badge holding the code and hands it to the scanner's callback. */
    fun scan(code: String) = apply {
        val badge = BarcodeEncoder().encodeBitmap(code, BarcodeFormat.QR_CODE, 300, 300)
        val pixels = IntArray(300 * 300).also { badge.getPixels(it, 0, 300, 0, 0, 300, 300) }
        val decoded = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(300, 300, pixels))))
        val scanner = roots().flatMap { all<BarcodeView>(it) }.firstOrNull() ?: error("no scanner in ${texts()}")
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(scanner) as BarcodeCallback
        // The result carries no camera frame, unlike a real scan.
        callback.barcodeResult(BarcodeResult(decoded, null))
        idle()
    }

    /**
     * The gallery or the camera answers the screen's last request with a small picture: a file
     * Uri for ACTION_GET_CONTENT, the picture written to EXTRA_OUTPUT for ACTION_IMAGE_CAPTURE.
     */
    @Suppress("DEPRECATION")
    fun photo() = apply {
        val request = outside.lastOrNull { it.action == Intent.ACTION_GET_CONTENT || it.action == MediaStore.ACTION_IMAGE_CAPTURE } ?: error("no request for a photo")
        // An 8x8 blank PNG.
        fun picture(out: java.io.OutputStream) = out.use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val answer = Intent()
        if (request.action == MediaStore.ACTION_IMAGE_CAPTURE) picture(FileProvider.getImageFileForUri(app, request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!).outputStream())
        else answer.data = Uri.fromFile(java.io.File(app.cacheDir, "photo.png").also { picture(it.outputStream()) })
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer)
        idle()
    }

    /** Takes a step as the start command gives it (README, "Start"). */
    fun step(step: String) = when {
        step == "menu" -> menu()
        step == "back" -> back()
        step == "turn" -> turn()
        step == "refresh" -> refresh()
        step == "photo" -> photo()
        step.startsWith("tap ") -> tap(step.removePrefix("tap "))
        step.startsWith("type ") -> type(step.removePrefix("type "))
        step.startsWith("wait ") -> wait(step.removePrefix("wait ").toDouble())
        step.startsWith("click ") -> click(step.removePrefix("click "))
        step.startsWith("scan ") -> scan(step.removePrefix("scan "))
        else -> error("unknown step \"$step\": menu, tap <text>, type <text>, back, turn, wait <seconds>, click <id name>, refresh, scan <code> or photo")
    }

    override fun close() {
        // the screens go as the app would end them, with their view models and observers
        screens.removeLastOrNull()?.pause()?.stop()?.destroy()
        while (screens.isNotEmpty()) screens.removeLast().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.close()
    }
}
