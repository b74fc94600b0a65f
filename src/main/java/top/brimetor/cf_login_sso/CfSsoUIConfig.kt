/*
 * Turns a loosely typed key/value map into a mutable configuration object that describes how a
 * login screen or dialog looks, covering the navigation bar, background, alert, logo, slogan,
 * number, login button, checkbox, privacy text, change button and privacy page. The companion's
 * parse starts from an all-defaults instance and overwrites one field for each key that is present
 * with a non-null value. Frames become android.graphics.Rect and inset maps become the nested
 * EdgeInsets type, both through private helpers. Nothing is shared between calls, and any value of
 * the wrong type aborts the whole parse with a cast exception.
 */
package top.brimetor.cf_login_sso

import android.graphics.Color
import android.graphics.Rect
import cb.PrivacyAlertUiModel

/**
 * Every property has a default, so the no-argument constructor used by parse yields a complete
 * object; nullable properties left null carry no value of their own, while non-null ones such as
 * the 0.4 font weights, the black number colour or the 0.5 blur alpha hold concrete fallbacks.
 */
data class CfSsoUIConfig(
    var frame: Rect? = null,
    var isNavHidden: Boolean = false,
    var navColor: Int? = null,
    var navTitle: String? = null,
    var navTitleColor: Int? = null,
    var navTitleFontSize: Double? = null,
    var navTitleFontWeight: Double = 0.4,
    var navBackImage: String? = null,
    var navBackImageFrame: Rect? = null,
    var navTitleFrame: Rect? = null,
    var backgroundColor: Int? = null,
    var backgroundImage: String? = null,
    var backgroundImageContentMode: Int? = null,
    var alertBlurViewColor: Int = Color.BLACK,
    var alertBlurViewAlpha: Double = 0.5,
    var contentViewColor: Int = Color.WHITE,
    var contentViewAlpha: Double = 1.0,
    var alertCornerRadiusArray: List<*>? = null,
    var alertTitleBarColor: Int? = null,
    var isAlertTitleHidden: Boolean = false,
    var alertTitle: String? = null,
    var alertTitleColor: Int? = null,
    var alertTitleFontSize: Double? = null,
    var alertTitleFontWeight: Double = 0.4,
    var alertCloseImage: String? = null,
    var isAlertCloseItemHidden: Boolean = false,
    var alertTitleBarHeight: Double? = null,
    var alertTitleFrame: Rect? = null,
    var alertCloseItemFrame: Rect? = null,
    var logoImage: String? = null,
    var isLogoHidden: Boolean? = null,
    var logoImageFrame: Rect? = null,
    var slogan: String? = null,
    var sloganColor: Int? = null,
    var sloganFontSize: Double? = null,
    var sloganFontWeight: Double = 0.4,
    var isSloganHidden: Boolean = false,
    var sloganFrame: Rect? = null,
    var numberColor: Int = Color.BLACK,
    var numberFontSize: Double? = null,
    var numberFontWeight: Double = 0.4,
    var numberFrame: Rect? = null,
    var loginBtnText: String? = null,
    var loginBtnTextColor: Int? = null,
    var loginBtnTextFontSize: Double? = null,
    var loginBtnTextFontWeight: Double = 0.4,
    var loginBtnBgImgs: List<*>? = null,
    var loginBtnFrame: Rect? = null,
    var checkBoxImgs: List<*>? = null,
    var checkBoxImageEdgeInsets: EdgeInsets? = null,
    var isCheckBoxChecked: Boolean = false,
    var isCheckBoxHidden: Boolean = false,
    var checkBoxWH: Double? = null,
    var checkBoxVerticalCenter: Boolean = false,
    var privacyOne: List<*>? = null,
    var privacyTwo: List<*>? = null,
    var privacyThree: List<*>? = null,
    var privacyConnectTexts: List<*>? = null,
    var privacyColor: Int? = null,
    var privacyOperatorColor: Int? = null,
    var privacyOneColor: Int? = null,
    var privacyTwoColor: Int? = null,
    var privacyThreeColor: Int? = null,
    var privacyPreText: String? = null,
    var privacySufText: String? = null,
    var privacyOperatorPreText: String? = null,
    var privacyOperatorSufText: String? = null,
    var privacyOperatorIndex: Int? = null,
    var privacyFontSize: Double? = null,
    var privacyFontWeight: Double = 0.4,
    var privacyLineSpaceDp: Double? = null,
    var privacyOperatorUnderline: Boolean = false,
    var expandAuthPageCheckedScope: Boolean = false,
    var privacyFrame: Rect? = null,
    var changeBtnTitle: String? = null,
    var changeBtnColor: Int? = null,
    var changeBtnFontSize: Double? = null,
    var changeBtnFontWeight: Double = 0.4,
    var isChangeBtnHidden: Boolean = false,
    var changeBtnFrame: Rect? = null,
    var privacyNavColor: Int? = null,
    var privacyNavTitleFontSize: Double? = null,
    var privacyNavTitleFontWeight: Double = 0.4,
    var privacyNavTitleColor: Int? = null,
    var privacyNavBackImage: String? = null,
    var useDialog: Boolean? = null,
    var dialogBottomStyle: Boolean? = null,
    var maskCloseDialog: Boolean? = null,
    var privacyAlertUiModel: PrivacyAlertUiModel? = null
) {
    companion object {
        /**
         * Each key is checked with ?.let, so a missing key and a key mapped to null are treated
         * the same and the constructor default survives; only a present, non-null value is cast
         * and assigned.
         */
        fun parse(map: Map<String, Any?>): CfSsoUIConfig {
            // apply runs the assignments in order on the fresh instance and returns it, so an
            // exception on any key discards the instance and no partially filled config reaches
            // the caller.
            return CfSsoUIConfig().apply {
                // The nested value must itself be a map carrying x, y, width and height entries,
                // as read by parseRect; an unchecked cast is used, so a map with the wrong value
                // types fails inside parseRect rather than here.
                map["frame"]?.let { frame = parseRect(it as Map<String, Any>) }
                map["isNavHidden"]?.let { isNavHidden = it as Boolean }
                // Colours accept any Number and are narrowed with toInt, so a Long ARGB value
                // keeps its low 32 bits: 0xFFFF0000 (4294901760) becomes -65536, the same int as
                // Color.RED.
                map["navColor"]?.let { navColor = (it as Number).toInt() }
                map["navTitle"]?.let { navTitle = it as String }
                map["navTitleColor"]?.let { navTitleColor = (it as Number).toInt() }
                // Sizes and weights use a direct Double cast rather than Number, so a whole number
                // sent as an Int or Long makes this cast throw; callers must send these values as
                // floating point.
                map["navTitleFontSize"]?.let { navTitleFontSize = it as Double }
                map["navTitleFontWeight"]?.let { navTitleFontWeight = it as Double }
                map["navBackImage"]?.let { navBackImage = it as String }
                map["navBackImageframe"]?.let { navBackImageFrame = parseRect(it as Map<String, Any>) }
                map["navTitleFrame"]?.let { navTitleFrame = parseRect(it as Map<String, Any>) }
                map["backgroundColor"]?.let { backgroundColor = (it as Number).toInt() }
                map["backgroundImage"]?.let { backgroundImage = it as String }
                map["backgroundImageContentMode"]?.let {
                    backgroundImageContentMode = (it as Number).toInt()
                }
                map["alertBlurViewColor"]?.let { alertBlurViewColor = (it as Number).toInt() }
                map["alertBlurViewAlpha"]?.let { alertBlurViewAlpha = it as Double }
                map["contentViewColor"]?.let { contentViewColor = (it as Number).toInt() }
                map["contentViewAlpha"]?.let { contentViewAlpha = it as Double }
                // Lists are stored as List<*> without checking their element types, so whatever
                // the elements are is left to the code that later reads this field.
                map["alertCornerRadiusArray"]?.let { alertCornerRadiusArray = it as List<*> }
                map["alertTitleBarColor"]?.let { alertTitleBarColor = (it as Number).toInt() }
                map["isAlertTitleHidden"]?.let { isAlertTitleHidden = it as Boolean }
                map["alertTitle"]?.let { alertTitle = it as String }
                map["alertTitleColor"]?.let { alertTitleColor = (it as Number).toInt() }
                map["alertTitleFontSize"]?.let { alertTitleFontSize = it as Double }
                map["alertTitleFontWeight"]?.let { alertTitleFontWeight = it as Double }
                map["alertCloseImage"]?.let { alertCloseImage = it as String }
                map["isAlertCloseItemHidden"]?.let { isAlertCloseItemHidden = it as Boolean }
                map["alertTitleBarHeight"]?.let { alertTitleBarHeight = it as Double }
                map["alertTitleFrame"]?.let { alertTitleFrame = parseRect(it as Map<String, Any>) }
                map["alertCloseItemFrame"]?.let { alertCloseItemFrame = parseRect(it as Map<String, Any>) }
                map["logoImage"]?.let { logoImage = it as String }
                // Unlike the other hidden flags this one is nullable with a null default, so code
                // reading it can tell "not sent" apart from an explicit false.
                map["isLogoHidden"]?.let { isLogoHidden = it as Boolean }
                map["logoImageFrame"]?.let { logoImageFrame = parseRect(it as Map<String, Any>) }
                map["slogan"]?.let { slogan = it as String }
                map["sloganColor"]?.let { sloganColor = (it as Number).toInt() }
                map["sloganFontSize"]?.let { sloganFontSize = it as Double }
                map["sloganFontWeight"]?.let { sloganFontWeight = it as Double }
                map["isSloganHiden"]?.let { isSloganHidden = it as Boolean }
                map["sloganFrame"]?.let { sloganFrame = parseRect(it as Map<String, Any>) }
                map["numberColor"]?.let { numberColor = (it as Number).toInt() }
                map["numberFontSize"]?.let { numberFontSize = it as Double }
                map["numberFontWeight"]?.let { numberFontWeight = it as Double }
                map["numberFrame"]?.let { numberFrame = parseRect(it as Map<String, Any>) }
                map["loginBtnText"]?.let { loginBtnText = it as String }
                map["loginBtnTextColor"]?.let { loginBtnTextColor = (it as Number).toInt() }
                map["loginBtnTextFontSize"]?.let { loginBtnTextFontSize = it as Double }
                map["loginBtnTextFontWeight"]?.let { loginBtnTextFontWeight = it as Double }
                map["loginBtnBgImgs"]?.let { loginBtnBgImgs = it as List<*> }
                map["loginBtnFrame"]?.let { loginBtnFrame = parseRect(it as Map<String, Any>) }
                map["checkBoxImgs"]?.let { checkBoxImgs = it as List<*> }
                // Edge insets go through parseEdgeInsets, which keeps the four values as Double
                // instead of converting them to ints the way frames are converted.
                map["checkBoxImageEdgeInsets"]?.let {
                    checkBoxImageEdgeInsets = parseEdgeInsets(it as Map<String, Any>)
                }
                map["isCheckBoxChecked"]?.let { isCheckBoxChecked = it as Boolean }
                map["isCheckBoxHidden"]?.let { isCheckBoxHidden = it as Boolean }
                map["checkBoxWH"]?.let { checkBoxWH = it as Double }
                map["checkBoxVerticalCenter"]?.let { checkBoxVerticalCenter = it as Boolean }
                map["privacyOne"]?.let { privacyOne = it as List<*> }
                map["privacyTwo"]?.let { privacyTwo = it as List<*> }
                map["privacyThree"]?.let { privacyThree = it as List<*> }
                map["privacyConectTexts"]?.let { privacyConnectTexts = it as List<*> }
                map["privacyColor"]?.let { privacyColor = (it as Number).toInt() }
                map["privacyOperatorColor"]?.let { privacyOperatorColor = (it as Number).toInt() }
                map["privacyOneColor"]?.let { privacyOneColor = (it as Number).toInt() }
                map["privacyTwoColor"]?.let { privacyTwoColor = (it as Number).toInt() }
                map["privacyThreeColor"]?.let { privacyThreeColor = (it as Number).toInt() }
                map["privacyPreText"]?.let { privacyPreText = it as String }
                map["privacySufText"]?.let { privacySufText = it as String }
                map["privacyOperatorPreText"]?.let { privacyOperatorPreText = it as String }
                map["privacyOperatorSufText"]?.let { privacyOperatorSufText = it as String }
                map["privacyOperatorIndex"]?.let { privacyOperatorIndex = (it as Number).toInt() }
                map["privacyFontSize"]?.let { privacyFontSize = it as Double }
                map["privacyFontWeight"]?.let { privacyFontWeight = it as Double }
                // A line spacing that is absent stays null rather than zero, leaving the choice of
                // spacing to whatever code consumes this config.
                map["privacyLineSpaceDp"]?.let { privacyLineSpaceDp = it as Double }
                map["privacyOperatorUnderline"]?.let { privacyOperatorUnderline = it as Boolean }
                map["expandAuthPageCheckedScope"]?.let { expandAuthPageCheckedScope = it as Boolean }
                map["privacyFrame"]?.let { privacyFrame = parseRect(it as Map<String, Any>) }
                map["changeBtnTitle"]?.let { changeBtnTitle = it as String }
                map["changeBtnColor"]?.let { changeBtnColor = (it as Number).toInt() }
                map["changeBtnFontSize"]?.let { changeBtnFontSize = it as Double }
                map["changeBtnFontWeight"]?.let { changeBtnFontWeight = it as Double }
                map["isChangeBtnHiden"]?.let { isChangeBtnHidden = it as Boolean }
                map["changeBtnFrame"]?.let { changeBtnFrame = parseRect(it as Map<String, Any>) }
                map["privacyNavColor"]?.let { privacyNavColor = (it as Number).toInt() }
                map["privacyNavTitleFontSize"]?.let { privacyNavTitleFontSize = it as Double }
                map["privacyNavTitleFontWeight"]?.let { privacyNavTitleFontWeight = it as Double }
                map["privacyNavTitleColor"]?.let { privacyNavTitleColor = (it as Number).toInt() }
                map["privacyNavBackImage"]?.let { privacyNavBackImage = it as String }
                map["useDialog"]?.let { useDialog = it as Boolean }
                // The key read here is dialogBottom while the field is dialogBottomStyle, and
                // maskClose below fills maskCloseDialog, so a caller must use the shorter key
                // names.
                map["dialogBottom"]?.let { dialogBottomStyle = it as Boolean }
                map["maskClose"]?.let { maskCloseDialog = it as Boolean }
                // The nested map is handed to PrivacyAlertUiModel.parse unchanged; any casting or
                // defaults for those entries happen in that method, not here.
                map["privacyAlertUi"]?.let {
                    privacyAlertUiModel = PrivacyAlertUiModel.parse(it as Map<String, Any>)
                }
            }
        }

        /**
         * Returns null for a null map, but callers in parse only pass non-null values, so in
         * practice each of left, top, right and bottom must be present as a Double or the cast
         * throws.
         */
        private fun parseEdgeInsets(map: Map<String, Any>?): EdgeInsets? {
            if (map == null) {
                return null
            }
            // Arguments are passed positionally in left, top, right, bottom order, matching the
            // EdgeInsets constructor; swapping two lines would silently swap the insets.
            return EdgeInsets(
                map["left"] as Double,
                map["top"] as Double,
                map["right"] as Double,
                map["bottom"] as Double
            )
        }

        // Builds a Rect from x/y/width/height values.
        private fun parseRect(map: Map<String, Any>?): Rect? {
            // The null branch mirrors parseEdgeInsets; parse never reaches it because it only
            // calls this for non-null values.
            if (map == null) {
                return null
            }
            // Rect takes left, top, right and bottom, so width and height are added to the origin;
            // each part is truncated separately, for example x 10.7, y 20.0, width 100.9 and
            // height 50.0 give left 10, top 20, right 110 and bottom 70. A missing entry or an
            // integer value makes the Double cast throw.
            return Rect(
                (map["x"] as Double).toInt(),
                (map["y"] as Double).toInt(),
                (map["x"] as Double).toInt() + (map["width"] as Double).toInt(),
                (map["y"] as Double).toInt() + (map["height"] as Double).toInt()
            )
        }
    }

    // A plain value holder whose four Double fields match the map keys read by parseEdgeInsets;
    // because it is a data class, two instances with the same values compare equal.
    data class EdgeInsets(
        val left: Double,
        val top: Double,
        val right: Double,
        val bottom: Double
    )
}
