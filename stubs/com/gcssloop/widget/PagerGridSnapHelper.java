// Stand-in for com.gcssloop.widget.PagerGridSnapHelper (pager-layoutmanager, not served): one page a fling,
// handed on to androidx PagerSnapHelper.
package com.gcssloop.widget;

import androidx.recyclerview.widget.PagerSnapHelper;

public class PagerGridSnapHelper extends PagerSnapHelper {
}
