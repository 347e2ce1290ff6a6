/*
 * Result callback for BodySeg; onFail does nothing by default, so callers may implement only
 * onSuccess.
 */
package com.braderia.teacher.util.baidu;

public interface Callback {

    void onSuccess(String result);

    default void onFail(String msg) {
    }
}
