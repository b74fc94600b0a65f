/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns Base64 text; also turns
 * strings into UTF-8 bytes.
 */
package top.brimetor.cf_base_analysis

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/*
 * 文件名: AesEncryptor
 * 描述: Aes 加密工具
 */
private val keyBytes = "AES_KEY_16_BYTES".toByteArray()

private val keySpec = SecretKeySpec(keyBytes,0,16,"AES")

/**
 * The IV reuses the first 16 key bytes, so it is the same for every call.
 */
private val ivSpec = IvParameterSpec(keyBytes,0,16)

fun String.encrypt():String {
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE,keySpec,ivSpec)

    val bytes = cipher.doFinal(this.toByteArray())
    // Flag 0 is Base64.DEFAULT, which inserts line breaks into longer output.
    return Base64.encodeToString(bytes,0)
}

fun String.toUtf8Bytes():ByteArray {
    return this.toByteArray(Charset.forName("utf-8"))
}
