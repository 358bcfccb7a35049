// Stand-in for React Native's Arguments: plain Java maps and arrays.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;

public class Arguments {

  public static WritableMap createMap() {
    return new JavaOnlyMap();
  }

  public static WritableArray createArray() {
    return new JavaOnlyArray();
  }

  private static class JavaOnlyMap extends HashMap<String, Object> implements WritableMap {
    public boolean hasKey(String name) { return containsKey(name); }
    public double getDouble(String name) { return (Double) get(name); }
    public String getString(String name) { return (String) get(name); }
    public ReadableMap getMap(String name) { return (ReadableMap) get(name); }
    public ReadableArray getArray(String name) { return (ReadableArray) get(name); }
    public void putDouble(String key, double value) { put(key, value); }
    public void putString(String key, String value) { put(key, value); }
    public void putMap(String key, ReadableMap value) { put(key, value); }
    public void putArray(String key, ReadableArray value) { put(key, value); }
  }

  /**
   * Arrays hold only maps here. React Native's arrays also take numbers, strings, booleans and
   * nulls.
   */
  private static class JavaOnlyArray extends ArrayList<ReadableMap> implements WritableArray {
    public ReadableMap getMap(int index) { return get(index); }
    public void pushMap(ReadableMap map) { add(map); }
  }
}
