/*
 * Abstract handle to an instance exposing its context, identifier and options. The static factory,
 * default-instance and initialize methods delegate to com.huawei.agconnect.core.a.b_2, and
 * initialize logs first.
 */
package agconnect.instance;

import android.content.Context;
import android.util.Log;

public abstract class AGConnectInstance {
    public abstract Context getContext();

    public abstract String getIdentifier();

    public abstract InstanceConfig getOptions();

    public static AGConnectInstance newInstance(InstanceConfig config) {
        return com.huawei.agconnect.core.a.b_2.f(config);
    }

    public static AGConnectInstance getDefaultInstance() {
        return com.huawei.agconnect.core.a.b_2.e();
    }

    public static void initialize(Context context) {
        Log.i("AGConnectInstance", "AGConnectInstance#initialize");
        com.huawei.agconnect.core.a.b_2.i(context);
    }
}
