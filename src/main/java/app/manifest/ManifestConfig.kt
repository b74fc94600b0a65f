/*
 * Loads an embedded JSON configuration into a persistent MMKV store once per process and then
 * serves typed reads by key. The lazily created singleton's init block parses the JSON literal and
 * passes it to importJson. importJson walks nested objects recursively and flattens them into
 * slash-joined keys, and putValue writes each scalar according to its runtime type. Reads go
 * through requireKey, which throws when a key was never stored, so callers must use the flattened
 * form, such as "api/url". Objects whose "@serialize" field is true are stored whole as JSON text
 * instead of being flattened.
 */
package app.manifest

import com.tencent.mmkv.MMKV
import org.json.JSONObject

// 启动时将 manifest.json 的内容导入 MMKV，之后按 key 读取
class ManifestConfig {
    /**
     * Shared by every read and write in this class. Importing overwrites the keys present in the
     * JSON but never removes other keys already in the store.
     */
    val store: MMKV

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first callers still get a
         * single instance, and the import runs once per process.
         */
        private val instanceLazy = lazy { create() }

        /**
         * The first call runs the whole parse-and-import in the init block on the calling thread.
         * MMKV must already be initialized before that call, or mmkvWithID fails.
         */
        fun getInstance() = instanceLazy.value

