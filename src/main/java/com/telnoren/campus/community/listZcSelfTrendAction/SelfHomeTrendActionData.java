/*
 * One self trend item, holding a note action and a trade action, both typed from the
 * listZcHotTrend package, plus an Integer listFlag.
 */
package com.telnoren.campus.community.listZcSelfTrendAction;

import com.telnoren.campus.community.listZcHotTrend.TrendNoteActionData;
import com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData;

import java.io.Serializable;

public class SelfHomeTrendActionData implements Serializable {
    public TrendNoteActionData noteActionData;
    public TrendTradeActionData tradeActionData;
    public Integer listFlag;
}
