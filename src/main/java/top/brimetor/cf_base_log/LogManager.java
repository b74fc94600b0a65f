/*
 * Acts as a process-wide logging facade. The first time a message needs it, it builds a single
 * ILog named after the current process. Each info, warn or error call writes to that logger and
 * mirrors the message to Flutter over the channel the plugin sets. Work that needs a Context goes
 * through runWithContext. That method takes the Context from Koin on the main thread, caches it,
 * and delays the work to the main thread when called from elsewhere. setup stores the deviceId and
 * biz that uploads and email sends require.
 */
package top.brimetor.cf_base_log;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;

import callback.ActivityAction;

import org.koin.java.KoinJavaComponent;

public  class LogManager {

    /**
     * Created once by createLogImpl; later create calls keep this first instance.
     */
    public ILog logger;

    /**
     * Set by setup; uploadLog and sendEmail refuse to run while this or biz is null or empty.
     */
    public String deviceId;

    public String biz;

    /**
     * Bound to the main looper, so posted Context work and channel calls run on the main thread.
     */
    public final Handler mainHandler;

    /**
     * Filled the first time runWithContext resolves a Context and never reset afterwards.
     */
    public Context context;

    /**
     * Set and cleared by the plugin; while null, messages are logged locally but not mirrored to
     * Flutter.
     */
    public MethodChannel channel;

    public LogManager() {
        mainHandler = new Handler(Looper.getMainLooper());
        LogRegistry.register(this);
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * makes that creation happen once.
     */
    public abstract static class InstanceHolder {
        public static final LogManager INSTANCE = new LogManager();
    }

    public static LogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 初始化当前进程的日志工具类
     *
     * @param context context
     */
    public static void initProcessLog(Context context) {
        LogManager.getInstance().initLogger(context);
    }

    /**
     * The callback gets false when the IDs are missing, args is empty, toRecipients is missing or
     * empty, or an exception is caught. Otherwise it gets the logger's result, which may come
     * later on the main thread.
     */
    public void sendEmail(HashMap args, ActivityAction callback) {

        if (
            TextUtils.isEmpty(deviceId) ||
                TextUtils.isEmpty(biz)
        ) {
            errorWithTag("CFBaseLog", "not send email due to no biz or deviceId");
            callback.invoke(false);
            return;
        }

        if (args.isEmpty()) {
            callback.invoke(false);
            return;
        }
        try {
            // A non-List value throws a ClassCastException here, which the catch below turns into
            // false.
            List recipients = (List) args.get("toRecipients");
            if (recipients == null || recipients.isEmpty()) {
                callback.invoke(false);
                return;
            }
            runWithContext(context -> {
                Boolean sent = getLogger(context).sendLogsByEmail(
                    recipients,
                    this.biz,
                    this.deviceId
                );
                callback.invoke(sent);
            });

        } catch (Exception e) {
            callback.invoke(false);
        }
    }

    public void setChannel(MethodChannel channel) {
        this.channel = channel;
    }

    /**
     * Calling setup again updates the IDs, but the logger stays the one built first.
     */
    public void setup(String deviceId, String biz) {
        this.deviceId = deviceId;
        this.biz = biz;
        runWithContext(contextParam -> initLogger(contextParam));
    }

    /**
     * 初始化日志工具类
     *
     * @param context context
     */
    public final void initLogger(Context context) {
        // Example: for package "com.example.app" and process "com.example.app:push", the suffix
        // ":push" becomes the prefix "_push". The main process gets "main". A name that does not
        // start with the package is used as it is, including the "unknown_process" fallback.
        String myProcess = getProcessName(context);
        String packageName = context.getPackageName();
        if (packageName.equals(myProcess)) {
            createLogger(context, "main", -1, -1);
        } else {
            if (myProcess.startsWith(packageName)) {
                String processName = myProcess.substring(packageName.length());
                processName = processName.replace(':', '_');
                createLogger(context, processName, -1, -1);
            } else {
                createLogger(context, myProcess, -1, -1);
            }
        }
    }

    public final void createLogger(
        Context context,
        String namePrefix,
        long tagsLength,
        long tagsDay
    ) {
        createLogImpl(
            context,
            namePrefix,
            null,
            null,
            tagsLength,
            tagsDay
        );
    }

    /**
     * Synchronized together with the null check, so concurrent callers build at most one logger.
     * An empty prefix throws before anything is created.
     */
    public final synchronized void createLogImpl(
        Context context,
        String namePrefix,
        String subFolderPrefix,
        String extension,
        long tagsLength,
        long tagsDay
    ) {
        if (this.logger != null) {
            return;
        }
        if (TextUtils.isEmpty(namePrefix)) {
            throw new IllegalArgumentException("namePrefix is empty");
        }
        this.logger = new LogImpl(
            context,
            namePrefix,
            subFolderPrefix,
            extension,
            tagsLength,
            tagsDay
        );
    }

    /**
     * The callback is optional. fromMQ counts only if it is a Boolean, and any uid value is turned
     * into text, so the number 42 becomes "42".
     */
    public void uploadLog(
        HashMap args,
        ActivityAction callback
    ) {
        if (
            TextUtils.isEmpty(deviceId) ||
                TextUtils.isEmpty(biz)
        ) {
            errorWithTag("CFBaseLog", "not upload log due to no biz or deviceId");
            if (callback != null) {
                callback.invoke(false);
            }
            return;
        }

        boolean fromMQ = false;
        if (args.containsKey("fromMQ") &&
            args.get("fromMQ") instanceof Boolean) {
            fromMQ = (boolean) args.get("fromMQ");
        }
        Object uidArg = args.get("uid");
        String uid = null;
        if (uidArg != null) {
            uid = uidArg.toString();
        }
        // Effectively final copies are needed because the lambda below captures them.
        boolean finalFromMQ = fromMQ;
        String finalUid = uid;
        runWithContext(context ->
            getLogger(context).uploadLogs(
                finalFromMQ,
                this.biz,
                this.deviceId,
                finalUid,
                object -> {
                    if (callback != null) {
                        callback.invoke(object);
                    }
                    return null;
                }
            ));
    }

    /**
     * 警告
     *
     * @param msg msg
     */
    public void warn(String msg) {
        // Empty messages are dropped before either logging or mirroring.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runWithContext(context ->
            getLogger(context).log(CFLevel.WARNING, msg, null));
        // Logged with a null tag, but mirrored to Flutter under "CFBaseLog".
        sendToChannel("CFBaseLog", msg, CFLevel.WARNING);
    }

