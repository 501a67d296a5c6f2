package com.zenmebex.android.features.messages.ui.components

import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.zenmebex.android.R
import com.zenmebex.android.data.configuration.AppDesign
import com.zenmebex.android.features.core.ui.components.DesignColor
import com.zenmebex.android.features.core.ui.components.designColorFor
import com.zenmebex.android.features.core.ui.components.timezone
import com.zenmebex.android.features.core.ui.themes.blackOrWhite
import com.zenmebex.android.features.core.ui.themes.surfaceVariant
import com.zenmebex.android.features.messages.model.Message
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray

val incomingTextColor = object : DesignColor {
    override fun invoke(appDesign: AppDesign, colorOf: (DesignColor) -> Color): Color {
        return colorOf(surfaceVariant).blackOrWhite()
    }
}

/**
 * Converts a [Message] into the [MessageData] sent to the web page, with its
 * timestamp formatted in [tz] using [format].
 */
fun messageToData(
    message: Message,
    tz: ZoneId,
    format: DateTimeFormatter,
) = MessageData(
    id = message.id,
    body = message.body,
    authorName = message.author.name,
    authorAvatar = message.author.avatar,
    timestamp = message.createdAt.atZone(tz).format(format),
    isCurrentUser = message.isAuthor,
    viewed = message.viewed,
    contentType = message.contentType,
)

/** Composite "year * 1000 + dayOfYear" key used to order the date groups. */
fun yearDay(date: ZonedDateTime): Int {
    // Because dayOfYear never exceeds 366, the key grows with the date, e.g. 2024-02-29 gives
    // 2024 * 1000 + 60 = 2024060, which sorts before 2025001.
    return date.year * 1000 + date.dayOfYear
}

/**
 * Format a relative timestamp for the date-separator row that anchors a day's
 * bucket of messages.
 */
fun relativeTimestamp(
    timestamp: ZonedDateTime,
    timeFormat: DateTimeFormatter,
    dayFormat: DateTimeFormatter,
    dayMonthFormat: DateTimeFormatter,
    dayMonthYearFormat: DateTimeFormatter,
): String {
    // Days are compared as epoch-day counts. Both ranges below are inclusive, so a message exactly
    // 7 days old still shows a weekday, and one from a later day than today falls through to the
    // full date.
    val today = LocalDate.now().toEpochDay()
    val days = timestamp.toLocalDate().toEpochDay()
    val isToday = days == today
    // This is checked after isToday, so it covers 1 to 7 days back. The month branch then covers 8
    // to 30 days back.
    val isWithinOneWeek = days in (today - 7)..today
    val isWithinOneMonth = days in (today - 30)..today
    return when {
        isToday -> timestamp.format(timeFormat)
        isWithinOneWeek -> timestamp.format(dayFormat)
        isWithinOneMonth -> timestamp.format(dayMonthFormat)
        else -> timestamp.format(dayMonthYearFormat)
    }
}

/**
 * Builds the `:root{...}` CSS-variable block that is written into the page's
 * `<style id="theme">`, using the current theme colors.
 */
@Composable
fun cssVars(): String {
    val colorEntries = arrayOf(
        CSSColor("--color-date", MaterialTheme.colorScheme.onSurfaceVariant),
        CSSColor("--color-incoming", MaterialTheme.colorScheme.surfaceVariant),
        CSSColor("--color-on-incoming", designColorFor(incomingTextColor)),
        CSSColor("--color-outgoing", MaterialTheme.colorScheme.primary),
        CSSColor("--color-on-outgoing", MaterialTheme.colorScheme.onPrimary),
        CSSColor("--color-author", MaterialTheme.colorScheme.onSurface),
        CSSColor("--color-author-bubble", MaterialTheme.colorScheme.primary),
        CSSColor("--color-on-author-bubble", MaterialTheme.colorScheme.primaryContainer),
        CSSColor("--color-unread", MaterialTheme.colorScheme.onSurface),
        CSSColor("--color-on-unread", MaterialTheme.colorScheme.surface),
    )
    // The entries are concatenated with no separator inside one :root rule. The result is inlined
    // in single quotes in the JavaScript below.
    return ":root{${colorEntries.joinToString("")}}"
}


