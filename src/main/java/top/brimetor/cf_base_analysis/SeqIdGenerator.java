/*
 * Hands out increasing sequence numbers that survive restarts. The last value sits under one key
 * in an MMKV store that is opened lazily on first use. nextSeqId reads it (0 if absent), adds one,
 * stores it and returns it, so a fresh store yields 1, then 2, then 3. The synchronized method
 * stops two threads on this object from both reading the same value.
 */
package top.brimetor.cf_base_analysis;

import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 埋点事件序列 ID 生成器。
 * 序列 ID 持久化在 MMKV 中，每次获取时自增。
 */
public final class SeqIdGenerator {

    public static final SeqIdGenerator INSTANCE = new SeqIdGenerator();

    public static final Lazy<MMKV> holder = LazyKt.lazy(SeqIdGenerator::createMmkv);

    public static final MMKV createMmkv() {
        return MMKV.mmkvWithID("__analysis_seq_ids");
    }

    public final MMKV getMmkv() {
        return holder.getValue();
    }

    /**
     * 获取下一个序列 ID。
     * 线程安全。
     */
    public final synchronized long nextSeqId() {
        final String key = "tt_seq_id";
        final long next = getMmkv().decodeLong(key, 0) + 1;
        getMmkv().encode(key, next);
        return next;
    }
}
