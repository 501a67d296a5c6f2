// Stand-in for a browser engine (test-side): Robolectric's WebView loads no page, so a WebView
// given a page reports it loaded in full, as an engine would once it has, and keeps the messages
// the app last handed the messages page, which is what that page shows.
package standin

import android.webkit.ValueCallback
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

@Implements(WebView::class)
class PageLoadedWebView : ShadowWebView() {
    var messagesScript: String? = null

    @Implementation
    fun getProgress(): Int = if (lastLoadedUrl != null) 100 else 0

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        if (script.startsWith("Client.setMessages(")) messagesScript = script
        super.evaluateJavascript(script, callback)
    }
}