    /**
     * 警告
     *
     * @param msg msg
     * @param tag tag
     */
    public void warnWithTag(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // An empty tag falls back to the untagged path.
        if (TextUtils.isEmpty(tag)) {
            warn(msg);
            return;
        }
        runWithContext(context ->
            getLogger(context).log(CFLevel.WARNING, msg, tag));
        sendToChannel(tag, msg, CFLevel.WARNING);
    }

    /**
     * 错误log
     *
     * @param msg msg
     */
    public void error(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runWithContext(context ->
            getLogger(context).log(CFLevel.ERROR, msg, null));
        sendToChannel("CFBaseLog", msg, CFLevel.ERROR);
    }

    /**
     * 错误log
     *
     * @param msg msg
     * @param tag tag
     */
    public void errorWithTag(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            error(msg);
            return;
        }
        runWithContext(context ->
            getLogger(context).log(CFLevel.ERROR, msg, tag));
        sendToChannel(tag, msg, CFLevel.ERROR);
    }


    /**
     * initLogger reaches the synchronized createLogImpl on the same object while this lock is
     * held, which works because Java locks are reentrant.
     */
    public final synchronized ILog getLogger(Context context) {
        if (logger == null) {
            initLogger(context);
        }
        return logger;
    }

    /**
     * Runs the action right away if a Context is cached or if on the main thread. Otherwise it
     * posts the action, so the caller returns before the logging happens.
     */
    public final void runWithContext(ContextCallback action) {
        Context ctx = this.context;
        if (ctx != null) {
            action.accept(ctx);
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Requires Koin to have a Context available; the result is cached so later calls skip
            // Koin.
            ctx = KoinJavaComponent.get(Context.class);
            this.context = ctx;
            action.accept(ctx);
            return;
        }
        mainHandler.post(() -> {
            Context resolved = KoinJavaComponent.get(Context.class);
            this.context = resolved;
            action.accept(resolved);
        });
    }

    /**
     * Finds this process by matching its pid in the running-process list. It returns
     * "unknown_process" when there is no manager, no match, or any exception, such as a null list.
     */
    public final String getProcessName(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                    if (processInfo.pid == Process.myPid()) {
                        return processInfo.processName;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "unknown_process";
    }

    /**
     * Takes the Context resolved by runWithContext; callers hand it a lambda.
     */
    @FunctionalInterface
    public interface ContextCallback {
        void accept(@NonNull Context context);
    }


    /**
     * 信息
     *
     * @param msg msg
     */
    public  void info(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runWithContext(context ->
            getLogger(context).log(CFLevel.INFO, msg, null));
        sendToChannel("CFBaseLog", msg, CFLevel.INFO);
    }

    /**
     * 信息
     *
     * @param msg msg
     */
    public  void infoWithTag(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            info(msg);
            return;
        }
        runWithContext(context ->
            getLogger(context).log(CFLevel.INFO, msg, tag));
        sendToChannel(tag, msg, CFLevel.INFO);
    }

    /**
     * Alias kept for the plugin's "cflog" call.
     */
    public void logMessage(String msg) {
        info(msg);
    }

    public void logMessageWithTag(String tag, String msg) {
        infoWithTag(tag, msg);
    }

    /**
     * A non-String "msg" throws a ClassCastException. A missing or non-numeric level defaults to
     * WARNING; a Dart double such as 2.0 becomes 2 before parsing. The tag is kept only if it is a
     * String.
     */
    public void logWithLevel(HashMap map) {
        String msg = (String) map.get("msg");
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        int levelValue = map.get("level") instanceof Number ?
            ((Number) map.get("level")).intValue() : CFLevel.WARNING.value;
        CFLevel level = CFLevel.parse(levelValue);
        String tag = map.get("tag") instanceof String ? (String) map.get("tag") : null;


        runWithContext(context ->
            getLogger(context).log(level, msg, tag));
        // With no tag, the mirrored map has no "tag" key, unlike info(), which uses "CFBaseLog".
        sendToChannel(tag, msg, level);
    }

    /**
     * Sends msg, the level's numeric value and, if non-empty, the tag under the method name
     * "logLevel".
     */
    public final void sendToChannel(String tag, String msg, CFLevel level) {
        if (channel == null) {
            return;
        }
        HashMap<String, Object> tags = new HashMap<>();
        tags.put("msg", msg);
        tags.put("level", level.value);
        if (!TextUtils.isEmpty(tag)) {
            tags.put("tag", tag);
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            channel.invokeMethod("logLevel", tags);
        } else {
            mainHandler.post(() -> {
                // Reads the channel again when the posted task runs, so a detach in the meantime
                // skips the send.
                MethodChannel current = channel;
                if (current != null) {
                    current.invokeMethod("logLevel", tags);
                }
            });
        }
    }
}