        private fun create(): ManifestConfig {
            return ManifestConfig()
        }
    }
    
    init {
        // The store is opened under the ID "manifest". Every key written by importJson lives here.
        store = MMKV.mmkvWithID("manifest")

        // 检查 manifest.json 是否被正确生成
        if ("{\n  \"biz\": \"hebao\",\n  \"debug\": false,\n  \"hebaoVer\": 1,\n  \"im\": {\n    \"url\": \"https://service.example\"\n  },\n  \"api\": {\n    \"url\": \"https://api.example\",\n    \"encrypt\": \"rsa\",\n    \"cmgoUrl\": \"https://service.example\"\n  },\n  \"applink\": {\n    \"scheme\": \"hebao://\"\n  },\n  \"online\": {\n    \"url\": \"https://service.example\",\n    \"interval\": 10,\n    \"biz\": \"hebao\"\n  },\n  \"brimetor\": {\n    \"report_url\": \"https://service.example/statistic/poke?biz=hebao\",\n    \"expired_time\": 2592000,\n    \"report_count\": 50,\n    \"report_interval\": 1000,\n    \"file_maxsize\": 1048576,\n    \"report_retry_interval\": 3\n  },\n  \"shushu\": {\n    \"event_url\": \"https://statistic.example/api/v2/poke/events\",\n    \"user_url\": \"https://statistic.example/api/v2/poke/users\",\n    \"url\": \"https://statistic.example/api\",\n    \"aes\": true\n  },\n  \"rtl\": {\n    \"url\": \"mq.example\"\n  },\n  \"bugly\": {\n    \"android\": \"YOUR_BUGLY_ANDROID_APP_ID\",\n    \"ios\": \"YOUR_BUGLY_IOS_APP_ID\"\n  },\n  \"umeng\": {\n    \"ios\": {\n      \"appKey\": \"YOUR_UMENG_IOS_APP_KEY\",\n      \"pushKey\": \"\"\n    },\n    \"android\": {\n      \"appKey\": \"YOUR_UMENG_ANDROID_APP_KEY\",\n      \"pushKey\": \"\"\n    }\n  },\n  \"tencent\": {\n    \"appId\": \"YOUR_QQ_APP_ID\",\n    \"universal\": \"https://www.app.example/qq_conn/YOUR_QQ_APP_ID\",\n    \"manifest\": {\n      \"TENCENT_APPID\": \"tencentYOUR_QQ_APP_ID\"\n    }\n  },\n  \"wechat\": {\n    \"android\": {\n      \"appId\": \"YOUR_WECHAT_APP_ID\"\n    },\n    \"ios\": {\n      \"appId\": \"YOUR_WECHAT_APP_ID\",\n      \"universal\": \"https://www.app.example/hebao/\"\n    }\n  },\n  \"pay\": {\n    \"biz\": \"hebao\",\n    \"url\": \"https://pay.example\"\n  },\n  \"push\": {\n    \"url\": \"https://push.example\",\n    \"android\": {\n      \"manifest\": {\n        \"JPUSH_PKGNAME\": \"com.example.app\",\n        \"MI_APP_KEY\": \"YOUR_MI_APP_KEY\",\n        \"MI_APP_ID\": \"YOUR_MI_APP_ID\",\n        \"VIVO_APPKEY\": \"YOUR_VIVO_APP_KEY\",\n        \"VIVO_APPID\": \"YOUR_VIVO_APP_ID\",\n        \"OPPO_APPKEY\": \"OP-YOUR_OPPO_APP_KEY\",\n        \"OPPO_APPID\": \"OP-YOUR_OPPO_APP_ID\",\n        \"OPPO_APPSECRET\": \"OP-YOUR_OPPO_APP_SECRET\",\n        \"HONOR_PUSH_APPID\": \"YOUR_HONOR_APP_ID\",\n        \"HONOR_APPID\": \"YOUR_HONOR_APP_ID\"\n      }\n    }\n  },\n  \"sop\": {\n    \"url\": \"https://service.example\",\n    \"interval\": 1,\n    \"biz\": \"hebao\"\n  },\n  \"web\": {\n    \"url\": \"https://site.example/kabi_app\",\n    \"mapUrl\": \"https://site.example/kabi_h5_map\"\n  },\n  \"upgrade\": {\n    \"url\": \"https://grayrelease.example\",\n    \"interval\": 10,\n    \"biz\": \"hebao\"\n  },\n  \"cf_login\": {\n    \"url\": \"https://api.example\",\n    \"biz\": \"hebao\"\n  },\n  \"logger\": {\n    \"webhook\": \"https://open.feishu.cn/open-apis/bot/v2/hook/YOUR_WEBHOOK_TOKEN\",\n    \"atUser\": \"YOUR_FEISHU_USER_ID\",\n    \"url\": \"https://log.example/upload\"\n  },\n  \"cfas\": {\n    \"url\": \"https://cfas.example/\"\n  },\n  \"abtest\": {\n    \"url\": \"https://cfabtest.example\"\n  },\n  \"sso\": {\n    \"android\": {\n      \"auth\": \"YOUR_ANDROID_SSO_AUTH\"\n    },\n    \"ios\": {\n      \"auth\": \"YOUR_IOS_SSO_AUTH\"\n    }\n  },\n  \"cos\": {\n    \"referer\": \"api.example\",\n    \"url\": \"https://cdn.example\",\n    \"upload_host\": \"upload.example\",\n    \"bucket_name\": \"YOUR_BUCKET_NAME\",\n    \"bucket_region\": \"ap-shanghai\"\n  },\n  \"risk\": {\n    \"url\": \"https://service.example\",\n    \"encrypt\": \"aes\"\n  },\n  \"redBook\": {\n    \"android\": {\n      \"appKey\": \"YOUR_REDBOOK_ANDROID_APP_KEY\"\n    }\n  },\n  \"douyin\": {\n    \"clientKey\": \"YOUR_DOUYIN_CLIENT_KEY\"\n  },\n  \"tt\": {\n    \"report_url\": \"https://app.example/cfops/api/apm/ingest/bulk\",\n    \"aes\": false\n  }\n}\n".contains("{")) {
            // A malformed literal makes this constructor throw JSONException, which propagates out
            // of getInstance.
            val manifest = JSONObject("{\n  \"biz\": \"hebao\",\n  \"debug\": false,\n  \"hebaoVer\": 1,\n  \"im\": {\n    \"url\": \"https://service.example\"\n  },\n  \"api\": {\n    \"url\": \"https://api.example\",\n    \"encrypt\": \"rsa\",\n    \"cmgoUrl\": \"https://service.example\"\n  },\n  \"applink\": {\n    \"scheme\": \"hebao://\"\n  },\n  \"online\": {\n    \"url\": \"https://service.example\",\n    \"interval\": 10,\n    \"biz\": \"hebao\"\n  },\n  \"brimetor\": {\n    \"report_url\": \"https://service.example/statistic/poke?biz=hebao\",\n    \"expired_time\": 2592000,\n    \"report_count\": 50,\n    \"report_interval\": 1000,\n    \"file_maxsize\": 1048576,\n    \"report_retry_interval\": 3\n  },\n  \"shushu\": {\n    \"event_url\": \"https://statistic.example/api/v2/poke/events\",\n    \"user_url\": \"https://statistic.example/api/v2/poke/users\",\n    \"url\": \"https://statistic.example/api\",\n    \"aes\": true\n  },\n  \"rtl\": {\n    \"url\": \"mq.example\"\n  },\n  \"bugly\": {\n    \"android\": \"YOUR_BUGLY_ANDROID_APP_ID\",\n    \"ios\": \"YOUR_BUGLY_IOS_APP_ID\"\n  },\n  \"umeng\": {\n    \"ios\": {\n      \"appKey\": \"YOUR_UMENG_IOS_APP_KEY\",\n      \"pushKey\": \"\"\n    },\n    \"android\": {\n      \"appKey\": \"YOUR_UMENG_ANDROID_APP_KEY\",\n      \"pushKey\": \"\"\n    }\n  },\n  \"tencent\": {\n    \"appId\": \"YOUR_QQ_APP_ID\",\n    \"universal\": \"https://www.app.example/qq_conn/YOUR_QQ_APP_ID\",\n    \"manifest\": {\n      \"TENCENT_APPID\": \"tencentYOUR_QQ_APP_ID\"\n    }\n  },\n  \"wechat\": {\n    \"android\": {\n      \"appId\": \"YOUR_WECHAT_APP_ID\"\n    },\n    \"ios\": {\n      \"appId\": \"YOUR_WECHAT_APP_ID\",\n      \"universal\": \"https://www.app.example/hebao/\"\n    }\n  },\n  \"pay\": {\n    \"biz\": \"hebao\",\n    \"url\": \"https://pay.example\"\n  },\n  \"push\": {\n    \"url\": \"https://push.example\",\n    \"android\": {\n      \"manifest\": {\n        \"JPUSH_PKGNAME\": \"com.example.app\",\n        \"MI_APP_KEY\": \"YOUR_MI_APP_KEY\",\n        \"MI_APP_ID\": \"YOUR_MI_APP_ID\",\n        \"VIVO_APPKEY\": \"YOUR_VIVO_APP_KEY\",\n        \"VIVO_APPID\": \"YOUR_VIVO_APP_ID\",\n        \"OPPO_APPKEY\": \"OP-YOUR_OPPO_APP_KEY\",\n        \"OPPO_APPID\": \"OP-YOUR_OPPO_APP_ID\",\n        \"OPPO_APPSECRET\": \"OP-YOUR_OPPO_APP_SECRET\",\n        \"HONOR_PUSH_APPID\": \"YOUR_HONOR_APP_ID\",\n        \"HONOR_APPID\": \"YOUR_HONOR_APP_ID\"\n      }\n    }\n  },\n  \"sop\": {\n    \"url\": \"https://service.example\",\n    \"interval\": 1,\n    \"biz\": \"hebao\"\n  },\n  \"web\": {\n    \"url\": \"https://site.example/kabi_app\",\n    \"mapUrl\": \"https://site.example/kabi_h5_map\"\n  },\n  \"upgrade\": {\n    \"url\": \"https://grayrelease.example\",\n    \"interval\": 10,\n    \"biz\": \"hebao\"\n  },\n  \"cf_login\": {\n    \"url\": \"https://api.example\",\n    \"biz\": \"hebao\"\n  },\n  \"logger\": {\n    \"webhook\": \"https://open.feishu.cn/open-apis/bot/v2/hook/YOUR_WEBHOOK_TOKEN\",\n    \"atUser\": \"YOUR_FEISHU_USER_ID\",\n    \"url\": \"https://log.example/upload\"\n  },\n  \"cfas\": {\n    \"url\": \"https://cfas.example/\"\n  },\n  \"abtest\": {\n    \"url\": \"https://cfabtest.example\"\n  },\n  \"sso\": {\n    \"android\": {\n      \"auth\": \"YOUR_ANDROID_SSO_AUTH\"\n    },\n    \"ios\": {\n      \"auth\": \"YOUR_IOS_SSO_AUTH\"\n    }\n  },\n  \"cos\": {\n    \"referer\": \"api.example\",\n    \"url\": \"https://cdn.example\",\n    \"upload_host\": \"upload.example\",\n    \"bucket_name\": \"YOUR_BUCKET_NAME\",\n    \"bucket_region\": \"ap-shanghai\"\n  },\n  \"risk\": {\n    \"url\": \"https://service.example\",\n    \"encrypt\": \"aes\"\n  },\n  \"redBook\": {\n    \"android\": {\n      \"appKey\": \"YOUR_REDBOOK_ANDROID_APP_KEY\"\n    }\n  },\n  \"douyin\": {\n    \"clientKey\": \"YOUR_DOUYIN_CLIENT_KEY\"\n  },\n  \"tt\": {\n    \"report_url\": \"https://app.example/cfops/api/apm/ingest/bulk\",\n    \"aes\": false\n  }\n}\n")
            // An empty path makes top-level keys unprefixed, so "biz" is stored as "biz" and the
            // url inside "api" as "api/url".
            importJson("", manifest)
        }
    }

    /**
     * Callers get a failure instead of a silent default. The other getters call this before they
     * decode.
     */
    fun requireKey(key: String?) {
        if (!store.containsKey(key)) {
            throw IllegalStateException("manifest mmkv does not has key:$key,please check is key right or manifest.json")
        }
    }

    fun getBoolean(key: String): Boolean {
        requireKey(key)
        // Passing requireKey only proves the key exists, not that it holds a boolean.
        return store.decodeBool(key)
    }

    fun getString(key: String, defaultValue: String?): String? {
        requireKey(key)
        // defaultValue is used only when the key exists but decodeString yields null. A missing
        // key throws in requireKey before this point.
        return store.decodeString(key) ?: defaultValue
    }

    fun isSupportedValue(value: Any?): Boolean {
        // org.json parses an integer literal as Int when it fits, so 2592000 passes here. A number
        // beyond Int range arrives as Long and is rejected by importJson.
        return value is String || value is Boolean || value is Int || value is Double
    }

    // 嵌套对象按 "path/key" 展开存储；带 @serialize 的对象整体存为字符串
    fun importJson(path: String, json: JSONObject) {
        for (key in json.keys()) {
            val value = json[key]
            // Nesting composes one segment per level: "push" → "push/android" →
            // "push/android/manifest" → "push/android/manifest/JPUSH_PKGNAME".
            val realKey = if (path.isBlank()) key else "$path/$key"

            // The branches do not overlap, because a JSONObject is never a supported scalar. A
            // JSONArray, JSONObject.NULL or Long reaches the throwing branch and aborts the
            // import, but keys written earlier in the loop stay in the store.
            when {
                isSupportedValue(value) -> {
                    putValue(realKey, value)
                }
                value is JSONObject -> {
                    // has() is checked first. Only an explicit true value triggers whole-object
                    // storage, and the stored text includes the "@serialize" field itself.
                    if (value.has("@serialize") && value.optBoolean("@serialize")) {
                        putValue(realKey, value.toString())
                    } else {
                        // Recursion depth equals the JSON nesting depth, and realKey becomes the
                        // prefix for the inner keys.
                        importJson(realKey, value)
                    }
                }
                else -> throw Exception("android:Manifest value illegal:path:$realKey ---value:$value")
            }
        }
    }

    /**
     * A value of any other type matches no branch and is skipped silently. importJson only ever
     * passes the four scalar types or a String.
     */
    fun putValue(key: String, value: Any?) {
        when (value) {
            is String -> store.encode(key, value)
            is Boolean -> store.encode(key, value)
            is Int -> store.encode(key, value)
            is Double -> store.encode(key, value)
        }
    }
}
