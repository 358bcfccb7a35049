// Stand-in for React Native's DeviceEventManagerModule: its emitter keeps each
// {eventName, data}, in order, for JavaScript's side to read.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

import java.util.ArrayList;
import java.util.List;

public class DeviceEventManagerModule {

  public static class RCTDeviceEventEmitter implements JavaScriptModule {

    public final List<Object[]> events = new ArrayList<>();

    public void emit(String eventName, Object data) {
      events.add(new Object[] {eventName, data});
    }
  }
}
