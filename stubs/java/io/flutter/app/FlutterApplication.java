// Stand-in for the Flutter embedding's io.flutter.app.FlutterApplication (not served by any registry here).
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
