/*
 * A marker type with no methods; implementing it adds no behaviour.
 */
package com.syvevan.sdk;

public interface OnLoginProcessCallBack {
}
