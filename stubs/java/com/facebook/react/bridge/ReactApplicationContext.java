// Stand-in for React Native's ReactApplicationContext.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactApplicationContext extends ContextWrapper {

  private final Activity currentActivity;
  private final Map<String, NativeModule> nativeModules = new HashMap<>();
  private final DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter =
      new DeviceEventManagerModule.RCTDeviceEventEmitter();

  public ReactApplicationContext(Activity currentActivity) {
    super(currentActivity.getApplicationContext());
    this.currentActivity = currentActivity;
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  public void addNativeModules(List<NativeModule> modules) {
    for (NativeModule module : modules) {
      nativeModules.put(module.getName(), module);
    }
  }

  public NativeModule getNativeModule(String name) {
    return nativeModules.get(name);
  }

  /**
   * Any type other than RCTDeviceEventEmitter fails this cast. React Native instead returns a
   * proxy of the requested module.
   */
  public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
    return type.cast(eventEmitter);
  }
}
