// The start command's entry (test-side): mvn test -Dtest=Start -Dsteps="menu|tap Home|back"
package standin

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// a tablet's screen (Robolectric's own is small): the feed shows its first eight items
@Config(qualifiers = "w800dp-h1280dp")
class Start {
    @Test
    fun run() {
        AppHost().use { host ->
            host.launch().print("start")
            System.getProperty("steps", "").split("|").map { it.trim() }.filter { it.isNotEmpty() }.forEach {
                host.step(it)
                host.print(it)
            }
        }
    }
}
