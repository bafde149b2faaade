/*
 * Holds one quote for a streamed instrument: bid, ask, last price, net change and percentage
 * change, all filled and read through plain setters and getters.
 */
package com.talvaren.android.response_pojoUtility;

public final class QuoteSnapshot
{
	/**
	 * Starts as an empty string, so getStreamingRic returns "" and not null until setStreamingRic
	 * runs.
	 */
	String streamingRic = "";

	/**
	 * The five prices are boxed Doubles that stay null until set, so unboxing a getter result into
	 * a double before its setter has run throws NullPointerException.
	 */
	Double cfBid;
	Double cfAsk;
	Double cfLast;
	Double netChange;
	Double percentage;

	public final Double getCfAsk() {
		return cfAsk;
	}

	public final Double getCfBid() {
		return cfBid;
	}

	public final Double getCfLast() {
		return cfLast;
	}

	public final Double getNetChange() {
		return netChange;
	}

	public final Double getPercentage() {
		return percentage;
	}

	public final String getStreamingRic() {
		return streamingRic;
	}

	public final void setCfAsk(final Double cfAsk) {
		this.cfAsk = cfAsk;
	}

	public final void setCfBid(final Double cfBid) {
		this.cfBid = cfBid;
	}

	public final void setCfLast(final Double cfLast) {
		this.cfLast = cfLast;
	}

	public final void setNetChange(final Double netChange) {
		this.netChange = netChange;
	}

	public final void setPercentage(final Double percentage) {
		this.percentage = percentage;
	}

	public final void setStreamingRic(final String streamingRic) {
		this.streamingRic = streamingRic;
	}
}
