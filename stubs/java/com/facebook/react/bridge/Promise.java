// Stand-in for React Native's Promise: what JavaScript awaits.
package com.facebook.react.bridge;

public interface Promise {
  void resolve(Object value);

  void reject(String code, String message);
}
