/*
 * Maps a single enable_pdt flag that Gson writes or reads, set through the only setter.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class PdtConfig
{
	@SerializedName("enable_pdt")
	private boolean enablePdt;

	public final void setEnablePdt(final boolean enablePdt) {
		this.enablePdt = enablePdt;
	}
}
