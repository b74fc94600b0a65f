/*
 * Drives the widget channel against a local server and Robolectric's widget manager. A widget is
 * bound to a template id, and updateWidget fetches widget data, stores it in ObjectStore and
 * redraws the widget. addWidget answers by calling back into Dart rather than through its reply.
 */
package com.lorvovo.hebao.appwidget

import android.appwidget.AppWidgetManager
import android.widget.TextView
import com.lorvovo.hebao.AppTest
import com.lorvovo.hebao.R
import com.lorvovo.hebao.appwidget.fast_account.FastAccountSingleWidget
import com.lorvovo.hebao.appwidget.worker.ObjectStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

class WidgetTest : AppTest() {
    private val widgets = "widget_channel"

    @Test
    fun updateWidgetFetchesStoresAndRedraws() {
        val server = MockWebServer()
        // Every request gets the same body, so neither the order nor the count of fetches matters.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                """{"code": 200, "data": {"currency": "$", "small_quick": [{"id": 7, "expense_today": 1250, "items": []}]}}"""
            )
        }
        server.start()
        val engine = launch().get().flutterEngine
        // Points the API base at the local server for this test only, and AppTest restores it
        // afterwards.
        config("api/url", server.url("/").toString())
        val manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())
        val widgetId = shadowOf(manager).createWidget(FastAccountSingleWidget::class.java, R.layout.fast_account_single_layout)

        // widgetId is passed as a string, and id 7 matches the small_quick entry in the response.
        assertEquals(listOf("success", true), engine.call(widgets, "onUpdateWidgetTemplate", hashMapOf("id" to 7, "widgetId" to "$widgetId")))
        assertEquals(listOf("success", true), engine.call(widgets, "updateWidget"))
        // takeRequest waits for the request, so the fetch need not finish before updateWidget
        // replies.
        assertEquals("/api/widgets", server.takeRequest().path)
        waitUntil { ObjectStore.store.containsKey("fast_account") }
        // expense_today 1250 shows as $12.50, divided by 100 and prefixed with the response's
        // currency.
        waitUntil { shadowOf(manager).getViewFor(widgetId).findViewById<TextView>(R.id.tv_money).text == "$12.50" }
        assertEquals(listOf("success", true), engine.call(widgets, "isAppWidgetAdded"))
        server.shutdown()
    }

    @Test
    fun addWidgetOnAnUnsupportedMakerAnswersFalse() {
        ShadowBuild.setManufacturer("Xiaomi")
        val engine = launch().get().flutterEngine
        // The reply is ignored, since the result comes back as a call to Dart.
        engine.call(widgets, "addWidget", hashMapOf("id" to 3, "size" to "double"))
        waitUntil { callsToDart(widgets).isNotEmpty() }
        assertEquals(listOf("addWidgetResult" to false), callsToDart(widgets))
    }

    @Test
    fun aTemplateUpdateWithoutItsIdFails() {
        val engine = launch().get().flutterEngine
        // Without id, a template update replies with an error envelope.
        assertEquals("error", engine.call(widgets, "onUpdateWidgetTemplate", hashMapOf("widgetId" to "5")).let { (it as List<*>)[0] })
        assertEquals(null, engine.call(widgets, "noSuchMethod"))
    }
}
