/*
 * Serializes a share outcome to JSON: code as its ResultCode ordinal, and a null msg as empty.
 */
package talveren

import org.json.JSONObject

/**
 * 通用分享组件回传数据类
 */
data class TalveRenResult(val code:ResultCode,val msg:String?){
    fun toJson(): String {
        val json = JSONObject();
        json.put("code",code.ordinal)
        json.put("msg",msg?:""); // 错误描述
        return json.toString();
    }
}
