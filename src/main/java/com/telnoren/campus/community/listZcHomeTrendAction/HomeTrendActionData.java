/*
 * Mirrors HotTrendData without the friend variant: a nullable listFlag plus optional note and
 * trade payloads, both typed from listZcHotTrend.
 */
package com.telnoren.campus.community.listZcHomeTrendAction;

import com.telnoren.campus.community.listZcHotTrend.TrendNoteActionData;
import com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData;

import java.io.Serializable;

public class HomeTrendActionData implements Serializable{
	public Integer listFlag;

	public TrendNoteActionData noteActionData;

	public TrendTradeActionData tradeActionData;
}
