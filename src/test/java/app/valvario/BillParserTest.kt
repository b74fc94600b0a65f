/*
 * Feeds each bill parser the text lines of a screen and checks the amount and direction it reads.
 * Unrelated lines must give null. The tests also check how DateParser handles good and bad times,
 * and that RegularRepository loads its rules and refuses the same bill twice. In these cases
 * direction "0" comes with spending text and "1" with receiving.
 */
package app.valvario

import app.pagematch.JdPageMatcher
import com.lorvovo.hebao.AppTest
import com.lorvovo.hebao.auto_save.BillInfo
import com.lorvovo.hebao.auto_save.DateParser
import com.lorvovo.hebao.auto_save.RegularRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class BillParserTest : AppTest() {
    /**
     * Reduces a parsed bill to an amount and direction pair, or null when nothing was parsed.
     */
    private fun BillInfo?.pair() = this?.let { it.amount to it.direction }

    @Test
    fun eachParserReadsItsScreen() {
        // A signed amount is read without its minus sign when the date line is also present.
        assertEquals("12.00" to "0", WechatBillParser().parse(listOf("-12.00", "2022年11月12日 00:32:08")).pair())
        assertEquals("5" to "0", WechatTradeParser().parse(listOf("交易成功 ¥5")).pair())
        assertEquals("8.8" to "1", TransferParser().parse(listOf("转账成功", "8.8")).pair())
        assertEquals("3.5" to "0", TransferParser().parse(listOf("支出3.5元", "支付成功")).pair())
        assertEquals("18.78" to "0", JdParser().parse(listOf("付款¥18.78，点击查看详情")).pair())
        // Both the half-width and the full-width yen sign are accepted.
        assertEquals("18.78" to "0", JdParser().parse(listOf("付款￥18.78，点击查看详情")).pair())
        // The two ¥3.50 lines are added together, giving 7.0.
        assertEquals("7.0" to "0", PinduoduoParser().parse(listOf("微信支付", "¥3.50", "支付", "¥3.50")).pair())
        assertEquals("20" to "1", UnionPayParser().parse(listOf("¥20", "商户收款")).pair())
        assertEquals("0.01" to "0", WechatMessageParser().parse(listOf("¥0.01", "支付成功")).pair())
    }

    @Test
    fun linesThatAreNoBillGiveNull() {
        val noise = listOf("首页", "设置")
        listOf(WechatBillParser(), WechatTradeParser(), TransferParser(), JdParser(), PinduoduoParser(),
            UnionPayParser(), WechatMessageParser(), NullParser()).forEach { assertNull(it.parse(noise)) }
        // An amount without its date line is not enough for this parser.
        assertNull(WechatBillParser().parse(listOf("-12.00")))
        assertNull(TransferParser().parse(listOf("转账成功")))
        // A line saying the money awaits the payee makes this parser reject the screen.
        assertNull(WechatMessageParser().parse(listOf("¥1", "支付", "待你收款")))
        assertFalse(JdPageMatcher.isBillDetailPage("com.jingdong.app.mall", null))
        assertTrue(JdPageMatcher.isCashierFinishActivity("com.jingdong.app.mall.bundle.cashierfinish.view.CashierUserContentCompleteActivity"))
    }

    @Test
    fun billTimesParseOrGiveZero() {
        // The expected millis are computed at run time in the default zone rather than hard-coded.
        val time = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault()).parse("2022-11-12 00:32:08")!!.time
        assertEquals(time, DateParser.parseTime("2022-11-12 00:32:08", "yyyy-MM-dd HH:mm:ss"))
        // Text that cannot be parsed gives 0 rather than an exception.
        assertEquals(0L, DateParser.parseTime("not a time", "yyyy-MM-dd HH:mm:ss"))
    }

    @Test
    fun rulesLoadAndARepeatedBillIsNotSavedTwice() {
        val repository = RegularRepository.getInstance()
        repository.loadAllRules(RuntimeEnvironment.getApplication())
        assertTrue(repository.categoryRules.isNotEmpty() && repository.appRules.isNotEmpty() && repository.helperRules.isNotEmpty())

        val bill = WechatTradeParser().parse(listOf("交易成功 ¥5"))!!
        // shouldSave remembers what it accepted: the same amount again is refused, and a different
        // amount is allowed.
        assertTrue(repository.shouldSave(bill))
        assertFalse(repository.shouldSave(WechatTradeParser().parse(listOf("交易成功 ¥5"))!!))
        assertTrue(repository.shouldSave(WechatTradeParser().parse(listOf("交易成功 ¥6"))!!))
    }
}