val json = Json

/**
 * Message list rendered by the bundled page at
 * `file:///android_asset/messages/index.html` in a [WebView]. Once the page has
 * loaded, injects [cssVars] into it and calls
 * `Client.setMessages([[dateLabel, [...]], ...])` with the messages grouped by day.
 *
 * The WebView is remembered per context and shared between the [AndroidView]
 * factory and the scroll effect.
 */
@Composable
fun WebViewMessageList(
    messages: State<List<Message>>,
    modifier: Modifier = Modifier,
    /** Message to scroll to once the page has loaded */
    scrollState: MutableState<Message?>,
    /** Called with a message's id when the page reports it as viewed */
    viewMessage: (id: String) -> Unit = {},
) {
    val timezone = timezone().toZoneId()
    // Time and date patterns come from string resources so they follow the locale. The
    // weekday-only pattern is fixed.
    val timestampFormat = DateTimeFormatter.ofPattern(stringResource(R.string.hour_minute))
    val shortDayFormat = DateTimeFormatter.ofPattern("EEE")
    val shortDayMonthFormat = DateTimeFormatter.ofPattern(stringResource(R.string.weekday_month_day))
    val shortDayMonthYearFormat = DateTimeFormatter.ofPattern(stringResource(R.string.weekday_month_day_year))
    // This stays false until the page finishes loading. Before that, updates load the page and
    // scrolling is skipped.
    val appWebViewLoaded = remember { mutableStateOf(false) }
    val cssVarStyleBlock = cssVars()
    val webAppLocale =
        WebAppLocale(
            newMessage = stringResource(R.string.label_new),
            unreadMessages = stringResource(R.string.unread_messages),
        )
    val context = LocalContext.current
    // One WebView per context. The page state and the loaded flag survive recomposition, but a new
    // context builds a fresh WebView.
    val webview = remember(context) {
        WebView(context).apply {
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(
                    view: WebView?,
                    newProgress: Int,
                ) {
                    super.onProgressChanged(view, newProgress)
                    // This returns until the page reports 100, so the setup below only runs once
                    // loading has finished.
                    if (progress < 100) {
                        // Page still loading
                        return
                    }
                    // Flipping this state recomposes the list, so the next update pushes messages
                    // with setMessages instead of loading the page again. It also unblocks the
                    // scroll effect.
                    appWebViewLoaded.value = true
                    // Forward the page's `messages:view` events to the native bridge.
                    view?.evaluateJavascript(
                        """
                        window.dispatchPlatformEvent = function(eventName, payload) {
                          if(eventName === "messages:view") {
                            AndroidBridge.viewMessage(payload);
                          }
                        };
                        """.trimIndent(),
                        null,
                    )
                    // Apply the current theme colors.
                    view?.evaluateJavascript(
                        "document.querySelector('style#theme').innerHTML='$cssVarStyleBlock'",
                        null,
                    )
                    // Expose localized labels to the page via `window.MESSAGES_LOCALE`.
                    view?.evaluateJavascript(
                        "window.MESSAGES_LOCALE=${json.encodeToString(webAppLocale)}",
                        null,
                    )
                }
            }
            // Exposes the viewMessage bridge on index.html
            addJavascriptInterface(
                object {
                    // Without this annotation the method is not visible to JavaScript through
                    // AndroidBridge.
                    @JavascriptInterface
                    fun viewMessage(messageId: String) {
                        // Refers to the composable's callback, not this method
                        viewMessage.invoke(messageId)
                    }
                },
                "AndroidBridge",
            )
            // JavaScript is required both for evaluateJavascript calls and for the page to reach
            // AndroidBridge.
            settings.javaScriptEnabled = true
        }
    }
    LaunchedEffect(webview, scrollState.value, appWebViewLoaded.value, messages.value) {
        // Scrolling waits for a target, a loaded page and a non-empty list. Any change to these
        // keys restarts the effect.
        if (scrollState.value == null || !appWebViewLoaded.value || messages.value.isEmpty()) {
            return@LaunchedEffect
        }
        // This skips ids that are not in the current list, so the page is never asked to scroll to
        // a message it was not given.
        if (messages.value.find { it.id == scrollState.value?.id } == null) {
            return@LaunchedEffect
        }
        webview.evaluateJavascript(
            "Client.scrollTo('${scrollState.value!!.id}')",
            null,
        )
    }

    // Inject each message with a group related to date in the user's timezone
    val messagesWithDateGroups: List<Pair<Message, ZonedDateTime>> =
        messages.value.fold(
            initial = mutableListOf<Pair<Message, ZonedDateTime>>() to null as ZonedDateTime?,
            operation = { (list, currDateGroup), msg ->
                val isNewDateGroup =
                    currDateGroup == null || currDateGroup.toLocalDate().toEpochDay() != msg.createdAt.atZone(timezone).toLocalDate().toEpochDay()
                list.add(msg to (currDateGroup.takeUnless { isNewDateGroup } ?: msg.createdAt.atZone(timezone)))
                list to (currDateGroup.takeUnless { isNewDateGroup } ?: msg.createdAt.atZone(timezone))
            },
        ).first
    // Group messages with their date groups
    val messagesGroupedData =
        messagesWithDateGroups.reversed().fold(
            initial =
                mutableMapOf<
                    ZonedDateTime,
                    MutableList<Message>,
                    >(),
        ) { map, pair ->
            val (message, datePair) = pair
            // Groups are keyed by the timestamp of the first message of each run of same-day
            // messages. The list was reversed first, so each group holds its messages newest
            // first.
            val list = map.getOrPut(datePair) { mutableListOf() }
            list.add(message)
            map
        }.mapValues { (_, messages) ->
            messages.map { message -> messageToData(message, timezone, timestampFormat) }
        }.toSortedMap { a, b -> yearDay(b) - yearDay(a) }.map { (date, messages) ->
            buildJsonArray {
                add(relativeTimestamp(date, timestampFormat, shortDayFormat, shortDayMonthFormat, shortDayMonthYearFormat))
                add(
                    json.encodeToJsonElement(
                        ListSerializer(MessageData.serializer()).nullable,
                        messages,
                    ),
                )
            }
        }
    // The outer array has the shape [[label, [message, ...]], ...], with groups ordered newest day
    // first by the yearDay comparator.
    val messagesData = json.encodeToString(ListSerializer(JsonArray.serializer()), messagesGroupedData)
    val onUpdate =
        remember(messages, messagesData) {
            return@remember { view: WebView ->
                if (messages.value.isNotEmpty()) {
                    // The first update with messages only loads the page. Data is sent on a later
                    // update, once the loaded flag is set and has caused a recompose. An empty
                    // list does nothing in either case.
                    if (!appWebViewLoaded.value) {
                        view.loadUrl("file:///android_asset/messages/index.html")
                    } else {
                        // Pass the grouped messages to the loaded page.
                        view.evaluateJavascript(
                            "Client.setMessages($messagesData)",
                            null,
                        )
                    }
                }
            }
        }
    // The factory returns the remembered WebView rather than a new one, so the scroll effect and
    // onUpdate act on the same instance that is shown.
    AndroidView(
        factory = { webview },
        modifier = modifier,
        onRelease = { view ->
            // Release is called with the View that was returned by the factory lambda.
            // Call destroy() to release the webview from memory
            view.destroy()
        },
        update = onUpdate,
    )
}
