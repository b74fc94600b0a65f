package top.brimetor.cf_base_log;

import callback.ActivityAction;
import java.util.List;

public interface ILog {
    void log(CFLevel level, String msg, String tag);

    /** Uploads the log files; the callback gets whether the upload succeeded. */
    void uploadLogs(boolean fromMQ, String biz, String deviceId, String uid, ActivityAction callback);

    Boolean sendLogsByEmail(List recipients, String biz, String deviceId);
}
